/*
 * Holds a Context and an opcode. When run, it hands that context to one static method from the
 * InMobi, PubMatic or BidMachine libraries: opcodes 0 to 3 each pick a method, and any other value
 * goes to SessionManager.b.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.Rb;
import com.inmobi.media.u9;
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil;

import io.bidmachine.SessionManager;

// Runs one of several context-based SDK tasks, chosen by opcode.
public final class ContextTaskRunnable implements Runnable {
    public final int opcode;

    public final Context context;

    public ContextTaskRunnable(Context context, int opcode) {
        super();
        this.opcode = opcode;
        this.context = context;
    }

    @Override
    public final void run() {
        // Cases 0 and 1 both use Rb but call different methods, b and d. An opcode such as 4 or -1
        // reaches the default branch.
        switch (opcode) {
            default:
                SessionManager.b(context);
                return;
            case 0:
                Rb.b(context);
                return;
            case 1:
                Rb.d(context);
                return;
            case 2:
                u9.a(context);
                return;
            case 3:
                POBSharedPreferenceUtil.b(context);
                return;
        }
    }
}
