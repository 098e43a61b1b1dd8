// Stand-in for the InMobi SDK's S2 (a pre-draw listener): not served.
package com.inmobi.media;

public class S2 {
    public boolean a;

    public static boolean a(S2 target) {
        target.a = true;
        return true;
    }
}
