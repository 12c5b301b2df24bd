/*
 * Adapts a list of Category objects to a list view, with one row per item showing its title. Rows
 * are reused through a holder that is stored in each row's tag.
 */
package ultra.battery.savercharger.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ultra.battery.savercharger.R;
import ultra.battery.savercharger.models.Category;

public class CategoryAdapter extends BaseAdapter{

    /**
     * Inflates one row when created and tags that row with itself, so getView can recover the
     * holder from a recycled view. Its field initialisers read mCtx, so the adapter constructor
     * must run before any holder is built.
     */
    private class ItemHolder {
        private LinearLayout layout = (LinearLayout) View.inflate(mCtx, R.layout.category_layout, null);
        private TextView txt = (TextView) layout.findViewById(R.id.text_name);

        public ItemHolder() {

            layout.setTag(this);

        }

        public LinearLayout getView() {
            return this.layout;
        }
    }

    Context mCtx;
    /**
     * Held by reference, and read on every getCount and getView call.
     */
    List<Category> mData;

    public CategoryAdapter(Context ctx,List<Category> categories) {
        mCtx = ctx;
        mData = categories;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder h;
        if ( convertView == null ) {
            // No reusable view was given us, so create a viewHolder for this position
            h = new ItemHolder();
            // A new row is created only when the list has none to recycle.
            convertView = h.getView();
        } else {
            // Reuse the given view and extract the viewHolder for this position
            h = (ItemHolder) convertView.getTag();
        }

        /*
         * Set the display data for this position
         */

        h.txt.setText(mData.get(position).title);

        // Both branches return the same row: the holder's layout is either the recycled
        // convertView or the one just inflated.
        return h.getView();
    }

}
