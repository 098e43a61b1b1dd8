// Stand-in for the Unity Ads SDK's ScarBannerContainer: not served.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public boolean a;

    public static void a(ScarBannerContainer target) {
        target.a = true;
    }
}
