// Stand-in for the InMobi SDK's k1_2: not served.
package com.inmobi.media;

public class k1_2 {
    public boolean a;

    public static void a(k1_2 target) {
        target.a = true;
    }
}
