/*
 * Runs one of three static k5_2 methods on the stored target: x for opcode 0, z for opcode 1, and
 * y for any other opcode.
 */
package app.dispatch;

import com.inmobi.media.k5_2;

// Runs one of several k5_2 tasks, chosen by opcode.
public final class SingleTargetRunnable implements Runnable {
    public final int opcode;

    public final k5_2 target;

    public SingleTargetRunnable(k5_2 target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // A null target is handed to the chosen method unchanged.
        switch (opcode) {
            default:
                k5_2.y(target);
                return;
            case 0:
                k5_2.x(target);
                return;
            case 1:
                k5_2.z(target);
                return;
        }
    }
}
