// Stand-in for the InMobi SDK's X0: not served.
package com.inmobi.media;

public class X0 {
    public static Object b;

    public static void b(k_2 target) {
        b = target;
    }

    public static void b(String value) {
        b = value;
    }
}
