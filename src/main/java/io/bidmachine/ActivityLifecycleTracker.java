/*
 * Keeps the SDK's record of the foreground activity and its session state in step with the app's
 * activity lifecycle. Once registered as lifecycle callbacks, start and resume record the activity
 * as the top one, and resume and pause hand a session resume or pause to a background thread.
 * Every callback and background step catches and drops any Throwable, so a failure here never
 * reaches the host app's lifecycle dispatch.
 */
package io.bidmachine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.core.Utils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(
            @NonNull Activity activity,
            @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        try {
            // Set on start as well as resume, so an activity that becomes visible without gaining
            // focus is still tracked.
            ActivityTracker.setTopActivity(activity);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            ActivityTracker.setTopActivity(activity);
            // The session work runs off the calling lifecycle thread. The top activity is recorded
            // first, synchronously, so it is current before the session step runs.
            Utils.onBackgroundThread(ActivityLifecycleTracker::resumeSession);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        try {
            // Pausing changes only the session, not the tracked top activity. That value stays
            // until the next start or resume replaces it.
            Utils.onBackgroundThread(ActivityLifecycleTracker::pauseSession);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity,
            @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    private static void pauseSession() {
        try {
            SessionManager.get().pause();
        } catch (Throwable ignore) {
        }
    }

    private static void resumeSession() {
        try {
            SessionManager.get().resume();
        } catch (Throwable ignore) {
        }
    }

}
