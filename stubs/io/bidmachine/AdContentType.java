// Stand-in for the BidMachine SDK's AdContentType: not served.
package io.bidmachine;

public class AdContentType {
}
