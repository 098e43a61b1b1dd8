// Stand-in for Google UMP's UserMessagingPlatform: not served; shows no form UI.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UserMessagingPlatform
{
    private static Context owner;
    private static ConsentInformation information;
    /** The activities a form was asked for, in order. */
    public static final List<Activity> formsShown = new ArrayList<>();

    /** One consent state per application, as the real platform keeps it per app. */
    public static synchronized ConsentInformation getConsentInformation(Context context)
    {
        if (information == null || owner != context.getApplicationContext())
        {
            owner = context.getApplicationContext();
            information = new ConsentInformation();
            formsShown.clear();
        }
        return information;
    }

    /** There is no form to show, so it is dismissed at once without error. */
    public static void showPrivacyOptionsForm(Activity activity,
        ConsentForm.OnConsentFormDismissedListener listener)
    {
        formsShown.add(activity);
        listener.onConsentFormDismissed(null);
    }

    /** As the real call, a form is only shown while consent is required. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
        ConsentForm.OnConsentFormDismissedListener listener)
    {
        if (getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED)
            formsShown.add(activity);
        listener.onConsentFormDismissed(null);
    }
}
