package app.tasks;

import android.view.View;

import com.valdaren.android.cards.common.MainActivity;

// Kind 2 applies the native side's fullscreen choice to the decor view.
public final class FullscreenTask implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public FullscreenTask(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any other kind leaves the window unchanged.
        switch (kind) {
            case 2:
                // The same flags as MainActivity.onResume: cleared when windowed, sticky immersive
                // with the navigation bar hidden when fullscreen.
                ((MainActivity) first).getWindow().getDecorView().setSystemUiVisibility((Boolean) second
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0);
                // second is unboxed, so a null there throws instead of meaning windowed.
                return;
        }
    }
}
