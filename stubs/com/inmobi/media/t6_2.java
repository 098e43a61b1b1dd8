// Stand-in for the InMobi SDK's t6_2: not served.
package com.inmobi.media;

public class t6_2 {
    public boolean a;

    public static void a(t6_2 target) {
        target.a = true;
    }
}
