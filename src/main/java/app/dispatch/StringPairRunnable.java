/*
 * Captures a p5_2 target and two strings, so that a later run passes all three, in that order, to
 * one of five static p5_2 methods. Opcodes 0 to 3 map to d, b, c and a, and any other value maps
 * to e.
 */
package app.dispatch;

import com.inmobi.media.p5_2;

// Passes two strings to one of several p5_2 tasks, chosen by opcode.
public final class StringPairRunnable implements Runnable {
    public final int opcode;

    public final p5_2 target;

    public final String name;

    public final String value;

    public StringPairRunnable(p5_2 target, String name, String value, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (opcode) {
            default:
                // In every branch, name is the second argument and value is the third, so the
                // order of the constructor's two string parameters matters.
                p5_2.e(target, name, value);
                return;
            case 0:
                p5_2.d(target, name, value);
                return;
            case 1:
                p5_2.b(target, name, value);
                return;
            case 2:
                p5_2.c(target, name, value);
                return;
            case 3:
                p5_2.a(target, name, value);
                return;
        }
    }
}
