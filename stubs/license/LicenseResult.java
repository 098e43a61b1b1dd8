// Stand-in for the settable future an offline DRM license is handed over in: not in the files.
package license;

import java.util.concurrent.CompletableFuture;

public class LicenseResult extends CompletableFuture<byte[]> {
}
