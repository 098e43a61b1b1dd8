/*
 * Follows the same pattern with Q7: opcode 0 runs Q7.C, opcode 1 runs Q7.x, and any other opcode
 * runs Q7.A on the stored target.
 */
package app.dispatch;

import com.inmobi.media.Q7;

// Runs one of several Q7 tasks, chosen by opcode.
public final class StateChangeRunnable implements Runnable {
    public final int opcode;

    public final Q7 target;

    public StateChangeRunnable(Q7 target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Because the opcode is final, posting the same instance again repeats the same call each
        // time.
        switch (opcode) {
            default:
                Q7.A(target);
                return;
            case 0:
                Q7.C(target);
                return;
            case 1:
                Q7.x(target);
                return;
        }
    }
}
