/*
 * Sizes and places the ad layout and its container from coordinates whose origin is at the bottom
 * of the parent view. It runs only when the activity has an ad fragment, the ad type is 1, and
 * both views are found in the host activity. The container gets wrap-content size with horizontal
 * centring plus a vertical gravity picked from the gravity mode. The layout gets the given size
 * and is shifted by translations rather than margins.
 */
package app.tasks;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.valdaren.android.cards.common.MainActivity;
import com.valdaren.android.cards.damedepique.R;

/**
 * Positions the ad layout from GL-side coordinates; only ad type 1 (banners) is handled.
 */
public final class AdLayoutTask implements Runnable {
  public final MainActivity activity;
  public final int adType;
  public final float offsetX;
  public final float offsetY;
  public final float width;
  public final float height;
  public final int gravityMode;

  public AdLayoutTask(MainActivity activity, int adType, float offsetX, float offsetY, float width, float height, int gravityMode) {
    this.activity = activity;
    this.adType = adType;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.width = width;
    this.height = height;
    this.gravityMode = gravityMode;
  }

  @Override
  public void run() {
    Fragment adFragment = this.activity.adFragment;
    if (adFragment != null && adType == 1) {
      Activity hostActivity = adFragment.getActivity();
      FrameLayout adLayout = (FrameLayout)hostActivity.findViewById(R.id.ad_layout);
      FrameLayout adContainer = (FrameLayout)hostActivity.findViewById(R.id.ad_container);
      if (adLayout != null && adContainer != null) {
        // The parent's current height is needed to turn the bottom-based Y into Android's
        // top-based Y. It is 0 before the parent has been laid out.
        int parentHeight = ((View)adLayout.getParent()).getHeight();

        int verticalGravity = gravityMode;
        if (verticalGravity == 0) {
          // Mode 0 centres vertically, 1 aligns top, anything else bottom; all add horizontal
          // centring.
          verticalGravity = Gravity.CENTER_VERTICAL;
        } else if (verticalGravity == 1) {
          verticalGravity = Gravity.TOP;
        } else {
          verticalGravity = Gravity.BOTTOM;
        }

        adContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | verticalGravity));
        // The float sizes are cast down for the layout params, while the translations below keep
        // the float values.
        int width = (int) this.width;
        int height = (int) this.height;
        adLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // This centres the layout on offsetX. For example, offsetX 500 and width 320 give
        // translationX 340.
        adLayout.setTranslationX(offsetX - this.width / 2.0F);
        // This flips Y so offsetY measures from the parent's bottom to the layout's bottom edge.
        // For example, parent 1920, offsetY 100 and height 50 give translationY 1770.
        adLayout.setTranslationY(parentHeight - offsetY - this.height);
        adLayout.requestLayout();
      }
    }
  }
}
