// Stand-in for the Unity Ads SDK's IUnityAdsInitializationListener: not served.
package com.unity3d.ads;

/**
 * Unity Ads also declares onInitializationFailed in this interface; this stub declares only the
 * completion callback.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
