// Stand-in for the IronSource SDK's LevelPlayNativeAd: not served.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public boolean d;

    public static void d(LevelPlayNativeAd target) {
        target.d = true;
    }
}
