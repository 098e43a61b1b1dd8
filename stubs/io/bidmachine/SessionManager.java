// Stand-in for the BidMachine SDK's SessionManager: not served.
package io.bidmachine;

import android.app.Application;
import android.content.Context;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public volatile boolean active;

    public static void b(Context context) {
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static SessionManager get() {
        return instance;
    }

    public void pause() {
        active = false;
    }

    public void resume() {
        active = true;
    }
}
