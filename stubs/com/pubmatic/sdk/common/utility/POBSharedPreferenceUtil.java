// Stand-in for the PubMatic SDK's POBSharedPreferenceUtil: not served.
package com.pubmatic.sdk.common.utility;

import android.content.Context;

public class POBSharedPreferenceUtil {
    public static Context b;

    public static void b(Context context) {
        b = context;
    }
}
