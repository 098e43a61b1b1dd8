// Stand-in for the InMobi SDK's R9 (its web view's JavaScript and geolocation dialogs): not served.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class R9 {
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
        dialog.dismiss();
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
        dialog.dismiss();
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
        dialog.dismiss();
    }
}
