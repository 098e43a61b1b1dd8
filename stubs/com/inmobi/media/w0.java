// Stand-in for the InMobi SDK's w0: not served.
package com.inmobi.media;

public class w0 {
    public boolean d;

    public static void d(w0 target) {
        target.d = true;
    }
}
