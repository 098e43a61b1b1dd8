/*
 * Action 0 creates, wires up and starts loading the ad network for one slot of the ad fragment's
 * networks array. Any other action reuses the slot number as a key value for the activity's
 * keyboard handler. A slot that already holds a network is left untouched, so repeated loads of
 * the same slot do nothing. A request the code does not accept is reported to the fragment as
 * event 6 with ad type -1.
 */
package app.tasks;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.valdaren.android.cards.common.MainActivity;
import com.valdaren.android.cards.damedepique.R;
import com.google.android.ump.ConsentInformation;

import app.ads.AdFragment;
import app.ads.AdHost;
import app.ads.AdNetwork;
import app.ads.AdUnitIds;
import app.ads.RewardedAdUnit;

public final class NetworkLoadTask implements Runnable {
  public final int action;
  public final MainActivity activity;
  public final int networkIndex;

  public NetworkLoadTask(MainActivity activity, int networkIndex, int action) {
    this.action = action;
    this.activity = activity;
    this.networkIndex = networkIndex;
  }

  @Override
  public void run() {
    int action = this.action;
    int networkIndex = this.networkIndex;
    MainActivity activity = this.activity;
    switch(action) {
      case 0: {
        AdFragment adFragment = activity.adFragment;
        if (adFragment != null) {
          Log.i("a", "Loading network " + networkIndex);

          AdNetwork[] networks = adFragment.networks;
          // Only an empty slot is filled.
          if (networks[networkIndex] == null) {
            AdHost adHost = (AdHost)adFragment.getActivity();
            boolean tflag;
            // Without a host activity, the load runs with targeting off.
            if (adHost == null) {
              tflag = false;
            }
            else {
              tflag = adHost.evalTargeting();
            }

            ConsentInformation consentInformation = adFragment.consentInformation;
            if (consentInformation != null) {
              consentInformation.getConsentStatus();
            }

            AdNetwork adNetwork = null;
            // network 6 cannot be combined with networks 0, 4 and 5
            if ((networkIndex != 6 || (networks[0] == null && networks[4] == null && networks[5] == null)) && ((networkIndex != 0 && networkIndex != 4 && networkIndex != 5) || networks[6] == null)) {
              if (networkIndex == 0) {
                adNetwork = new AdUnitIds(R.string.admob_banner_ad_unit, R.string.admob_interstitial_ad_unit, R.string.admob_rewarded_ad_unit);
              } else if (networkIndex == 4) {
                adNetwork = new AdUnitIds(R.string.admob_banner_second_ad_unit, R.string.admob_interstitial_second_ad_unit, R.string.admob_rewarded_second_ad_unit);
              } else if (networkIndex == 5) {
                adNetwork = new AdUnitIds(R.string.admob_banner_third_ad_unit, R.string.admob_interstitial_third_ad_unit, R.string.admob_rewarded_third_ad_unit);
              } else if (networkIndex == 6) {
                adNetwork = new RewardedAdUnit();
              } else {
                adFragment.onAdEvent(-1, networkIndex, 6);
              }
            }
            else {
              adFragment.onAdEvent(-1, networkIndex, 6);
            }

            if (adNetwork != null) {
              // The slot is claimed before initialize runs, so the exclusion check above sees this
              // network on later calls.
              networks[networkIndex] = adNetwork;

              FragmentActivity fragmentActivity = adFragment.getActivity();
              // The id, host and activity are set before initialize(), which may rely on them. The
              // banner is hidden before loading so it does not appear until a show action.
              adNetwork.networkId = networkIndex;
              adNetwork.host = adFragment;
              adNetwork.activity = fragmentActivity;
              adNetwork.initialize();
              adNetwork.hideBanner();
              adNetwork.load(tflag);
            }
          }
        }
        break;
      }
      default: {
        // In this branch, networkIndex carries the key value.
        MainActivity.keyboardKey(activity, networkIndex);
      }
    }
  }
}
