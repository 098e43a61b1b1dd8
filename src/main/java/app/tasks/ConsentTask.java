/*
 * Starts the consent flow for the ad fragment. When no consent info exists yet, or the privacy
 * options are forced, it fetches fresh consent info through the User Messaging Platform and
 * replaces the fragment's stored reference. Listeners that receive the fragment and its activity
 * handle the result. Otherwise it shows the privacy options form, but only if asked. Nothing
 * happens when the activity has no ad fragment.
 */
package app.tasks;

import androidx.fragment.app.FragmentActivity;

import com.valdaren.android.cards.common.MainActivity;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.AdFragment;
import app.ads.ConsentErrorListener;
import app.ads.ConsentInfoListener;
import app.ads.PrivacyFormCallback;

/**
 * Requests consent info when none exists or options are forced; otherwise showOptionsForm shows the
 * privacy options form.
 */
public final class ConsentTask implements Runnable {
  public final MainActivity activity;
  public final boolean showOptionsForm;
  public final boolean forcePrivacyOptions;

  public ConsentTask(MainActivity activity, boolean showOptionsForm, boolean forcePrivacyOptions) {
    this.activity = activity;
    this.showOptionsForm = showOptionsForm;
    this.forcePrivacyOptions = forcePrivacyOptions;
  }

  @Override
  public void run() {
    AdFragment adFragment = this.activity.adFragment;
    if (adFragment == null) {
      return;
    }
    // When this branch runs, showOptionsForm is ignored. Any later form display is up to the
    // listeners.
    if (adFragment.consentInformation == null || forcePrivacyOptions) {
      FragmentActivity activity = adFragment.getActivity();
      // The request always tags as not under age.
      ConsentRequestParameters parameters = (new ConsentRequestParameters.Builder()).setTagForUnderAgeOfConsent(false).build();
      // The reference is stored on the fragment before the request. This lets other tasks, such as
      // the preload check, see it while the update is still pending.
      adFragment.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
      adFragment.consentInformation.requestConsentInfoUpdate(activity, parameters, new ConsentInfoListener(adFragment, activity), new ConsentErrorListener());
    }
    else {
      if (showOptionsForm) {
        FragmentActivity activity = adFragment.getActivity();
        // This branch only runs when consent info already exists and no forced refresh was
        // requested.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new PrivacyFormCallback(adFragment, activity));
      }
    }
  }
}
