// Stand-in for the BidMachine SDK's UrlProvider: not served. The auction URLs are settings (system properties),
// this machine unless set.
package io.bidmachine;

public class UrlProvider {
    public static String auctionUrlFromInit =
            System.getProperty("bidmachine.auction.init.url", "http://127.0.0.1/auction/init");
    public static String auctionUrlFromSuccessRequest =
            System.getProperty("bidmachine.auction.success.url", "http://127.0.0.1/auction/success");
}
