/*
 * Image button that can ignore touches landing on fully transparent pixels of its image. It keeps
 * a bitmap snapshot of itself, taken by Utils.getBitmapFromView in the XML constructors and again
 * whenever the image changes, and tests each touch point against that snapshot unless
 * allowTransparentTouches is set.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class JigsawImageButton extends ImageButton {
	
	// Variables
	private Bitmap bitmap = null;
	/**
	 * The Context-only constructor leaves bitmap null until an image is set, and the check below
	 * reads it whenever this is false.
	 */
	protected boolean allowTransparentTouches = false;
	
	// Default Constructors
	public JigsawImageButton(Context context) 
	{
		super(context);
		// This constructor only sets a transparent background and takes no snapshot.
		setBackgroundColor(0x00ffffff);
	}	
	
	public JigsawImageButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initialize();
	}

	public JigsawImageButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initialize();
	}
	
	protected void initialize()	{
		bitmap = Utils.getBitmapFromView(this);
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initialize();
	}
	
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initialize();
	}
	
	public void setAllowTransparentTouches(boolean allow)
	{
		allowTransparentTouches = allow;
	}
	
	@SuppressWarnings("deprecation")
	@Override
    public boolean onTouchEvent (MotionEvent event) {

        int x = (int)event.getX();
        int y = (int)event.getY();
        Rect r = new Rect();
        this.getDrawingRect(r);        

        // Ignore touches on fully transparent pixels of the image
        if (r.contains (x, y) && !allowTransparentTouches && x >= 0 && x < bitmap.getWidth() && y >= 0 && y < bitmap.getHeight() && bitmap.getPixel(x, y) == 0) {
        	return false;
        }
        
        return super.onTouchEvent(event);
    }
	
	public Point getCenter()
	{
        // Center in the parent's coordinates: left 10 and width 101 give x 60.
        Point center = new Point(getLeft() + (int)Math.floor(getWidth() / 2.0f), getTop() + (int)Math.floor(getHeight() / 2.0f));
        return center;
	}
}
