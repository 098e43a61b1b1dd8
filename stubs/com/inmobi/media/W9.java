// Stand-in for the InMobi SDK's W9: not served.
package com.inmobi.media;

public class W9 {
    public boolean a;

    public static void a(W9 target) {
        target.a = true;
    }
}
