// Stand-in for the BidMachine SDK's TargetingParams: not served.
package io.bidmachine;

public class TargetingParams {
}
