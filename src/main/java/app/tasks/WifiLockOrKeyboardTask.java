/*
 * Runs one small activity task picked by action. Actions 0 and 1 release or acquire the activity's
 * single Wi-Fi multicast lock. Actions 2 and 6 close or open the soft keyboard and its text
 * editor. Actions 3 to 5 and the default forward to activity handlers. The lock field is null
 * whenever no lock is held, which keeps acquire and release paired.
 */
package app.tasks;

import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdaren.android.cards.common.MainActivity;

public final class WifiLockOrKeyboardTask implements Runnable {
  public final int action;
  public final MainActivity activity;

  public WifiLockOrKeyboardTask(MainActivity activity, int action) { this.action = action; this.activity = activity; }

  @Override
  public void run() {
    int action = this.action;
    MainActivity activity = this.activity;
    switch(action) {
      case 0: {
        WifiManager.MulticastLock multicastLock = activity.multicastLock;
        if (multicastLock != null) {
          multicastLock.release();
          // The field is cleared so a later action 1 creates a fresh lock, and a second action 0
          // does nothing.
          activity.multicastLock = null;
        }
        break;
      }
      case 1: {
        // A lock is created and acquired only when none is held, so repeated action 1 calls do not
        // stack acquisitions.
        if (activity.multicastLock == null) {
          activity.multicastLock = ((WifiManager)activity.getSystemService("wifi")).createMulticastLock("eryod-multicast-lock");
          activity.multicastLock.setReferenceCounted(true);
          activity.multicastLock.acquire();
        }
        break;
      }
      case 2: {
        Log.i("MainActivity", "Will close keyboard");
        // Listeners are detached before hiding so no text or editor events fire while the keyboard
        // closes.
        activity.editor.setOnEditorActionListener(null);
        activity.editor.removeTextChangedListener(activity);
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.editor.getWindowToken(), 0);
        activity.editor.setVisibility(View.GONE);
        break;
      }
      case 3: {
        MainActivity.btUncovered(activity);
        break;
      }
      case 4: {
        MainActivity.toggleMenu(activity);
        break;
      }
      case 5: {
        MainActivity.goBack(activity);
        break;
      }
      case 6: {
        Log.i("MainActivity", "Will open keyboard");
        activity.editor.setVisibility(View.VISIBLE);
        // The text listener is removed before it is re-added, so opening the keyboard twice does
        // not register it twice and fire each change twice.
        activity.editor.setOnEditorActionListener(activity);
        activity.editor.removeTextChangedListener(activity);
        activity.editor.addTextChangedListener(activity);
        activity.editor.requestFocus();
        // The global layout listener is registered at most once over the activity's life. The
        // visible frame is captured first as the baseline that later layout changes are compared
        // against.
        if (!activity.layoutListenerAdded) {
          activity.layoutListenerAdded = true;
          activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(activity.visibleFrame);
          activity.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(activity);
        }
        ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(activity.editor, 0);
        break;
      }
      default:
        // Any action above 6 falls through to the superclass back-press handling.
        MainActivity.callSuperBackPressed(activity);
    }
  }
}
