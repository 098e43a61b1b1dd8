// Stand-in for the BidMachine SDK's FullScreenAdRequestParameters: not served.
package io.bidmachine;

public class FullScreenAdRequestParameters {
}
