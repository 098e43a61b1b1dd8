// Stand-in for the Vungle SDK's BaseAd: not served.
package com.vungle.ads;

public class BaseAd {
    public boolean b;

    public static void b(BaseAd target) {
        target.b = true;
    }
}
