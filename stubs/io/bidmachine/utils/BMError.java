// Stand-in for the BidMachine SDK's BMError: not served.
package io.bidmachine.utils;

public class BMError {
}
