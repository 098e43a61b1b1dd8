package app.tasks;

import android.content.Intent;

import com.valdaren.android.cards.common.MainActivity;

/**
 * Starts a Bluetooth request for a result: kind 1 asks to enable Bluetooth (request 43), kind 0
 * to make the device discoverable (request 42).
 */
public final class IntentTask implements Runnable {
  public final MainActivity activity;
  public final Intent intent;
  public final int kind;

  public IntentTask(MainActivity activity, Intent intent, int kind) {
    this.activity = activity;
    this.intent = intent;
    this.kind = kind;
  }

  @Override
  public void run() {
    // Every kind other than 1 gets the discoverable request, so its result arrives under
    // REQUEST_DISCOVERABLE.
    activity.startActivityForResult(intent, kind == 1 ? MainActivity.REQUEST_ENABLE_BT : MainActivity.REQUEST_DISCOVERABLE);
  }
}
