/*
 * Pre-draw listener whose boolean result comes straight from the chosen handler: S2.a for opcode
 * 0, or ImpressionTracker.a for any other opcode.
 */
package app.dispatch;

import android.view.ViewTreeObserver;

import com.inmobi.media.S2;
import com.vungle.ads.internal.ImpressionTracker;

// Forwards pre-draw callbacks to one of two handlers, chosen by opcode.
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int opcode;

    public final Object target;

    public PreDrawDispatcher(Object target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        // Android cancels the current drawing pass when onPreDraw returns false, so a false result
        // from either handler skips that frame.
        switch (opcode) {
            default:
                return ImpressionTracker.a((ImpressionTracker) target);
            case 0:
                return S2.a((S2) target);
        }
    }
}
