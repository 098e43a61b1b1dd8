/*
 * Checks the ad, consent, option and analytics work that MainActivity's native entry points start,
 * using a Robolectric-built activity and the Engine's recorded calls and canned answers. Each
 * entry point posts work to the main looper, and that work may in turn queue engine calls on the
 * GL thread, so every step is followed by run(), which drains both before anything is asserted.
 * The ad fragment's networks array, the consent information, Crashlytics and AnalyticsHolder are
 * read back directly. Engine calls are compared as whole ordered lists of argument lists.
 */
package com.valdaren.android.cards.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valdaren.android.cards.damedepique.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdNetwork;
import app.ads.AdUnitIds;
import gameengine.Engine;

/** Ads, consent, options and analytics, driven from MainActivity's native entry points. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest
{
    /**
     * Rebuilt for every test in setUp, so ad networks and consent state set in one test do not
     * carry into the next.
     */
    MainActivity activity;

    @Before
    public void setUp()
    {
        // The engine record is cleared before the activity is built, so calls made while setup()
        // creates and resumes the activity still appear in later reads.
        Engine.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the posted UI work, then waits for what it queued on the GL thread. */
    void run() throws InterruptedException
    {
        // The main looper is idled first because the GL events this method waits for are queued by
        // the UI work it runs; reversing the two steps would let the latch fire before those
        // events exist.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // GLSurfaceView runs queued events in order, so the latch only counts down once every
        // event queued before it has run; the 5 second limit turns a stuck GL thread into a failed
        // assertion instead of a hung test.
        activity.glView.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Turns each recorded call into a list of its arguments, so a whole call sequence can be
     * checked with one assertEquals, for example [[6, -1, 3]]; no calls give an empty list.
     */
    static List<Object> args(String name)
    {
        List<Object> all = new ArrayList<>();
        for (Engine.Call call : Engine.calls(name))
            all.add(Arrays.asList(call.args));
        return all;
    }

    @Test
    public void loadedNetworkReadsItsUnitsAndTargeting() throws InterruptedException
    {
        // With this answer set, the loaded network's targeting flag is expected to come out true.
        Engine.answer("nativeEvalTargeting", true);
        activity.nativeLoadNetwork(4);
        run();
        // networks is indexed by network id; id 4 is expected to be an AdUnitIds that holds its
        // own id and starts with its banner hidden.
        AdUnitIds network = (AdUnitIds) activity.adFragment.networks[4];
        assertEquals("placeholder-banner-2", network.bannerUnit);
        assertEquals("placeholder-rewarded-2", network.rewardedUnit);
        assertTrue(network.targeting);
        assertEquals(View.GONE, network.banner.getVisibility());
        assertEquals(4, network.networkId);
    }

    @Test
    public void networksThatCannotBeCombinedReportEvent6() throws InterruptedException
    {
        // Each case expects exactly one event-6 call, carrying -1 and the last id of the case, and
        // expects that id's slot to stay empty.
        int[][] cases = { { 0, 6 }, { 6, 5 }, { 3 } }; // the last one loads, the others were refused
        for (int[] loads : cases)
        {
            Engine.clear();
            // Emptying the slots as well as the engine record gives each case a fresh start, so a
            // network loaded by an earlier case cannot change the outcome.
            Arrays.fill(activity.adFragment.networks, null);
            for (int network : loads)
                activity.nativeLoadNetwork(network);
            run();
            int last = loads[loads.length - 1];
            assertEquals(Arrays.asList(Arrays.asList(6, -1, last)), args("nativeOnAdEvent"));
            assertEquals(null, activity.adFragment.networks[last]);
        }
    }

    @Test
    public void adsPreloadShowHideAndLayoutOnceConsentAllows() throws InterruptedException
    {
        activity.nativeLoadNetwork(0);
        run();
        // Before consent is obtained, nativeWithAds is false and the preload below adds no event,
        // which is why only two events are expected later.
        assertFalse(activity.nativeWithAds());
        activity.nativePreloadAd(1, 0);
        run();
        // Setting OBTAINED and then running the privacy check is what lets nativeWithAds turn
        // true.
        UserMessagingPlatform.getConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        activity.nativeCheckPrivacy(false, false);
        run();
        assertTrue(activity.nativeWithAds());
        activity.nativePreloadAd(1, 0);
        activity.nativePreloadAd(0, 0);
        run();
        // a banner is there at once, a full-screen ad has no fill: both failures are event 0
        assertEquals(Arrays.asList(Arrays.asList(0, 1, 0), Arrays.asList(0, 0, 0)), args("nativeOnAdEvent"));

        View container = activity.findViewById(R.id.ad_container);
        activity.nativeShowAd(1, 0);
        run();
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.nativeHideAd(1, 0);
        run();
        assertEquals(View.GONE, container.getVisibility());

        // Traced: translationX 350 is 500 minus half of 300, and translationY is the parent's
        // height minus 150, the sum of 50 and 100.
        activity.nativeLayoutAd(1, 500f, 50f, 300f, 100f, 1);
        run();
        View layout = activity.findViewById(R.id.ad_layout);
        assertEquals(350f, layout.getTranslationX(), 0f);
        assertEquals(((View) layout.getParent()).getHeight() - 150f, layout.getTranslationY(), 0f);
    }

    @Test
    public void optionChangesReachEveryNetworkAndCrashReporting() throws InterruptedException
    {
        activity.nativeLoadNetwork(0);
        activity.nativeLoadNetwork(4);
        run();
        activity.nativeOnOptionChanged("targeting", 0, 1);
        // The crash-report answer is registered before run() processes the queued option work, and
        // collection is expected to be enabled afterwards.
        Engine.answer("nativeWithCrashs", true);
        activity.nativeOnOptionChanged("crashreports", 0, 1);
        run();
        // A single targeting change must reach every loaded network, here ids 0 and 4.
        for (AdNetwork network : new AdNetwork[] { activity.adFragment.networks[0], activity.adFragment.networks[4] })
            assertTrue(network.targeting);
        assertEquals(Boolean.TRUE, FirebaseCrashlytics.getInstance().collectionEnabled);
    }

    @Test
    public void analyticsEventsAndUserProperties() throws InterruptedException
    {
        // String parameters are expected to arrive in the recorded analytics Bundle under the same
        // key.
        HashMap<String, String> params = new HashMap<>();
        params.put("score", "3");
        activity.nativeLogEvent("win", params);
        activity.nativeSetUserProp("level", "2");
        run();
        assertEquals(Arrays.asList("win"), AnalyticsHolder.analytics.eventNames);
        assertEquals("3", AnalyticsHolder.analytics.eventParams.get(0).getString("score"));
        assertEquals("2", AnalyticsHolder.analytics.userProperties.get("level"));
    }

    @Test
    public void privacyCheckPassesTheStatusAndShowsTheForms() throws InterruptedException
    {
        // REQUIRED status combined with a true nativeEvalGDPR answer makes nativeWithGDPR report
        // true after the first check.
        UserMessagingPlatform.getConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        Engine.answer("nativeEvalGDPR", true);
        activity.nativeCheckPrivacy(false, false);
        run();
        assertTrue(activity.nativeWithGDPR());
        activity.nativeCheckPrivacy(true, false);
        run();
        // Across both checks, the engine gets one status event carrying REQUIRED and two (1, 0)
        // events, and two consent forms are shown.
        assertEquals(Arrays.asList(Arrays.asList(0, ConsentInformation.ConsentStatus.REQUIRED),
            Arrays.asList(1, 0), Arrays.asList(1, 0)), args("nativeOnPrivacyEvent"));
        assertEquals(2, UserMessagingPlatform.formsShown.size());
    }
}
