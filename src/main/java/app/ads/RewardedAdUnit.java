package app.ads;

/**
 * The network that serves only rewarded ads; it has no unit ids of its own and no banner.
 */
public class RewardedAdUnit extends AdNetwork {
  /**
   * Does nothing, so every AdNetwork default applies: preload and all show calls return false.
   */
  @Override
  public void initialize() {
  }
}
