// Stand-in for BidMachine's copy of media3's TrackSelectionView: not served.
package io.bidmachine.media3.ui;

public class TrackSelectionView {
}
