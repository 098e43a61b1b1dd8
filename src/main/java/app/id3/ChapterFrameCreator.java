/*
 * Parcelable creator that rebuilds ChapterFrame objects through the frame's Parcel constructor and
 * allocates arrays of them.
 */
package app.id3;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.id3.ChapterFrame;

public final class ChapterFrameCreator implements Parcelable.Creator<ChapterFrame> {
    @Override
    public ChapterFrame createFromParcel(Parcel in) {
        return new ChapterFrame(in);
    }

    @Override
    public ChapterFrame[] newArray(int size) {
        return new ChapterFrame[size];
    }
}
