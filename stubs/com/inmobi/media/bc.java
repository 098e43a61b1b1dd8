// Stand-in for the InMobi SDK's bc: not served.
package com.inmobi.media;

public class bc {
    public boolean a;

    public static void a(bc target) {
        target.a = true;
    }
}
