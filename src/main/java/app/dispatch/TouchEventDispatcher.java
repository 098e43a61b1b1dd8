/*
 * Touch listener that forwards the view and MotionEvent to one of four m3_2 handlers and returns
 * that handler's result.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.m3_2;

// Forwards touch events to one of several m3_2 handlers, chosen by opcode.
public final class TouchEventDispatcher implements View.OnTouchListener {
    public final int opcode;

    public final m3_2 target;

    public TouchEventDispatcher(m3_2 target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Opcodes 0, 1 and 2 call m3_2.a, d and c, and any other opcode calls m3_2.b. A true
        // result tells Android the listener consumed the event, so the view's own onTouchEvent is
        // not called for it.
        switch (opcode) {
            default:
                return m3_2.b(target, view, event);
            case 0:
                return m3_2.a(target, view, event);
            case 1:
                return m3_2.d(target, view, event);
            case 2:
                return m3_2.c(target, view, event);
        }
    }
}
