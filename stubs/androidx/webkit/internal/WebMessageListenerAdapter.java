// Stand-in for androidx.webkit's WebMessageListenerAdapter: androidx.webkit is not served.
package androidx.webkit.internal;

import android.net.Uri;
import android.webkit.WebView;

public class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {
    private final WebMessageListenerBoundaryInterface listener;

    public WebMessageListenerAdapter(WebMessageListenerBoundaryInterface listener) {
        this.listener = listener;
    }

    /**
     * Plain string, no reply proxy here, unlike androidx.webkit.
     */
    @Override
    public void onPostMessage(WebView view, String message, Uri sourceOrigin, boolean isMainFrame) {
        listener.onPostMessage(view, message, sourceOrigin, isMainFrame);
    }
}
