// Stand-in for the InMobi SDK's k_2: not served.
package com.inmobi.media;

public class k_2 {
}
