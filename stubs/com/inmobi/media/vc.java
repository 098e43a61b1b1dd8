// Stand-in for the InMobi SDK's vc: not served.
package com.inmobi.media;

public class vc {
    public static wc a;

    public static void a(wc target) {
        a = target;
    }
}
