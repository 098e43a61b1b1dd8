/*
 * Click listener that carries a target and one extra value. On each click, the opcode decides how
 * both are cast, and they are forwarded with the dialog and the which value to a static handler.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

// Forwards dialog clicks with an extra argument to one of several handlers, chosen by opcode.
public final class PermissionDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int opcode;

    public final Object target;

    public final Object extra;

    /**
     * The opcode comes first here, whereas the other dispatchers in this package take it as their
     * last constructor argument.
     */
    public PermissionDialogClickDispatcher(int opcode, Object target, Object extra) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opcodes 0 and 1 expect a GeolocationPermissions.Callback target and a String extra, and
        // differ only in calling R9.a or R9.b. Every other opcode expects a
        // TrackSelectionDialogBuilder target and a TrackSelectionView extra.
        switch (opcode) {
            default:
                TrackSelectionDialogBuilder.a((TrackSelectionDialogBuilder) target, (TrackSelectionView) extra, dialog, which);
                return;
            case 0:
                R9.a((GeolocationPermissions.Callback) target, (String) extra, dialog, which);
                return;
            case 1:
                R9.b((GeolocationPermissions.Callback) target, (String) extra, dialog, which);
                return;
        }
    }
}
