// Stand-in for the BidMachine SDK's core Utils: not served.
package io.bidmachine.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static void onBackgroundThread(Runnable runnable) {
        background.execute(runnable);
    }
}
