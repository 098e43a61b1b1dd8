// Stand-in for Google UMP's ConsentInformation: not served; the status is plain state, no consent service.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation
{
    public static final class ConsentStatus
    {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private int consentStatus = ConsentStatus.UNKNOWN;
    public ConsentRequestParameters lastParameters;

    public int getConsentStatus()
    {
        return consentStatus;
    }

    /**
     * UMP itself has no such setter: the status changes only through its consent service.
     */
    public void setConsentStatus(int consentStatus)
    {
        this.consentStatus = consentStatus;
    }

    public boolean canRequestAds()
    {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    /** Keeps the parameters; with no consent service to ask, the update ends at once with the status as it is. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
        OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure)
    {
        lastParameters = parameters;
        success.onConsentInfoUpdateSuccess();
    }
}
