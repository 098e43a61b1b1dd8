package app.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.valdaren.android.cards.common.MainActivity;
import com.safedk.android.utils.Logger;

public final class UrlOrKeyboardTask implements Runnable {
  public final int action;
  public final MainActivity activity;
  public final String url;

  public UrlOrKeyboardTask(MainActivity activity, String url, int action) { this.action = action; this.activity = activity; this.url = url; }

  @Override
  public void run() {
    int action = this.action;
    String url = this.url;
    MainActivity activity = this.activity;
    switch(action) {
      case 0: {
        Log.i("MainActivity", "Opening URL '" + url + "'");

        Intent intent;
        if (url.startsWith("app://")) {
          PackageManager packages = activity.getPackageManager();
          intent = packages.getLaunchIntentForPackage(url.substring(6));
        } else {
          Uri uri = Uri.parse(url);
          intent = new Intent("android.intent.action.VIEW", uri);
          if (url.startsWith("https://play.google.com")) {
            // Store links are pinned to the store app's package, so they don't open in a browser
            // chooser.
            intent.setPackage("com.android.vending");
          }
        }

        // no launch intent when the target app is not installed
        if (intent == null) {
          Log.e("MainActivity", "No activity found for URL '" + url + "'");
          break;
        }

        // A new-task flag is required here because the intent may be started from outside an
        // activity's own task stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
          startActivity(activity, intent);
        } catch (ActivityNotFoundException exception) {
          Log.e("MainActivity", "No activity found for URL '" + url + "'");
        }
        break;
      }
      default: {
        Log.i("MainActivity", "Set keyboard input to " + url);
        // The flag is raised around setText so the activity's own text listener can skip events
        // caused by this change rather than by the user. It must be cleared afterwards, or real
        // typing would be ignored too.
        activity.suppressTextEvents = true;
        activity.editor.setText(url);
        // The caret is placed after the last character.
        activity.editor.setSelection(url.length());
        activity.suppressTextEvents = false;
      }
    }
  }

  /**
   * Logs a fixed trace line and then starts the intent on the given context. A null intent is
   * skipped after logging.
   */
  public static void startActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
