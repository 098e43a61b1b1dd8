// Stand-in for BidMachine's copy of media3's TrackSelectionDialogBuilder: not served.
package io.bidmachine.media3.ui;

import android.content.DialogInterface;

public class TrackSelectionDialogBuilder {
    public TrackSelectionView a;

    public static void a(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
        builder.a = view;
    }
}
