// Stand-in for the InMobi SDK's f0_2: not served.
package com.inmobi.media;

public class f0_2 {
    public static g0_2 a;

    public static void a(g0_2 target) {
        a = target;
    }
}
