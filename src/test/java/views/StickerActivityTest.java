/*
 * Robolectric tests for the sticker book. openBook opens it from Home and taps away the popup
 * shown on entry. listItem fetches a sticker from the list by its 1-based number. StickerStorage
 * keeps positions between visits, so a second book opened from the same Home restores what the
 * first one stored. The tests cover dragging a sticker onto the placemat, saving the mat as a
 * JPEG, and scrolling through the slider instead of the mat.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.StickerLayout;
import utils.StickerStorage;
import utils.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class StickerActivityTest {

    /** From the launcher: Home, then the sticker-book button; the reward popup is tapped away. */
    static StickerActivity openBook(Activity home) {
        Player.click(home, R.id.sticker_button);
        StickerActivity book = (StickerActivity) Player.next(home);
        View popup = book.findViewById(R.id.sticker_popup);
        assertTrue(popup.isShown());
        popup.performClick();
        // INVISIBLE hides the popup but keeps its layout space.
        assertEquals(View.INVISIBLE, popup.getVisibility());
        return book;
    }

    static StickerLayout listItem(Activity book, int number) {
        // Numbers start at 1, so sticker n is child n-1 of the list.
        return (StickerLayout) ((ViewGroup) book.findViewById(R.id.sticker_list)).getChildAt(number - 1);
    }

    @Test
    public void heldStickerDraggedOntoThePlacematStaysThereOnTheNextVisit() {
        Activity home = Player.launch();
        StickerActivity book = openBook(home);
        StickerLayout first = listItem(book, 1);
        int[] from = Player.centre(first.stickerDraggable);
        int[] to = Player.centre(book.findViewById(R.id.right));
        // Holds for 200 ms before moving; the other drags use no hold.
        Player.drag(book, from, to, 200);

        // Stored in placemat coordinates: dropped over it, not snapped to its left edge.
        Point stored = StickerStorage.getLocationForSticker(book, 1);
        assertTrue(stored.x > 0);
        RelativeLayout placemat = (RelativeLayout) book.findViewById(R.id.sticker_placemat);
        // The draggable was moved out of its list item and into the placemat.
        assertEquals(placemat, first.stickerDraggable.getParent());

        // A second book from the same Home is a new activity, so anything it shows comes from
        // StickerStorage.
        StickerActivity again = openBook(home);
        placemat = (RelativeLayout) again.findViewById(R.id.sticker_placemat);
        // The placemat holds two children, and the second is the restored sticker, placed by its
        // margins.
        assertEquals(2, placemat.getChildCount());
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) placemat.getChildAt(1).getLayoutParams();
        assertEquals(stored, new Point(at.leftMargin, at.topMargin));
        // The placed sticker's list entry gets a colour filter; the unplaced sticker 2 has none.
        assertNotNull(listItem(again, 1).stickerDraggable.getColorFilter());
        assertNull(listItem(again, 2).stickerDraggable.getColorFilter());
    }

    @Test
    public void saveWritesThePlacematAndItsStickersToAJpegAndShowsTheSavedPopup() throws IOException {
        Activity home = Player.launch();
        // Stores sticker 5 at (300,200) before the book opens, so the book starts with it placed.
        StickerStorage.setLocationForSticker(home, 5, new Point(300, 200));
        StickerActivity book = openBook(home);
        // The save button is taken as the second child of the home button's parent, so the test
        // depends on that order.
        View save = ((ViewGroup) book.homeButton.getParent()).getChildAt(1);
        save.performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "StickerAlbum").listFiles();
        // Exactly one file in the StickerAlbum folder under external storage.
        assertEquals(1, saved.length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // Bytes FF D8 are the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap sticker = Utils.drawableToBitmap(Utils.getDrawableFromString(book, "sticker_5"));
        Bitmap background = Utils.drawableToBitmap(Utils.getDrawableFromString(book, "scrollbg"));
        // The sticker's pixel (10,10) appears at (310,210) in the picture, so the sticker was
        // drawn with its top-left at the stored (300,200).
        assertClose(sticker.getPixel(10, 10), picture.getPixel(310, 210));
        // The point (100,100) lies away from the sticker, so it must show the background.
        assertClose(background.getPixel(10, 10), picture.getPixel(100, 100));

        View popup = book.findViewById(R.id.sticker_popup);
        assertTrue(popup.isShown());
        Bitmap shown = ((BitmapDrawable) ((ImageView) book.findViewById(R.id.sticker_popup_image)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(book.getResources(), R.drawable.saved_iphoneret)));
    }

    static void assertClose(int expected, int actual) {
        // Sums the absolute red, green and blue differences (bits 16-23, 8-15 and 0-7), ignoring
        // alpha. For example, 0xFF102030 against 0xFF122A30 gives 2+10+0 = 12, which passes the
        // bound below 30. That slack absorbs JPEG compression.
        int diff = Math.abs((expected >> 16 & 0xFF) - (actual >> 16 & 0xFF)) + Math.abs((expected >> 8 & 0xFF) - (actual >> 8 & 0xFF))
                + Math.abs((expected & 0xFF) - (actual & 0xFF));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), diff < 30);
    }

    @Test
    public void theSliderScrollsThePlacematAndTheMatItselfDoesNot() {
        Activity home = Player.launch();
        StickerActivity book = openBook(home);
        View mat = book.findViewById(R.id.sticker_landscape_scroll_view);
        int[] middle = Player.centre(mat);
        // Dragging the mat itself 300 px left leaves its scroll position at zero.
        Player.drag(book, middle, new int[] {middle[0] - 300, middle[1]}, 0);
        assertEquals(0, mat.getScrollX());

        int[] slider = Player.centre(book.findViewById(R.id.scrollbar_slider));
        // Dragging the slider 300 px right scrolls the mat.
        Player.drag(book, slider, new int[] {slider[0] + 300, slider[1]}, 0);
        assertTrue(mat.getScrollX() > 0);
    }
}
