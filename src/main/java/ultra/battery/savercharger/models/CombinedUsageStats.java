package ultra.battery.savercharger.models;

import android.graphics.drawable.Drawable;

/**
 * One app's share of the battery use. In a sorted set the highest usage comes first, and apps of
 * equal usage are ordered by package name, so two apps never fold into one.
 */
public class CombinedUsageStats implements Comparable<CombinedUsageStats> {
    public String title;
    public String packageName;
    public int percentageUsage;
    public Drawable appIcon;

    @Override
    public int compareTo(CombinedUsageStats other) {
        int byUsage = Integer.compare(other.percentageUsage, percentageUsage);
        return byUsage != 0 ? byUsage : packageName.compareTo(other.packageName);
    }
}
