/*
 * Carries out one ad step, picked by action, for a given ad type and network slot. Action 0
 * preloads, 3 hides a banner, 4 shows an ad, 2 forwards a privacy event, 1 re-queues itself on the
 * GL thread as action 5, and any other action runs the activity's timer handler. The steps that
 * touch networks read the slot from the ad fragment's networks array. If the fragment is absent,
 * they do nothing.
 */
package app.tasks;

import android.util.Log;
import android.view.View;

import com.valdaren.android.cards.common.MainActivity;
import com.valdaren.android.cards.damedepique.R;
import com.google.android.ump.ConsentInformation;

import app.ads.AdFragment;
import app.ads.AdNetwork;

public final class AdVisibilityTask implements Runnable {
  public final int action;
  public final MainActivity activity;
  public final int adType;
  public final int networkIndex;

  public AdVisibilityTask(MainActivity activity, int adType, int networkIndex, int action) {
    this.action = action;
    this.activity = activity;
    this.adType = adType;
    this.networkIndex = networkIndex;
  }

  @Override
  public void run() {
    int action = this.action;
    int networkIndex = this.networkIndex;
    int adType = this.adType;
    MainActivity activity = this.activity;
    switch(action) {
      case 0: {
        AdFragment adFragment = activity.adFragment;
        if (adFragment != null) {
          ConsentInformation consentInformation = adFragment.consentInformation;
          AdNetwork network;
          // The conditions are checked in order. Missing consent info or consent that forbids
          // requests skips the slot lookup entirely. An empty slot skips preload(adType).
          if (consentInformation == null || !consentInformation.canRequestAds()
              || (network = adFragment.networks[networkIndex]) == null || !network.preload(adType)) {
            Log.w("a", "Failed to start network " + networkIndex + " ad preload at " + adType);
            // Each failure, whatever its cause, is reported back to the fragment as event 0 for
            // this type and slot.
            adFragment.onAdEvent(adType, networkIndex, 0);
          }
        }
        break;
      }
      case 1: {
        // This hands the work to the GL thread, where the queued copy with action 5 reaches the
        // default branch and calls handleTimer.
        activity.glView.queueEvent(new AdVisibilityTask(activity, adType, networkIndex, 5));
        break;
      }
      case 2: {
        // The ad type and slot fields are passed through as the two ints of the privacy event.
        MainActivity.privacyEvent(activity, adType, networkIndex);
        break;
      }
      case 3: {
        AdFragment adFragment = activity.adFragment;
        // Hiding only applies to banners (ad type 1), so the inner else branch never runs here.
        if (adFragment != null && adType == 1) {
          AdNetwork network = adFragment.networks[networkIndex];
          boolean hidden = true;
          hide: {
            if (network != null) {
              if (adType == 1) {
                network.hideBanner();
              } else {
                hidden = false;
              }
              if (hidden) {
                break hide;
              }
            }
            Log.w("a", "Failed to start network " + networkIndex + " ad hide at " + adType);
          }
          // The container is hidden even when the slot is empty and only the warning was logged.
          adFragment.getActivity().findViewById(R.id.ad_container).setVisibility(View.GONE);
        }
        break;
      }
      case 4: {
        AdFragment adFragment = activity.adFragment;
        if (adFragment != null) {
          // The slot is read without a bounds check, so networkIndex must be a valid index into
          // networks.
          AdNetwork network = adFragment.networks[networkIndex];
          // Ad type 0 shows an interstitial, 1 a banner, 2 a rewarded ad; any other type counts as
          // a failure.
          if (network != null && (adType == 0 ? network.showInterstitial()
              : adType == 1 ? network.showBanner()
              : adType == 2 ? network.showRewarded() : false)) {
            if (adType == 1) {
              // Only banners need the container made visible.
              adFragment.getActivity().findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }
          } else {
            Log.w("a", "Failed to start network " + networkIndex + " ad show at " + adType);
          }
        }
        break;
      }
      default:
        MainActivity.handleTimer(activity, adType, networkIndex);
    }
  }
}
