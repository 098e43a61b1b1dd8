// Stand-in for the InMobi SDK's l2_2: not served.
package com.inmobi.media;

import java.util.List;

public class l2_2 {
    public static List a;

    public static void a(List list) {
        a = list;
    }
}
