// Stand-in for the Vungle SDK's ImpressionTracker (a pre-draw listener): not served.
package com.vungle.ads.internal;

public class ImpressionTracker {
    public boolean a;

    public static boolean a(ImpressionTracker tracker) {
        tracker.a = true;
        return true;
    }
}
