// Stand-in for the Vungle SDK's BaseAdLoader: not served.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public boolean a;

    public static void a(BaseAdLoader target) {
        target.a = true;
    }
}
