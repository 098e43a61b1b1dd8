package app.ads;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Reports a dismissed consent or privacy options form as privacy event 1 with the form's error
 * code, 0 when there is none.
 */
public final class PrivacyFormCallback implements ConsentForm.OnConsentFormDismissedListener {
  public final AdFragment fragment;
  public final FragmentActivity activity;

  public PrivacyFormCallback(AdFragment fragment, FragmentActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onConsentFormDismissed(FormError error) {
    // A null error means the form closed without one, reported as code 0.
    fragment.onPrivacyEvent(1, error == null ? 0 : error.getErrorCode());
  }
}
