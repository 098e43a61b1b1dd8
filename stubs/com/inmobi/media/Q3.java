// Stand-in for the InMobi SDK's Q3: not served.
package com.inmobi.media;

public class Q3 {
    public boolean a;

    public static void a(Q3 target) {
        target.a = true;
    }
}
