// Stand-in for the Unity Ads SDK's BiddingBaseManager: not served.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public boolean a;

    public static void a(BiddingBaseManager target) {
        target.a = true;
    }
}
