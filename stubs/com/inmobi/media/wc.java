// Stand-in for the InMobi SDK's wc: not served.
package com.inmobi.media;

public class wc {
}
