// Stand-in for the InMobi SDK's S1: not served.
package com.inmobi.media;

import android.webkit.WebView;

public class S1 {
    public static WebView a;

    public static void a(WebView webView) {
        a = webView;
    }
}
