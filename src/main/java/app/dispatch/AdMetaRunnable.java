/*
 * Binds a Q7 target and ad meta info to an opcode, so that a later run passes both values to one
 * of two static Q7 methods.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

// Passes ad meta info to one of two Q7 tasks, chosen by opcode.
public final class AdMetaRunnable implements Runnable {
    public final int opcode;

    public final Q7 target;

    public final AdMetaInfo metaInfo;

    public AdMetaRunnable(Q7 target, AdMetaInfo metaInfo, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        // Opcode 0 calls Q7.B. Any other value, including a negative one, falls to the default
        // branch and calls Q7.z.
        switch (opcode) {
            default:
                Q7.z(target, metaInfo);
                return;
            case 0:
                Q7.B(target, metaInfo);
                return;
        }
    }
}
