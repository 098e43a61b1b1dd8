package app.ads;

import androidx.fragment.app.FragmentActivity;

import com.valdaren.android.cards.common.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Passes the updated consent status on as privacy event 0, then shows the consent form when
 * consent is required and the host says GDPR applies.
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
  public final AdFragment fragment;
  public final FragmentActivity activity;

  public ConsentInfoListener(AdFragment fragment, FragmentActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    // The status is passed on as privacy event 0 for every outcome, before deciding on the form.
    int status = fragment.consentInformation.getConsentStatus();
    fragment.onPrivacyEvent(0, status);
    // The activity must be a MainActivity for this cast. The form is shown only when consent is
    // required and the host says GDPR applies.
    if (status == ConsentInformation.ConsentStatus.REQUIRED && ((MainActivity)activity).evalGDPR()) {
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new PrivacyFormCallback(fragment, activity));
    }
  }
}
