// Stand-in for the InMobi SDK's p0_2: not served.
package com.inmobi.media;

public class p0_2 {
    public static w0 a, b;

    public static void a(w0 target) {
        a = target;
    }

    public static void b(w0 target) {
        b = target;
    }
}
