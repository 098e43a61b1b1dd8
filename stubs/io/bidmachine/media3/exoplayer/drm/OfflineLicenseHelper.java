// Stand-in for BidMachine's copy of media3's OfflineLicenseHelper: not served.
package io.bidmachine.media3.exoplayer.drm;

import io.bidmachine.media3.common.Format;

import license.LicenseResult;

public class OfflineLicenseHelper {
    public Format b;

    public static void b(OfflineLicenseHelper helper, int index, byte[] license, LicenseResult result, Format format) {
        helper.b = format;
        result.complete(license);
    }
}
