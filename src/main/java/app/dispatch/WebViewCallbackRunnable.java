/*
 * Runs one of three static methods on a w0 target: p0_2.a for opcode 0, p0_2.b for opcode 1, and
 * w0.d for any other opcode.
 */
package app.dispatch;

// Runs one of several w0 tasks, chosen by opcode.
public final class WebViewCallbackRunnable implements Runnable {
    public final int opcode;

    public final com.inmobi.media.w0 target;

    public WebViewCallbackRunnable(com.inmobi.media.w0 target, int opcode) {
        super();
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Two of the three branches call methods on p0_2 rather than on w0 itself, and each of
        // them takes the w0 target as its argument.
        switch (opcode) {
            default:
                com.inmobi.media.w0.d(target);
                return;
            case 0:
                com.inmobi.media.p0_2.a(target);
                return;
            case 1:
                com.inmobi.media.p0_2.b(target);
                return;
        }
    }
}
