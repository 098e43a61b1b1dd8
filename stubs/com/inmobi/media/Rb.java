// Stand-in for the InMobi SDK's Rb: not served.
package com.inmobi.media;

import android.content.Context;

public class Rb {
    public static Context b, d;

    public static void b(Context context) {
        b = context;
    }

    public static void d(Context context) {
        d = context;
    }
}
