/*
 * Robolectric tests of UsageListAdapter shown in a vertical RecyclerView. Each test adds apps to a
 * TreeSet through add, then showStats gives the set to a new adapter, attaches it and idles the
 * looper so the rows are laid out; text and icon then read views of a laid-out row by its
 * position. The tests check row order, each row's title, usage and icon, and what the row's
 * uninstall button starts.
 */
package ultra.battery.savercharger.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ultra.battery.savercharger.R;
import ultra.battery.savercharger.models.CombinedUsageStats;

@RunWith(RobolectricTestRunner.class)
public class UsageListAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Sorted by CombinedUsageStats.compareTo: higher usage first, and equal usage by package name,
     * so the set order is the order the rows are expected in.
     */
    private final TreeSet<CombinedUsageStats> stats = new TreeSet<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no children, and getChildAt would
        // find no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    private CombinedUsageStats add(String title, String packageName, int usage) {
        CombinedUsageStats app = new CombinedUsageStats();
        app.title = title;
        app.packageName = packageName;
        app.percentageUsage = usage;
        // A new drawable for each app, so assertSame can tell that each row shows that app's own
        // icon object.
        app.appIcon = new ColorDrawable(usage);
        stats.add(app);
        return app;
    }

    private void showStats() {
        UsageListAdapter adapter = new UsageListAdapter(activity);
        adapter.setCustomUsageStatsList(stats);
        recyclerView.setAdapter(adapter);
        // Binding and layout run on the paused main looper; idling it creates the rows before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int row, int id) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    private Drawable icon(int row) {
        return ((ImageView) recyclerView.getChildAt(row).findViewById(R.id.app_icon)).getDrawable();
    }

    @Test
    public void rowsFollowTheSetOrderWithTitleUsageAndIcon() {
        // Added out of order; the set sorts them as Chat (40), then Mail and Maps (both 12), with
        // Mail first because "com.example.mail" sorts before "com.example.maps".
        CombinedUsageStats maps = add("Maps", "com.example.maps", 12);
        CombinedUsageStats chat = add("Chat", "com.example.chat", 40);
        CombinedUsageStats mail = add("Mail", "com.example.mail", 12);
        showStats();

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Chat", text(0, R.id.app_name));
        // Usage is expected as the number, a space and a percent sign.
        assertEquals("40 %", text(0, R.id.app_size));
        assertSame(chat.appIcon, icon(0));
        assertEquals("Mail", text(1, R.id.app_name));
        assertSame(mail.appIcon, icon(1));
        assertEquals("Maps", text(2, R.id.app_name));
        assertEquals("12 %", text(2, R.id.app_size));
        assertSame(maps.appIcon, icon(2));
    }

    @Test
    public void stopOpensTheRowsAppDetailsForResultButNotForUnknownApps() {
        add("Chat", "com.example.chat", 40);
        // Usage 5 puts this app in row 1, below Chat's 40 in row 0.
        add("unknown app", "com.example.hidden", 5);
        showStats();
        ShadowActivity shadow = shadowOf(activity);

        recyclerView.getChildAt(1).findViewById(R.id.riple_uninstall).performClick();
        // Clicking the row titled "unknown app" must start nothing.
        assertNull(shadow.getNextStartedActivityForResult());

        recyclerView.getChildAt(0).findViewById(R.id.riple_uninstall).performClick();
        // Chat's row must start the application details settings screen for its own package, for a
        // result.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.parse("package:com.example.chat"), started.intent.getData());
        // The details screen is expected to be started with request code 5.
        assertEquals(5, started.requestCode);
    }
}
