// Stand-in for the Vungle SDK's AnalyticsClient: not served.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    public static VungleThreadPoolExecutor c;

    public static void c(VungleThreadPoolExecutor executor) {
        c = executor;
    }
}
