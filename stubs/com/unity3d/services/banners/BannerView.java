// Stand-in for the Unity Ads SDK's BannerView: not served.
package com.unity3d.services.banners;

/**
 * Unity Ads' BannerView is a RelativeLayout; this stub extends nothing and cannot be placed in a
 * layout.
 */
public class BannerView {
    public boolean a;

    public static void a(BannerView target) {
        target.a = true;
    }
}
