// Stand-in for the boundary interface androidx.webkit's WebMessageListenerAdapter implements: not served.
package androidx.webkit.internal;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageListenerBoundaryInterface {
    void onPostMessage(WebView view, String message, Uri sourceOrigin, boolean isMainFrame);
}
