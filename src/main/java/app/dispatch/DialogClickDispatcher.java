/*
 * Implements DialogInterface.OnClickListener so that one class can serve several dialogs. The
 * opcode picks which static handler receives the stored target, the clicked dialog and the which
 * value.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

// Forwards dialog clicks to one of several handlers, chosen by opcode.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int opcode;

    public final Object target;

    public DialogClickDispatcher(Object target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opcodes 0, 1 and 2 expect the target to be a JsResult and call R9.b, R9.c and R9.a, in
        // that order. Any other opcode casts the target to NativeAdPresenter. If the target does
        // not match its opcode, the click throws ClassCastException.
        switch (opcode) {
            default:
                NativeAdPresenter.a((NativeAdPresenter) target, dialog, which);
                return;
            case 0:
                R9.b((JsResult) target, dialog, which);
                return;
            case 1:
                R9.c((JsResult) target, dialog, which);
                return;
            case 2:
                R9.a((JsResult) target, dialog, which);
                return;
        }
    }
}
