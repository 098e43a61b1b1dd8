// Stand-in for the BidMachine SDK's DataRestrictions: not served.
package io.bidmachine.models;

public class DataRestrictions {
}
