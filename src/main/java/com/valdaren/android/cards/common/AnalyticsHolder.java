package com.valdaren.android.cards.common;

import com.google.firebase.analytics.FirebaseAnalytics;

// Holds the analytics instance that MainActivity sets up in onCreate.
public final class AnalyticsHolder {
    /**
     * Stays null until assigned, so any code that reads it before setup sees null.
     */
    public static FirebaseAnalytics analytics;
}
