/*
 * Lets an image button be dragged inside a RelativeLayout by rewriting its left and top margins as
 * touch events arrive. Callers add it to a RelativeLayout, then call updateLayoutParams, which
 * caches the parent and the layout params that setMargins and the move handling use. A press
 * records the grab point and brings the button to front, a move shifts the margins by the finger's
 * travel within the parent and the chosen orientation, and a release reports the drop; a
 * DragDropListener is told of each step.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragDropImageButton extends JigsawImageButton
{
	public enum DragOrientation
	{
		HORIZONTAL, VERTICAL, BOTH
	}	
	
	private static final int START_DRAGGING = 0;
	private static final int STOP_DRAGGING = 1;
	
	private RelativeLayout parent;
	private RelativeLayout.LayoutParams layoutParams;
	private int status;
	private DragOrientation dragOrientation = DragOrientation.BOTH;
	/**
	 * minX and maxX are only stored and returned here; the drag limits below come from the
	 * parent's size instead.
	 */
	private int minX = 0;
	private int maxX = 0;	
	/**
	 * Touch position at ACTION_DOWN in the button's own coordinates, kept fixed during the drag
	 * because the button moves along with the finger.
	 */
	private int lastX = 0;
	private int lastY = 0;
	/**
	 * Extra offset added to both margins on every move; set through setTouchDifference.
	 */
	private int lastDifferenceX = 0;
	private int lastDifferenceY = 0;
	private boolean isResizable = true;
	/**
	 * Width captured at the first press when the button is not resizable; 0 until then.
	 */
	private int scaledWidth = 0;
	public DragDropListener dragDropListener;
	
	// Default Constructors
	public DragDropImageButton(Context context) 
	{
		super(context);	  
		initDefaultProperties();		
	}
	
	public DragDropImageButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initDefaultProperties();
	}

	public DragDropImageButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initDefaultProperties();
	}
	
	private void initDefaultProperties()
	{
		// Dragging may start on any pixel, so the base class skips its transparent-pixel test.
		allowTransparentTouches = true;
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setPadding(0, 0, 0, 0);
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev)  
	{
        Logger.d("ON INTERCEPT");
        return true;
    }
	
	public void updateLayoutParams()
	{
		assert(getParent() instanceof RelativeLayout) : "DragDropImageButton must be child of RelativeLayout";				
		parent = (RelativeLayout)getParent();
		layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
        // maxX defaults to the parent's width at the time of this call, which is 0 if the parent
        // has not been laid out yet.
        maxX = parent.getWidth();
	}
	
	// Only left and top are applied; right and bottom are reset to 0
	public void setMargins(int left, int top, int right, int bottom)
	{
		assert(layoutParams != null) : "Must call updateLayoutParams() before setting margins";		
		layoutParams.setMargins(left, top, 0, 0);
		setLayoutParams(layoutParams);
	}

	public void setTouchDifference(int x, int y)
	{
		lastDifferenceX = x;
		lastDifferenceY = y;
	}
	
	//----------------------------------------------------------------------------------------------
	
	public void setDragOrientation(DragOrientation orientation)
	{
		dragOrientation = orientation;
	}
	
	public int getMinX() {
		return minX;
	}
	
	public int getMaxX() {
		return maxX;
	}
	
	public void setMinX(int m) {
		minX = m;
	}
	
	public void setMaxX(int m) {
		maxX = m;
	}
	
	//----------------------------------------------------------------------------------------------
	
	public boolean onLongClick(View v) {
		Logger.d("DragDrop Image Button");
		return true;
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
        boolean fallout = false;
        if(isEnabled())
        {
	        boolean handled = super.onTouchEvent(event);
	        if (handled) {	            
				// Only a press the base class handled starts a drag; a press it rejected leaves
				// status unchanged.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(!isResizable && scaledWidth == 0)
					{
						scaledWidth = getWidth();					
					}
					
					status = START_DRAGGING;
					lastX = (int) event.getX();
					lastY = (int) event.getY();				
					bringToFront();
					if(dragDropListener != null)
						dragDropListener.pickedUp(this);					
				}
	        }
	        
	        // Release is handled even if the base class rejected the event; dropped gets the
	        // button's current left and top within the parent.
	        if(event.getAction() == MotionEvent.ACTION_UP){
	            status = STOP_DRAGGING;
	            if(dragDropListener != null)
	            	dragDropListener.dropped(this, getLeft(), getTop());
	        }
	        else
	        {
		        if(event.getAction() == MotionEvent.ACTION_MOVE && status == START_DRAGGING)
		        {   
		        	Logger.d("MARG: " + layoutParams.leftMargin + " and " + layoutParams.rightMargin);
		        	// Event coordinates are relative to the button, which has already moved with
		        	// the finger, so the distance from the grab point is the step since the last
		        	// layout: leftMargin 100, grabbed at x 30, move at x 45 gives newX 115.
		        	int dx = ((int) event.getX()) - lastX;
		        	int dy = ((int) event.getY()) - lastY;
		        	int newX = (dragOrientation == DragOrientation.BOTH || dragOrientation == DragOrientation.HORIZONTAL) ? (layoutParams.leftMargin + dx) : layoutParams.leftMargin;
		        	int newY = (dragOrientation == DragOrientation.BOTH || dragOrientation == DragOrientation.VERTICAL) ? (layoutParams.topMargin + dy) : layoutParams.topMargin;
		        	
		        	// Only the first exceeded bound in this chain is clamped per event; if another
		        	// bound is still exceeded, the check below skips the whole move.
		        	if( newX < 0 ) {
		        		newX = 0;
		        	}
		        	else if(newY < 0) {
		        		newY = 0;
		        	}
		        	else if (newX > parent.getWidth()-this.getWidth()) {
		        		newX = parent.getWidth()-this.getWidth();
		        	}
		        	else if (newY > parent.getHeight()-this.getHeight()) {
		        		newY = parent.getHeight()-this.getHeight();
		        	}	        	

		        	if (newX <= parent.getWidth()-this.getWidth() && newX >= 0 && newY <= parent.getHeight()-this.getHeight() && newY >= 0)
		        	{
			        	layoutParams.setMargins(lastDifferenceX + newX, lastDifferenceY + newY, 0, 0);
			        	setLayoutParams(layoutParams);
			        	// The listener gets newX and newY without the touch difference added.
			        	if(dragDropListener != null)
			        		dragDropListener.dragged(this, newX, newY);
		        	}
		        }
		        
		        // Returns the base result for non-release events; a release or a disabled button
		        // returns false.
		        fallout = handled;
	        }
        }
        return fallout;
    } 
	
	public interface DragDropListener
	{
		public void pickedUp(DragDropImageButton button);
		public void dropped(DragDropImageButton button, int left, int top);
		public void dragged(DragDropImageButton button, int left, int top);
		public void longPress(DragDropImageButton button);
	}
	
	public int getScaledWidth()
	{
		// Falls back to the live width until a non-resizable button has been pressed once.
		return scaledWidth == 0 ? getWidth() : scaledWidth;
	}
	
	public boolean getIsResizable()
	{
		return isResizable;
	}
	
	public void setIsResizable(boolean _resizable)
	{
		isResizable = _resizable;
	}

}
