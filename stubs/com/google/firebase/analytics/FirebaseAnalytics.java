// Stand-in for Firebase Analytics: not served; keeps the events and user properties it was given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;
    private final Context context;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics(Context context)
    {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new FirebaseAnalytics(context.getApplicationContext());
        return instance;
    }

    /**
     * Only stores the call; Firebase Analytics logs the event for upload.
     */
    public void logEvent(String name, Bundle params)
    {
        eventNames.add(name);
        eventParams.add(params);
    }

    public void setUserProperty(String name, String value)
    {
        userProperties.put(name, value);
    }
}
