// Stand-in for the InMobi SDK's k7_2: not served.
package com.inmobi.media;

import android.view.ViewGroup;

import java.util.Arrays;

public class k7_2 {
    public Object a;

    public static void a(k7_2 target, int index, ViewGroup first, ViewGroup second, b7_2 extra) {
        target.a = Arrays.asList(index, first, second, extra);
    }
}
