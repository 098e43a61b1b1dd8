// Stand-in for the BidMachine SDK's AdProcessCallback: not served.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public interface AdProcessCallback {
    void onError(BMError error);
}
