package com.valdaren.android.cards.common;

/**
 * Hands one filtered touch (0 down, 1 up, 2 move) to the native side on the GL thread.
 */
public final class TouchEventTask implements Runnable
{
    public final MainActivity.SpecificGLSurfaceView view;
    public final int action;
    public final int x;
    public final int y;

    /**
     * The ints are copied at construction, so the task passes on the touch as it was, even if it
     * runs later.
     */
    public TouchEventTask(MainActivity.SpecificGLSurfaceView view, int action, int x, int y)
    {
        this.view = view;
        this.action = action;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run()
    {
        MainActivity.motion(view.activity, action, x, y);
    }
}
