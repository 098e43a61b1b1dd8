/*
 * Stores a target, an int index and three untyped arguments, so that one runnable class can serve
 * two unrelated calls. Opcode 0 sends a k7_2 target, two ViewGroups and a b7_2 to k7_2.a. Any
 * other opcode sends an OfflineLicenseHelper, a byte array, a LicenseResult and a Format to
 * OfflineLicenseHelper.b.
 */
package app.dispatch;

import android.view.ViewGroup;

import com.inmobi.media.b7_2;
import com.inmobi.media.k7_2;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

import license.LicenseResult;

// Runs either a view task or an offline license task, chosen by opcode.
public final class ViewLicenseRunnable implements Runnable {
    public final int opcode;

    public final Object target;

    /**
     * Passed through unchanged as the second argument in both branches.
     */
    public final int index;

    /**
     * The meaning of the three arguments depends on the opcode. For example, arg1 is a ViewGroup
     * for opcode 0 but a byte[] otherwise, so a wrong combination throws ClassCastException only
     * when run executes.
     */
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public ViewLicenseRunnable(Object target, int index, Object arg1, Object arg2, Object arg3, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // The fields are copied into locals before the switch. Since all of them are final, the
        // locals hold the same values the fields do.
        int opcode = this.opcode;
        int index = this.index;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (opcode) {
            default:
                OfflineLicenseHelper.b((OfflineLicenseHelper) target, index, (byte[]) arg1, (LicenseResult) arg2, (Format) arg3);
                return;
            case 0:
                k7_2.a((k7_2) target, index, (ViewGroup) arg1, (ViewGroup) arg2, (b7_2) arg3);
                return;
        }
    }
}
