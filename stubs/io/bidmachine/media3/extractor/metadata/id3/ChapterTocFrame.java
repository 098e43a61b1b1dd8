// Stand-in for BidMachine's copy of media3's ChapterTocFrame (an ID3 table of contents): not served.
package io.bidmachine.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import app.id3.ChapterTocFrameCreator;

public class ChapterTocFrame implements Parcelable {
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new ChapterTocFrameCreator();

    public final String elementId;
    public final String[] children;

    public ChapterTocFrame(String elementId, String[] children) {
        this.elementId = elementId;
        this.children = children;
    }

    public ChapterTocFrame(Parcel in) {
        this(in.readString(), in.createStringArray());
    }

    /**
     * Parcels only id and children; media3's ChapterTocFrame also parcels root and ordered flags,
     * sub-frames.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeStringArray(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
