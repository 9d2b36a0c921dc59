/*
 * Image button that acts as a sticker inside a RelativeLayout, placed through its margins, with no
 * touch handling of its own. Once it has been added, updateLayoutParams caches the parent and the
 * layout params. setOffset then records how far the sticker's corner sits from a reference point,
 * and moveSticker reapplies that distance to a new point, so the sticker keeps its position
 * relative to that point. It also holds a StickerLayout reference for callers.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DragDropSticker extends JigsawImageButton
{
	private RelativeLayout parent;
	private int offSetX = 0;
	private int offSetY = 0;
	private int minX = 0;
	private int maxX = 0;	

	private RelativeLayout.LayoutParams layoutParams;
	private StickerLayout stickerLayoutParent;
	
	// Default Constructors
	public DragDropSticker(Context context) 
	{
		super(context);	  
		initDefaultProperties();		
	}
	
	public DragDropSticker(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initDefaultProperties();
	}

	public DragDropSticker(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initDefaultProperties();
	}
	
	private void initDefaultProperties()
	{
		
		allowTransparentTouches = true;
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setPadding(0, 0, 0, 0);
	}
	
	public void updateLayoutParams()
	{
		assert(getParent() instanceof RelativeLayout) : "DragDropSticker must be child of RelativeLayout";				
		parent = (RelativeLayout)getParent();
		layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
        maxX = parent.getWidth();
	}
	
	// Only left and top are applied; right and bottom are reset to 0
	public void setMargins(int left, int top, int right, int bottom)
	{
		assert(layoutParams != null) : "Must call updateLayoutParams() before setting margins";		
		layoutParams.setMargins(left, top, 0, 0);
		setLayoutParams(layoutParams);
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
	
	public RelativeLayout.LayoutParams moveSticker(RelativeLayout.LayoutParams layoutParams, int _newX, int _newY) {
		// Mutates and returns the given params without applying them, so callers must pass them to
		// setLayoutParams; an offset of 20 and a new x of 150 give a left margin of 170.
		layoutParams.setMargins(offSetX + _newX, offSetY + _newY, layoutParams.rightMargin, layoutParams.bottomMargin);
		return layoutParams;
	}
	
	public void setOffset(int _newX, int _newY)
	{
		// Requires updateLayoutParams first: a left margin of 120 with _newX 100 stores an offset
		// of 20.
		offSetX = layoutParams.leftMargin - _newX;
		offSetY = layoutParams.topMargin - _newY;
	}
	
	public int getOffsetX()
	{
		return offSetX;
	}
	public int getOffsetY()
	{
		return offSetY;
	}
	
	public RelativeLayout.LayoutParams getStickerLayoutParams()
	{
		return layoutParams;
	}
	
	public StickerLayout getParentLayout()
	{
		return stickerLayoutParent;
	}
	
	public void setParentLayout(StickerLayout _sl)
	{
		stickerLayoutParent = _sl;
	}
	
}
