package app.ads;

import androidx.fragment.app.FragmentActivity;

/**
 * One ad network of the fragment. The ad service itself is not part of this build, so a network
 * keeps its targeting flag and fills no full-screen ad (reported as ad event 0 by its callers).
 */
public abstract class AdNetwork {
  /**
   * Each base method reports nothing available, so a subclass only overrides what it serves.
   */
  public int networkId;
  public AdFragment host;
  public FragmentActivity activity;
  public boolean targeting;

  public abstract void initialize();

  public void hideBanner() {
  }

  /**
   * Only records the flag; nothing is fetched.
   */
  public void load(boolean targeting) {
    this.targeting = targeting;
  }

  /**
   * False means no ad of adType is ready.
   */
  public boolean preload(int adType) {
    return false;
  }

  public boolean showInterstitial() {
    return false;
  }

  public boolean showBanner() {
    return false;
  }

  public boolean showRewarded() {
    return false;
  }

  public void setTargeting(boolean targeting) {
    this.targeting = targeting;
  }
}
