// Stand-in for the Unity Ads SDK's UnityAdsImplementation: not served.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static volatile String token;

    public static void a(IUnityAdsTokenListener listener) {
        listener.onUnityAdsTokenReady(token);
    }
}
