// Stand-in for BidMachine's copy of media3's ChapterFrame (an ID3 chapter): not served.
package io.bidmachine.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import app.id3.ChapterFrameCreator;

public class ChapterFrame implements Parcelable {
    public static final Parcelable.Creator<ChapterFrame> CREATOR = new ChapterFrameCreator();

    public final String chapterId;
    public final long startTimeMs;
    public final long endTimeMs;

    public ChapterFrame(String chapterId, long startTimeMs, long endTimeMs) {
        this.chapterId = chapterId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public ChapterFrame(Parcel in) {
        this(in.readString(), in.readLong(), in.readLong());
    }

    /**
     * Parcels only the id and two times; media3's ChapterFrame also parcels byte offsets and
     * sub-frames.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterId);
        dest.writeLong(startTimeMs);
        dest.writeLong(endTimeMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
