// Stand-in for the InMobi SDK's k5_2: not served.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class k5_2 {
    public AdMetaInfo A, B;
    public boolean x, y, z;

    public static void A(k5_2 target, AdMetaInfo metaInfo) {
        target.A = metaInfo;
    }

    public static void B(k5_2 target, AdMetaInfo metaInfo) {
        target.B = metaInfo;
    }

    public static void x(k5_2 target) {
        target.x = true;
    }

    public static void y(k5_2 target) {
        target.y = true;
    }

    public static void z(k5_2 target) {
        target.z = true;
    }
}
