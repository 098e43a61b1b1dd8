// Stand-in for the InMobi SDK's i1_2: not served.
package com.inmobi.media;

public class i1_2 {
    public boolean a;

    public static void a(i1_2 target) {
        target.a = true;
    }
}
