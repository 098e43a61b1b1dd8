// Stand-in for the InMobi SDK's b7_2: not served.
package com.inmobi.media;

public class b7_2 {
}
