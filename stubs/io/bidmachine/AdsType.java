// Stand-in for the BidMachine SDK's AdsType: not served.
package io.bidmachine;

public class AdsType {
}
