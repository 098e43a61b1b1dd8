/*
 * Writes a chapter frame and a table-of-contents frame one after the other into one Parcel,
 * rewinds it, and reads both back through their CREATORs to check that every field survives.
 */
package app.id3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import io.bidmachine.media3.extractor.metadata.id3.ChapterFrame;
import io.bidmachine.media3.extractor.metadata.id3.ChapterTocFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterFrameCreatorTest {
    @Test
    public void framesSurviveAParcelRoundTripThroughTheirCreators() {
        Parcel parcel = Parcel.obtain();
        new ChapterFrame("chp1", 1000L, 2500L).writeToParcel(parcel, 0);
        new ChapterTocFrame("toc", new String[] {"chp1", "chp2"}).writeToParcel(parcel, 0);
        // Rewinding is needed because reads start at the current position, which is the end of the
        // written data.
        parcel.setDataPosition(0);
        ChapterFrame frame = ChapterFrame.CREATOR.createFromParcel(parcel);
        // Parcel data is read sequentially, so the creators must run in the same order the frames
        // were written.
        ChapterTocFrame toc = ChapterTocFrame.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("chp1 1000 2500", frame.chapterId + " " + frame.startTimeMs + " " + frame.endTimeMs);
        assertEquals("toc", toc.elementId);
        assertArrayEquals(new String[] {"chp1", "chp2"}, toc.children);
    }
}
