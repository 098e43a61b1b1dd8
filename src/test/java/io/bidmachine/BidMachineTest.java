/*
 * Exercises pieces of the BidMachine package under Robolectric: session activity following an
 * activity's lifecycle, URL queues seeded with their URL, error and lazy-value tasks that store
 * their value in a static field chosen by an index, fullscreen request parameters and banner size
 * matchers. Because the chosen destination depends on an int, two tests walk a table row by row
 * and read the static field back by reflection. The session test waits on Utils.background before
 * each check, since the session update is expected to have run there by then.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.bidmachine.banner.BannerSize;
import io.bidmachine.core.Utils;
import io.bidmachine.models.DataRestrictions;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;
import io.bidmachine.utils.BMError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BidMachineTest {
    @Test
    public void lifecycleTrackerReachesSessionResumeAndPause() throws Exception {
        // The session is paused first, so the later active=true can only come from the activity
        // being set up.
        SessionManager.get().pause();
        SessionManager.b(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // An empty task is awaited on Utils.background before each check; the assertions rely on
        // the session update having run on that executor by then.
        Utils.background.submit(() -> { }).get();
        assertTrue(SessionManager.get().active);
        controller.pause();
        Utils.background.submit(() -> { }).get();
        assertFalse(SessionManager.get().active);
    }

    @Test
    public void urlQueuesStartWithTheirUrl() {
        // Each queue is copied into a list, which must hold exactly one element: its own URL.
        assertEquals(Collections.singletonList(UrlProvider.auctionUrlFromInit), new ArrayList<>(new AuctionInitUrlQueue()));
        assertEquals(Collections.singletonList(UrlProvider.auctionUrlFromSuccessRequest),
                new ArrayList<>(new AuctionSuccessUrlQueue()));
    }

    @Test
    public void bmErrorTaskPicksItsFactory() throws Exception {
        // Each row gives a type, a class and the name of a static field that must hold the error
        // once get() has run for that type.
        Object[][] rows = {{0, AdRequest.class, "createErrorValue"}, {1, ProviderFactory.class, "createErrorValue"},
                {2, DefaultProvider.class, "createErrorValue"}, {3, ProviderFactory.class, "buildErrorValue"}};
        for (Object[] row : rows) {
            BMError error = new BMError();
            assertSame(error, new BMErrorTask((int) row[0], error).get());
            // Reflection reads the static field with a null target; the message names the type so
            // a failing row is easy to identify.
            assertSame("type " + row[0], error, ((Class<?>) row[1]).getField((String) row[2]).get(null));
        }
        // Type 2 posts the error to the main thread; the others hand it over at once.
        List<BMError> delivered = new ArrayList<>();
        BMError posted = new BMError();
        BMError direct = new BMError();
        // Type 2 posts the error to the main looper while type 0 delivers at once, so right after
        // execute only the direct error is present, and after idling the order is direct first,
        // then posted.
        new BMErrorTask(2, posted).execute((AdProcessCallback) delivered::add);
        new BMErrorTask(0, direct).execute((AdProcessCallback) delivered::add);
        assertEquals(Collections.singletonList(direct), delivered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(direct, posted), delivered);
    }

    @Test
    public void indexedLazyValuePicksItsFactory() throws Exception {
        // Row i names the class and static field that IndexedLazyValue with index i must fill; the
        // 18 rows cover indices 0 through 17.
        Object[][] rows = {{AdRequest.class, "createValue"}, {ProviderHolder.class, "loadValue"},
                {ProviderHolder.class, "buildValue"}, {ProviderHolder.class, "createValue"},
                {ProviderHolder.class, "obtainValue"}, {ProviderHolder.class, "computeValue"},
                {ProviderHolder.class, "resolveValue"}, {ProviderFactory.class, "loadValue"},
                {ProviderFactory.class, "buildValue"}, {ProviderFactory.class, "createValue"},
                {ProviderFactory.class, "obtainValue"}, {ProviderFactory.class, "computeValue"},
                {ProviderFactory.class, "resolveValue"}, {ProviderFactory.class, "fetchValue"},
                {ProviderFactory.class, "provideValue"}, {ProviderSource.class, "loadValue"},
                {ProviderSource.class, "buildValue"}, {ProviderSource.class, "createValue"}};
        for (int index = 0; index < rows.length; index++) {
            ProviderHolder owner = new ProviderHolder();
            // get() must return the owner it was given, and the same object must appear in the
            // row's field.
            assertSame(owner, new IndexedLazyValue(owner, index).get());
            assertSame("index " + index, owner, ((Class<?>) rows[index][0]).getField((String) rows[index][1]).get(null));
        }
    }

    @Test
    public void fullscreenParamsGiveBackTheRequestTheyWereBuiltFrom() {
        FullScreenAdRequestParameters request = new FullScreenAdRequestParameters();
        // The unified params built from the request must hand back that same request instance.
        assertSame(request, request.createUnifiedAdRequestParams(new TargetingParams(), new DataRestrictions())
                .getAdRequestParameters());
    }

    @Test
    public void bannerMatchersMatchOnlyTheirSize() {
        for (BannerSize size : BannerSize.values()) {
            // The nested lambdas build params whose one method returns an object that yields the
            // current size, so each matcher sees only the size.
            UnifiedBannerAdRequestParams params = () -> () -> size;
            // Over every BannerSize value, each matcher is true only for its own size.
            assertEquals(size == BannerSize.Size_300x250, new Banner300x250Matcher(null).isMatch(params, null));
            assertEquals(size == BannerSize.Size_320x50, new Banner320x50Matcher(null).isMatch(params, null));
        }
    }
}
