// Stand-in for the InMobi SDK's p5_2: not served.
package com.inmobi.media;

import java.util.Arrays;

public class p5_2 {
    public Object a, b, c, d, e;

    public static void a(p5_2 target, String name) {
        target.a = name;
    }

    public static void b(p5_2 target, String name) {
        target.b = name;
    }

    public static void c(p5_2 target, String name) {
        target.c = name;
    }

    public static void a(p5_2 target, String name, String value) {
        target.a = Arrays.asList(name, value);
    }

    public static void b(p5_2 target, String name, String value) {
        target.b = Arrays.asList(name, value);
    }

    public static void c(p5_2 target, String name, String value) {
        target.c = Arrays.asList(name, value);
    }

    public static void d(p5_2 target, String name, String value) {
        target.d = Arrays.asList(name, value);
    }

    public static void e(p5_2 target, String name, String value) {
        target.e = Arrays.asList(name, value);
    }
}
