package app.ads;

import androidx.fragment.app.Fragment;

/**
 * The activity hosting the ad fragment: it answers targeting and receives ad and privacy events.
 */
public interface AdHost {
  /**
   * Implemented by the activity; AdFragment casts its activity to this type on attach.
   */
  boolean evalTargeting();

  void onAdEvent(int what, int adType, int network);

  void onAdFragmentAttached(Fragment fragment);

  void onAdFragmentDetached();

  void onPrivacyEvent(int what, int arg);
}
