package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.valdaren.android.cards.damedepique.R;

/**
 * A network addressed by three ad unit ids (string resources). Its banner is a plain placeholder
 * view in the ad container.
 */
public class AdUnitIds extends AdNetwork {
  /**
   * Ids of string resources, resolved to unit strings in initialize.
   */
  public final int bannerRes;
  public final int interstitialRes;
  public final int rewardedRes;
  public String bannerUnit;
  public String interstitialUnit;
  public String rewardedUnit;
  public View banner;

  public AdUnitIds(int bannerRes, int interstitialRes, int rewardedRes) {
    this.bannerRes = bannerRes;
    this.interstitialRes = interstitialRes;
    this.rewardedRes = rewardedRes;
  }

  @Override
  public void initialize() {
    // Needs activity set first and a FrameLayout with id ad_container in the activity's layout.
    bannerUnit = activity.getString(bannerRes);
    interstitialUnit = activity.getString(interstitialRes);
    rewardedUnit = activity.getString(rewardedRes);
    // The placeholder banner is created visible. Call initialize before hideBanner or showBanner,
    // because banner is null until then.
    banner = new View(activity);
    banner.setBackgroundColor(Color.DKGRAY);
    ((FrameLayout)activity.findViewById(R.id.ad_container)).addView(banner);
  }

  @Override
  public void hideBanner() {
    banner.setVisibility(View.GONE);
  }

  @Override
  public boolean preload(int adType) {
    // only the banner (type 1) is ready at once
    return adType == 1;
  }

  @Override
  public boolean showBanner() {
    banner.setVisibility(View.VISIBLE);
    // Always true, since the placeholder needs no loading.
    return true;
  }
}
