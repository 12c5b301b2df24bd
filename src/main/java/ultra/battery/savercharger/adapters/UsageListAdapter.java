/*
 * Binds an array of per-app usage entries to RecyclerView rows that show an icon, a title and a
 * usage percentage. setCustomUsageStatsList replaces the array with a copy of a sorted set, and
 * getItemCount and onBindViewHolder read that array by position. Each ViewHolder keeps the package
 * of the entry it last bound. Tapping its ripple view opens the system app details screen for that
 * package through the host activity.
 */
package ultra.battery.savercharger.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TreeSet;

import ultra.battery.savercharger.R;
import ultra.battery.savercharger.models.CombinedUsageStats;
import ultra.battery.savercharger.view.RippleView;

public class UsageListAdapter extends RecyclerView.Adapter<UsageListAdapter.ViewHolder> {

    /**
     * Starts empty, so the adapter reports zero items until a list is set.
     */
    private CombinedUsageStats[] mCustomUsageStatsList = new CombinedUsageStats[0];

    private Activity activity;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mLastTimeUsed;
        private final TextView mAppTitle;
        private final ImageView mAppIcon;
        private final RippleView mKillApplication;
        /**
         * Written on every bind, so a recycled holder always acts on the package it currently
         * shows.
         */
        private String mAppPackage;
        final String TAG = "ViewHolder";

        public ViewHolder(View v) {
            super(v);

            mAppIcon = (ImageView) v.findViewById(R.id.app_icon);
            mAppTitle = (TextView) v.findViewById(R.id.app_name);
            mLastTimeUsed = (TextView) v.findViewById(R.id.app_size);

            mKillApplication = (RippleView) v.findViewById(R.id.riple_uninstall);
            // Only the ripple view responds to taps, not the whole row.
            mKillApplication.setOnClickListener(this);
            }

        public TextView getLastTimeUsed() {
            return mLastTimeUsed;
        }

        public TextView getAppTitle() {
            return mAppTitle;
        }

        public ImageView getAppIcon() {
            return mAppIcon;
        }

        @Override
        public void onClick(View view) {
            Log.d(TAG,"clicked "+ mAppTitle.getText());
            Log.d(TAG,"position " + view.getId());

            // Rows whose title contains "unknown" do nothing when tapped. Any other title opens
            // the app details screen.
            if(!mAppTitle.getText().toString().contains("unknown")){
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:" +mAppPackage));
                // Started for a result with request code 5, which the host activity receives in
                // its result callback.
                activity.startActivityForResult(i, 5);
            }
        }
    }

    public UsageListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public UsageListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listview_app_usage, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UsageListAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.getAppTitle().setText(mCustomUsageStatsList[position].title);
        viewHolder.mAppPackage = mCustomUsageStatsList[position].packageName;
        // Shown with a space and a percent sign. For example, a usage of 42 is shown as "42 %".
        viewHolder.getLastTimeUsed().setText(mCustomUsageStatsList[position].percentageUsage +" %");
        viewHolder.getAppIcon().setImageDrawable(mCustomUsageStatsList[position].appIcon);

        // Package names of system apps only produce a debug log, and the row is still bound like
        // any other.
        if(mCustomUsageStatsList[position].packageName.contains("com.google.android") ||
                mCustomUsageStatsList[position].packageName.contains("com.android")){
            final String TAG = "UsageListAdapter";
            Log.d(TAG,"package "+ mCustomUsageStatsList[position].packageName+ " is invisible");
        }
    }
    @Override
    public int getItemCount() {
        return mCustomUsageStatsList.length;
    }

    public void setCustomUsageStatsList(TreeSet<CombinedUsageStats> customUsageStats) {
        // Copies the entries in the set's iteration order, which for a TreeSet is its sort order.
        // Sizing the array to the set lets toArray fill it directly.
        this.mCustomUsageStatsList = customUsageStats.toArray(new CombinedUsageStats[customUsageStats.size()]);
    }
}
