/*
 * Pairs one untyped target with an opcode. When run, it casts the target to the type that opcode
 * expects and passes it to one static method, covering 29 numbered cases from 0 to 28 across the
 * InMobi, ironSource, Moloco, Unity and Vungle libraries. Any other opcode treats the target as a
 * BaseAdLoader. The constructor does no checking, so a target whose type does not match its opcode
 * fails with ClassCastException only when run executes. A null target passes every cast and
 * reaches the called method as null.
 */
package app.dispatch;

import android.webkit.WebView;

import com.inmobi.media.Q3;
import com.inmobi.media.S1;
import com.inmobi.media.S9;
import com.inmobi.media.W9;
import com.inmobi.media.X0;
import com.inmobi.media.b_2;
import com.inmobi.media.bc;
import com.inmobi.media.f0_2;
import com.inmobi.media.i1_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.t6_2;
import com.inmobi.media.u9;
import com.inmobi.media.vc;
import com.inmobi.media.wc;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.BaseAd;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.BaseAdLoader;

import java.util.concurrent.CountDownLatch;

// Runs one of several SDK tasks on the target, chosen by opcode.
public final class MultiTargetRunnable implements Runnable {
    public final int opcode;

    /**
     * Declared as Object because its real type depends on the opcode. For example, opcode 5 needs
     * a String and opcode 18 needs a CountDownLatch.
     */
    public final Object target;

    public MultiTargetRunnable(Object target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            default:
                BaseAdLoader.a((BaseAdLoader) target);
                return;
            case 0:
                Q3.a((Q3) target);
                return;
            case 1:
                S1.a((WebView) target);
                return;
            case 2:
                S9.a((S9) target);
                return;
            case 3:
                W9.a((W9) target);
                return;
            case 4:
                // Cases 4 and 5 both call X0.b. The cast type, k_2 or String, selects the overload
                // at compile time.
                X0.b((com.inmobi.media.k_2) target);
                return;
            case 5:
                X0.b((String) target);
                return;
            case 6:
                b_2.b((b_2) target);
                return;
            case 7:
                com.inmobi.media.b1_2.a((com.inmobi.media.b1_2) target);
                return;
            case 8:
                bc.a((bc) target);
                return;
            case 9:
                // The method belongs to f0_2 but takes a g0_2, so the target must be a g0_2 for
                // this opcode.
                f0_2.a((com.inmobi.media.g0_2) target);
                return;
            case 10:
                i1_2.a((i1_2) target);
                return;
            case 11:
                com.inmobi.media.k1_2.a((com.inmobi.media.k1_2) target);
                return;
            case 12:
                // This is a raw List cast, so the element types are not checked here.
                l2_2.a((java.util.List) target);
                return;
            case 13:
                t6_2.a((t6_2) target);
                return;
            case 14:
                u9.b((org.json.JSONObject) target);
                return;
            case 15:
                vc.a((wc) target);
                return;
            case 16:
                InMobiUnifiedIdService.a((InMobiUserDataModel) target);
                return;
            case 17:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target);
                return;
            case 18:
                // Only the latch object is passed. Any counting down or awaiting on it happens
                // inside IronSourceThreadManager.c.
                IronSourceThreadManager.c((CountDownLatch) target);
                return;
            case 19:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target);
                return;
            case 20:
                com.moloco.sdk.acm.eventprocessing.m_2.b((com.moloco.sdk.acm.eventprocessing.m_2) target);
                return;
            case 21:
                UnityAdsImplementation.a((IUnityAdsTokenListener) target);
                return;
            case 22:
                BiddingBaseManager.a((BiddingBaseManager) target);
                return;
            case 23:
                ShowOperationState.c((ShowOperationState) target);
                return;
            case 24:
                BannerView.a((BannerView) target);
                return;
            case 25:
                ScarBannerContainer.a((ScarBannerContainer) target);
                return;
            case 26:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
            case 27:
                // The target must be a VungleThreadPoolExecutor, even though the method belongs to
                // AnalyticsClient.
                AnalyticsClient.c((VungleThreadPoolExecutor) target);
                return;
            case 28:
                BaseAd.b((BaseAd) target);
                return;
        }
    }
}
