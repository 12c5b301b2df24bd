/*
 * Robolectric test that CategoryAdapter gives a ListView one row per Category, with the category's
 * title in the row's text_name view, and that it rebinds a recycled row instead of inflating a new
 * one. The list is set as an activity's content so that it is measured and laid out like a real
 * screen.
 */
package ultra.battery.savercharger.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ultra.battery.savercharger.R;
import ultra.battery.savercharger.models.Category;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    private static Category category(String title) {
        Category category = new Category();
        category.title = title;
        return category;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.text_name)).getText().toString();
    }

    @Test
    public void listViewShowsOneRowPerCategoryAndReusesRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Category> categories = new ArrayList<>();
        categories.add(category("Games"));
        categories.add(category("Social"));
        CategoryAdapter adapter = new CategoryAdapter(activity, categories);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        // Layout of the list is queued on the paused main looper; idling it makes the rows exist
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, listView.getChildCount());
        assertEquals("Games", title(listView.getChildAt(0)));
        assertEquals("Social", title(listView.getChildAt(1)));

        View row = listView.getChildAt(0);
        // Passing row 0 as the convertView for position 1 must hand back that same view, now
        // rebound to show "Social".
        assertSame(row, adapter.getView(1, row, listView));
        assertEquals("Social", title(row));
    }
}
