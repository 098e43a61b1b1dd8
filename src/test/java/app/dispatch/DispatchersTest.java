/*
 * Robolectric tests for a family of dispatchers: runnables, dialog click listeners, pre-draw and
 * touch listeners, each built from one or more targets and an integer opcode that picks which call
 * it makes. Most tests loop over rows, run a fresh dispatcher on a fresh target, then use
 * reflection through holding and assertReached to find which public field now holds the value that
 * was passed in. An instance target is checked through its instance fields, and a Class through
 * its static fields. The seen list is shared by the dialog stub and the test callbacks, so tests
 * that use it clear it before each row and assert on its order.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.*;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.moloco.sdk.acm.eventprocessing.m_2;
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.BaseAd;
import com.vungle.ads.internal.ImpressionTracker;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

import io.bidmachine.ActivityTracker;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

import license.LicenseResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

// Each row: opcode, then what must hold what the call was handed, last the name of the target it reached.
@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    /**
     * The Robolectric application serves as the base context for the wrappers and views built
     * here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * An ordered log of callbacks: the dialog stub appends "dismissed", and the test lambdas add
     * their own entries.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * A stub dialog whose cancel does nothing and whose dismiss is logged, so the click tests can
     * check that dismissal happened once.
     */
    private final DialogInterface dialog = new DialogInterface() {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
            seen.add("dismissed");
        }
    };

    /** Names of owner's public fields (its static ones when owner is a Class) that hold value. */
    private static List<String> holding(Object owner, Object value) throws IllegalAccessException {
        boolean statics = owner instanceof Class;
        List<String> names = new ArrayList<>();
        for (Field field : (statics ? (Class<?>) owner : owner.getClass()).getFields()) {
            // The static check keeps instance and static fields apart, so an instance owner never
            // matches a static field. Objects.equals uses equals, so a list target matches any
            // list with the same elements in the same order.
            if (Modifier.isStatic(field.getModifiers()) == statics && Objects.equals(field.get(owner), value)) {
                names.add(field.getName());
            }
        }
        return names;
    }

    private static void assertReached(Object[] row, Object owner, Object value) throws IllegalAccessException {
        // Exactly one field must match, and it must be the one named last in the row. A dispatcher
        // that writes two fields, or none, fails with the opcode in the message.
        assertEquals("opcode " + row[0], Collections.singletonList(row[row.length - 1]), holding(owner, value));
    }

    @Test
    public void adMetaRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "B"}, {1, "z"}, {6, "z"}}) {
            // A new target and info for each row keep one row's write from being matched in the
            // next.
            Q7 target = new Q7();
            AdMetaInfo info = new AdMetaInfo();
            new AdMetaRunnable(target, info, (int) row[0]).run();
            assertReached(row, target, info);
        }
    }

    @Test
    public void adMetaTargetRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "A"}, {1, "B"}, {6, "B"}}) {
            k5_2 target = new k5_2();
            AdMetaInfo info = new AdMetaInfo();
            new AdMetaTargetRunnable(target, info, (int) row[0]).run();
            assertReached(row, target, info);
        }
    }

    @Test
    public void contextTaskRunnable() throws Exception {
        for (Object[] row : new Object[][] {
                {0, Rb.class, "b"}, {1, Rb.class, "d"}, {2, u9.class, "a"}, {3, POBSharedPreferenceUtil.class, "b"}}) {
            // Static fields keep their values between rows, so each row gets a distinct wrapper.
            // Row 0 leaves a wrapper in Rb.b, and that wrapper does not equal row 1's wrapper when
            // row 1 checks Rb for d.
            ContextWrapper context = new ContextWrapper(app);
            new ContextTaskRunnable(context, (int) row[0]).run();
            assertReached(row, row[1], context);
        }
        // Any other opcode starts the session manager, which tracks the activities from then on.
        new ContextTaskRunnable(new ContextWrapper(app), 9).run();
        // setup() drives the activity through create, start and resume, so a tracker started by
        // opcode 9 sees it become the top activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityTracker.topActivity);
    }

    @Test
    public void dialogClickDispatcher() throws Exception {
        for (Object[] row : new Object[][] {{0, "confirmed"}, {1, "confirmed"}, {2, "cancelled"}}) {
            seen.clear();
            // Inserting at index 0 keeps the outcome ahead of "dismissed" whichever happens first.
            // The expected two-element list therefore checks which single outcome occurred and
            // that the dialog was dismissed once.
            JsResult result = new JsResult(r -> seen.add(0, "confirmed"));
            new DialogClickDispatcher(result, (int) row[0]).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            // The Robolectric shadow records the cancel call, and the test turns it into a
            // "cancelled" entry at the front of the log.
            if (shadowOf(result).wasCancelled()) {
                seen.add(0, "cancelled");
            }
            assertEquals("opcode " + row[0], Arrays.asList(row[1], "dismissed"), seen);
        }
        NativeAdPresenter presenter = new NativeAdPresenter();
        // Opcode 3 takes a presenter instead of a JsResult, and its field a must hold the boxed
        // button value. A nonzero button cannot be matched by an int field left at its default of
        // 0.
        new DialogClickDispatcher(presenter, 3).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertReached(new Object[] {3, "a"}, presenter, DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void permissionDialogClickDispatcher() throws Exception {
        for (Object[] row : new Object[][] {{0, true}, {1, false}}) {
            seen.clear();
            new PermissionDialogClickDispatcher((int) row[0], (android.webkit.GeolocationPermissions.Callback)
                    (origin, allow, retain) -> seen.add(origin + " " + allow), "http://localhost").onClick(dialog, 0);
            assertEquals("opcode " + row[0], Arrays.asList("http://localhost " + row[1], "dismissed"), seen);
        }
        TrackSelectionDialogBuilder builder = new TrackSelectionDialogBuilder();
        TrackSelectionView view = new TrackSelectionView();
        // The second constructor form takes a builder and a view, and the view must end up in the
        // builder's field a.
        new PermissionDialogClickDispatcher(2, builder, view).onClick(dialog, 0);
        assertReached(new Object[] {2, "a"}, builder, view);
    }

    @Test
    public void multiTargetRunnable() throws Exception {
        // Three-element rows are opcode, instance target and flag field. Four-element rows are
        // opcode, value, class and static field. Opcodes 18, 21 and 26 are checked after the loop
        // through a latch and listeners.
        for (Object[] row : new Object[][] {
                {0, new Q3(), "a"}, {1, new WebView(app), S1.class, "a"}, {2, new S9(), "a"}, {3, new W9(), "a"},
                {4, new k_2(), X0.class, "b"}, {5, "ad-id", X0.class, "b"}, {6, new b_2(), "b"}, {7, new b1_2(), "a"},
                {8, new bc(), "a"}, {9, new g0_2(), f0_2.class, "a"}, {10, new i1_2(), "a"}, {11, new k1_2(), "a"},
                {12, new ArrayList<>(), l2_2.class, "a"}, {13, new t6_2(), "a"}, {14, new JSONObject(), u9.class, "b"},
                {15, new wc(), vc.class, "a"}, {16, new InMobiUserDataModel(), InMobiUnifiedIdService.class, "a"},
                {17, new InMobiUnifiedIdInterface() {}, InMobiUnifiedIdService.class, "b"},
                {19, new LevelPlayNativeAd(), "d"}, {20, new m_2(), "b"}, {22, new BiddingBaseManager(), "a"},
                {23, new ShowOperationState(), "c"}, {24, new BannerView(), "a"}, {25, new ScarBannerContainer(), "a"},
                {27, new VungleThreadPoolExecutor(), AnalyticsClient.class, "c"}, {28, new BaseAd(), "b"},
                {29, new BaseAdLoader(), "a"}}) {
            new MultiTargetRunnable(row[1], (int) row[0]).run();
            // A static target keeps what it was handed; an instance target notes that it ran.
            boolean statics = row.length == 4;
            assertReached(row, statics ? row[2] : row[1], statics ? row[1] : true);
        }
        CountDownLatch latch = new CountDownLatch(1);
        new MultiTargetRunnable(latch, 18).run();
        // Opcode 18 must count the latch down from 1 to 0.
        assertEquals(0, latch.getCount());
        // The static token is set first so that opcode 21 hands "token-1" to the listener. The
        // seen list must then hold the token before "initialized", in call order.
        UnityAdsImplementation.token = "token-1";
        new MultiTargetRunnable((com.unity3d.ads.IUnityAdsTokenListener) seen::add, 21).run();
        new MultiTargetRunnable((com.unity3d.ads.IUnityAdsInitializationListener) () -> seen.add("initialized"), 26)
                .run();
        assertEquals(Arrays.asList("token-1", "initialized"), seen);
    }

    @Test
    public void preDrawDispatcher() throws Exception {
        for (Object[] row : new Object[][] {{0, new S2(), "a"}, {1, new ImpressionTracker(), "a"}}) {
            // Both pre-draw opcodes mark their target by setting field a to true.
            new PreDrawDispatcher(row[1], (int) row[0]).onPreDraw();
            assertReached(row, row[1], true);
        }
    }

    @Test
    public void singleTargetRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "x"}, {1, "z"}, {2, "y"}}) {
            k5_2 target = new k5_2();
            // Each opcode must set exactly one flag on the fresh target: x for 0, z for 1 and y
            // for 2.
            new SingleTargetRunnable(target, (int) row[0]).run();
            assertReached(row, target, true);
        }
    }

    @Test
    public void stateChangeRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "C"}, {1, "x"}, {2, "A"}}) {
            Q7 target = new Q7();
            new StateChangeRunnable(target, (int) row[0]).run();
            assertReached(row, target, true);
        }
    }

    @Test
    public void stringPairRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "d"}, {1, "b"}, {2, "c"}, {3, "a"}, {4, "e"}}) {
            p5_2 target = new p5_2();
            // The target must keep the name and value as a list, and List.equals compares it by
            // content with ["name", "value"].
            new StringPairRunnable(target, "name", "value", (int) row[0]).run();
            assertReached(row, target, Arrays.asList("name", "value"));
        }
    }

    @Test
    public void stringTaskRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "b"}, {1, "a"}, {2, "c"}}) {
            p5_2 target = new p5_2();
            // The single string argument must land as-is in the field picked by the opcode.
            new StringTaskRunnable(target, "name", (int) row[0]).run();
            assertReached(row, target, "name");
        }
    }

    @Test
    public void touchEventDispatcher() throws Exception {
        // A down event at x 1 and y 2 with times and meta state 0 is reused across rows.
        // MotionEvent does not override equals, so the matched field must hold this very event.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
        for (Object[] row : new Object[][] {{0, "a"}, {1, "d"}, {2, "c"}, {3, "b"}}) {
            m3_2 target = new m3_2();
            new TouchEventDispatcher(target, (int) row[0]).onTouch(new FrameLayout(app), event);
            assertReached(row, target, event);
        }
    }

    @Test
    public void viewLicenseRunnable() throws Exception {
        k7_2 views = new k7_2();
        ViewGroup first = new FrameLayout(app);
        ViewGroup second = new FrameLayout(app);
        b7_2 extra = new b7_2();
        // Opcode 0 must store its four arguments on views.a as one list, in argument order.
        new ViewLicenseRunnable(views, 2, first, second, extra, 0).run();
        assertReached(new Object[] {0, "a"}, views, Arrays.asList(2, first, second, extra));
        OfflineLicenseHelper helper = new OfflineLicenseHelper();
        byte[] license = {1, 2};
        LicenseResult result = new LicenseResult();
        Format format = new Format();
        new ViewLicenseRunnable(helper, 1, license, result, format, 1).run();
        // assertSame requires the result to hold the very array passed in, not an equal copy.
        assertSame(license, result.get());
        // Opcode 1 must also leave the format in the helper's field b.
        assertReached(new Object[] {1, "b"}, helper, format);
    }

    @Test
    public void webViewCallbackRunnable() throws Exception {
        for (Object[] row : new Object[][] {{0, "a"}, {1, "b"}, {2, "d"}}) {
            w0 target = new w0();
            new WebViewCallbackRunnable(target, (int) row[0]).run();
            // Opcodes 0 and 1 must put the target into a static field of p0_2, while opcode 2 sets
            // the target's own flag d.
            boolean statics = (int) row[0] < 2;
            assertReached(row, statics ? p0_2.class : target, statics ? target : true);
        }
    }
}
