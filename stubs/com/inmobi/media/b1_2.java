// Stand-in for the InMobi SDK's b1_2: not served.
package com.inmobi.media;

public class b1_2 {
    public boolean a;

    public static void a(b1_2 target) {
        target.a = true;
    }
}
