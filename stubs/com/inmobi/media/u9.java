// Stand-in for the InMobi SDK's u9: not served.
package com.inmobi.media;

import android.content.Context;

import org.json.JSONObject;

public class u9 {
    public static Context a;
    public static JSONObject b;

    public static void a(Context context) {
        a = context;
    }

    public static void b(JSONObject json) {
        b = json;
    }
}
