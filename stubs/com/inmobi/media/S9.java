// Stand-in for the InMobi SDK's S9: not served.
package com.inmobi.media;

public class S9 {
    public boolean a;

    public static void a(S9 target) {
        target.a = true;
    }
}
