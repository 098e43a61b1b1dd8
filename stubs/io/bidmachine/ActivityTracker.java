// Stand-in for the BidMachine SDK's ActivityTracker: not served.
package io.bidmachine;

import android.app.Activity;

public class ActivityTracker {
    public static volatile Activity topActivity;

    public static void setTopActivity(Activity activity) {
        topActivity = activity;
    }
}
