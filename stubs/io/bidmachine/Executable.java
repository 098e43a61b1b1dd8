// Stand-in for the BidMachine SDK's Executable: not served.
package io.bidmachine;

public interface Executable {
    void execute(Object obj);
}
