/*
 * Thread-safe, untyped queue that starts holding the success-request auction URL.
 */
package io.bidmachine;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class AuctionSuccessUrlQueue extends ConcurrentLinkedQueue {

    public AuctionSuccessUrlQueue() {
        super();
        add(UrlProvider.auctionUrlFromSuccessRequest);
    }

}
