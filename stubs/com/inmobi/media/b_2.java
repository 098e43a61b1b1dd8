// Stand-in for the InMobi SDK's b_2: not served.
package com.inmobi.media;

public class b_2 {
    public boolean b;

    public static void b(b_2 target) {
        target.b = true;
    }
}
