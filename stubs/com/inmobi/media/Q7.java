// Stand-in for the InMobi SDK's Q7: not served.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class Q7 {
    public AdMetaInfo z, B;
    public boolean A, C, x;

    public static void z(Q7 target, AdMetaInfo metaInfo) {
        target.z = metaInfo;
    }

    public static void B(Q7 target, AdMetaInfo metaInfo) {
        target.B = metaInfo;
    }

    public static void A(Q7 target) {
        target.A = true;
    }

    public static void C(Q7 target) {
        target.C = true;
    }

    public static void x(Q7 target) {
        target.x = true;
    }
}
