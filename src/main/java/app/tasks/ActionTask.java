/*
 * Runs one of two deferred actions chosen by which constructor built the task. The first
 * constructor stores an activity, an option name and two ints and tags itself action 0. The second
 * stores an ad config, a G8 value and two ints and tags itself action 1. run() reads the stored
 * fields and dispatches on the tag.
 */
package app.tasks;

import com.valdaren.android.cards.common.MainActivity;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.G8;
import com.inmobi.media.V8;

/**
 * Two-form task: action 0 applies a changed option on the activity, action 1 passes OMID config
 * data on.
 */
public final class ActionTask implements Runnable {
  public final int action;
  public final Object target;
  public final Object payload;
  public final int intParam;
  public final int intParam2;

  public ActionTask(MainActivity mainActivity, String option, int oldValue, int newValue) {
    action = 0;
    target = mainActivity;
    payload = option;
    intParam = oldValue;
    intParam2 = newValue;
  }

  public ActionTask(AdConfig.OmidConfig omidConfig, int orientation, G8 eventDetails, int impressionDepth) {
    action = 1;
    target = omidConfig;
    intParam = orientation;
    payload = eventDetails;
    intParam2 = impressionDepth;
  }

  @Override
  public void run() {
    int action = this.action;
    int intParam2 = this.intParam2;
    Object payload = this.payload;
    Object target = this.target;
    switch(action) {
      case 0: {
        // Only the option name and the second int (newValue) reach applyOptionChange.
        MainActivity.applyOptionChange((MainActivity)target, (String)payload, intParam2);
        break;
      }
      // Any tag other than 0 lands here, which in practice is the action 1 built by the second
      // constructor.
      default: {
        AdConfig.OmidConfig config = (AdConfig.OmidConfig)target;
        G8 g1 = (G8) payload;
        // The fields go to V8.a in the order config, orientation, G8 value, impression depth. This
        // is not the order they were stored in.
        V8.a(config, intParam, g1, intParam2);
      }
    }
  }
}
