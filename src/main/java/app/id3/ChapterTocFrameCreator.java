/*
 * Parcelable creator that rebuilds ChapterTocFrame objects through the frame's Parcel constructor
 * and allocates arrays of them.
 */
package app.id3;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.id3.ChapterTocFrame;

public final class ChapterTocFrameCreator implements Parcelable.Creator<ChapterTocFrame> {
    @Override
    public ChapterTocFrame createFromParcel(Parcel in) {
        return new ChapterTocFrame(in);
    }

    @Override
    public ChapterTocFrame[] newArray(int size) {
        return new ChapterTocFrame[size];
    }
}
