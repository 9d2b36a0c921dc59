package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that holds the sticker placemat. StickerActivity scrolls it from the
 * slider.
 */
public class StickerScrollView extends HorizontalScrollView {

    public StickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
