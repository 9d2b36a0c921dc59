/*
 * Image button shown as a selectable sticker in a LinearLayout, centered horizontally and drawn
 * over the sticker box background. Each tap while enabled is passed to the StickerLayoutListener,
 * which must be set before the first tap because it is called without a null check.
 */
package utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravotec.dravotec.R;

public class StickerButton extends ImageButton
{
	public StickerLayoutListener stickerLayoutListener;	
	
	// Default Constructors
	public StickerButton(Context context) 
	{
		super(context);	  
		initDefaultProperties();		
	}
	
	public StickerButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initDefaultProperties();
	}

	public StickerButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initDefaultProperties();
	}
	
	private void initDefaultProperties()
	{
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		setLayoutParams(params);
		// FIT_XY stretches the image to fill the button regardless of its aspect ratio.
		setScaleType(ImageView.ScaleType.FIT_XY);
		setBackgroundResource(R.drawable.stickerbox);
		setAdjustViewBounds(true);
		setPadding(0, 0, 0, 0);
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(isEnabled())
					stickerLayoutListener.isSelected(StickerButton.this);
			}
		});
		
	}
	
	public void setMargins(int left, int top, int right, int bottom)
	{
		// The cast holds while the parent keeps the LinearLayout params set at construction.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
		layoutParams.setMargins(left, top, right, bottom);
		setLayoutParams(layoutParams);
	}
	
	public Point getCenter()
	{
        // Center in the button's own coordinates: a 101x80 button gives (50, 40).
        Point center = new Point((int)Math.floor(getWidth() / 2.0f), (int)Math.floor(getHeight() / 2.0f));
        return center;
	}

	
	public interface StickerLayoutListener
	{
		public void isSelected(StickerButton eventButton);
	}
}
