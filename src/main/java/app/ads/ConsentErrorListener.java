/*
 * Registered as the consent update failure callback, it writes the error's code and message as one
 * warning line.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Logs a failed consent information update.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
  @Override
  public void onConsentInfoUpdateFailure(FormError error) {
    Log.w("a", "Consent update failed " + error.getErrorCode() + ": " + error.getMessage());
  }
}
