// Stand-in for the InMobi SDK's m3_2 (touch handlers): not served.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class m3_2 {
    public MotionEvent a, b, c, d;

    public static boolean a(m3_2 target, View view, MotionEvent event) {
        target.a = event;
        return false;
    }

    public static boolean b(m3_2 target, View view, MotionEvent event) {
        target.b = event;
        return false;
    }

    public static boolean c(m3_2 target, View view, MotionEvent event) {
        target.c = event;
        return false;
    }

    public static boolean d(m3_2 target, View view, MotionEvent event) {
        target.d = event;
        return false;
    }
}
