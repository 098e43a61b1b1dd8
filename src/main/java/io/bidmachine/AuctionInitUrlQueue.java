/*
 * Thread-safe, untyped queue that starts holding the init auction URL.
 */
package io.bidmachine;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class AuctionInitUrlQueue extends ConcurrentLinkedQueue {

    public AuctionInitUrlQueue() {
        super();
        // Seeded with the init auction URL, so a new queue is never empty.
        add(UrlProvider.auctionUrlFromInit);
    }

}
