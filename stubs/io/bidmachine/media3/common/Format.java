// Stand-in for BidMachine's copy of media3's Format: not served.
package io.bidmachine.media3.common;

public class Format {
}
