/*
 * Follows the same pattern for k5_2: the stored target and meta info go to k5_2.A when the opcode
 * is 0 and to k5_2.B for any other opcode.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5_2;

// Passes ad meta info to one of two k5_2 tasks, chosen by opcode.
public final class AdMetaTargetRunnable implements Runnable {
    public final int opcode;

    public final k5_2 target;

    public final AdMetaInfo metaInfo;

    public AdMetaTargetRunnable(k5_2 target, AdMetaInfo metaInfo, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        // The fields are final, so a given instance takes the same branch every time it runs.
        switch (opcode) {
            default:
                k5_2.B(target, metaInfo);
                return;
            case 0:
                k5_2.A(target, metaInfo);
                return;
        }
    }
}
