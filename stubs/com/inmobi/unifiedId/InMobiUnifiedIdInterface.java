// Stand-in for the InMobi SDK's InMobiUnifiedIdInterface (unified id callback): not served.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
