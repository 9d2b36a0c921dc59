/*
 * Provides a ScrollView whose static isScrolling flag is shared by every instance and read by the
 * press timer in StickerLayout. Each construction resets that flag to false.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class StickerSelectScrollView extends ScrollView {

    public StickerSelectScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isScrolling = false;
    }

    public StickerSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isScrolling = false;
    }

    public StickerSelectScrollView(Context context) {
        super(context);
        isScrolling = false;
    }
    
    /**
     * Static, so one flag serves all instances. Nothing in this class sets it to true.
     */
    static public boolean isScrolling = false;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.d("StickerSelectScrollView - Intercept Touch Event");

        //Forward it to super class, so that scrolling functionality is not affected
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Not an override of onTouchEvent. It scrolls so that the event's raw screen coordinates
     * become the scroll offsets.
     */
    protected void onTouchEventListener(MotionEvent evt) {
        scrollTo((int)evt.getRawX(),(int)evt.getRawY());
    } 
}
