/*
 * One-string variant: opcode 0 calls p5_2.b, opcode 1 calls p5_2.a, and any other opcode calls
 * p5_2.c, each with the stored target and name.
 */
package app.dispatch;

import com.inmobi.media.p5_2;

// Passes a string to one of several p5_2 tasks, chosen by opcode.
public final class StringTaskRunnable implements Runnable {
    public final int opcode;

    public final p5_2 target;

    public final String name;

    public StringTaskRunnable(p5_2 target, String name, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.name = name;
    }

    @Override
    public final void run() {
        // These are two-argument overloads, separate from the three-argument methods of the same
        // names that StringPairRunnable calls.
        switch (opcode) {
            default:
                p5_2.c(target, name);
                return;
            case 0:
                p5_2.b(target, name);
                return;
            case 1:
                p5_2.a(target, name);
                return;
        }
    }
}
