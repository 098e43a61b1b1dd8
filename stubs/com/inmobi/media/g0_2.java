// Stand-in for the InMobi SDK's g0_2: not served.
package com.inmobi.media;

public class g0_2 {
}
