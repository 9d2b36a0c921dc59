/*
 * A memory-game card built as a RelativeLayout holding two image buttons, the face and the backing
 * stacked over it. Tapping either button while the layout is enabled reports the card to the
 * FlipCardListener as selected. reveal and conceal set the revealed flag at once, animate only the
 * backing, which uncovers or covers the face, and call the listener when the animation ends.
 * setTag picks the face picture by number and scene.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

public class FlipCardLayout extends RelativeLayout
{
	/**
	 * Must be set before the first tap, reveal or conceal, since every callback calls it without a
	 * null check.
	 */
	public FlipCardListener flipCardListener;
	public ImageButton cardBacking;
	public ImageButton cardFace;
	private boolean isRevealed = false;
	/**
	 * Only the scene constructor sets this; the XML constructors leave it null, which selects the
	 * construction images.
	 */
	private Constants.SceneType sceneType;
		
	public FlipCardLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs); 
		initDefaultProperties();
	}

	public FlipCardLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initDefaultProperties();
	}	
	
	public FlipCardLayout(Context context, Constants.SceneType scene) 
	{
		super(context);
		sceneType = scene;
		initDefaultProperties();
	}
	
	@SuppressWarnings("deprecation")
	private void initDefaultProperties()
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
        setClipChildren(true);
			
		cardFace = new ImageButton(getContext());
		cardFace.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	

		// Initial face image, replaced once setTag is called.
		if (sceneType == Constants.SceneType.AGRICULTURE) {
			cardFace.setImageResource(R.drawable.memoryag_card2);
		} else {
			cardFace.setImageResource(R.drawable.memorycon_card2);
		}		
		cardFace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		cardFace.setBackgroundColor(0x00000000);
		cardFace.setAdjustViewBounds(true);
		cardFace.setPadding(0, 0, 0, 0);                
		cardFace.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if(isEnabled())
					flipCardListener.isSelected(FlipCardLayout.this);    	  
			}
		});
		// Adding the face first puts it beneath the backing, since later children draw on top.
		addView(cardFace);
		
		cardBacking = new ImageButton(getContext());
		cardBacking.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		if (sceneType == Constants.SceneType.AGRICULTURE) {
			cardBacking.setImageResource(R.drawable.memoryag_card1);
		} else {
			cardBacking.setImageResource(R.drawable.memorycon_card1);
		}
		cardBacking.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		cardBacking.setBackgroundColor(0x00000000);
		cardBacking.setAdjustViewBounds(true);
		cardBacking.setPadding(0, 0, 0, 0);                
		cardBacking.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if(isEnabled())
					flipCardListener.isSelected(FlipCardLayout.this);    	  
			}
		});
		addView(cardBacking);
	}
	
	/**
	 * Overloads View.setTag with an int, stores it boxed so getTag returns an Integer, and loads
	 * the face drawable by name: tag 5 in the agriculture scene loads memoryag_card5. The context
	 * must be an Activity.
	 */
	public void setTag(int tag)
	{ 
		super.setTag(Integer.valueOf(tag)); 

		if (sceneType == Constants.SceneType.AGRICULTURE) {
			cardFace.setImageDrawable(Utils.getDrawableFromString((Activity)getContext(), "memoryag_card" + tag));
		} else {
			cardFace.setImageDrawable(Utils.getDrawableFromString((Activity)getContext(), "memorycon_card" + tag));
		}
	}
	
	public void setMargins(int left, int top, int right, int bottom)
	{
		// The cast only succeeds once a LinearLayout parent has supplied its own params; the
		// RelativeLayout params set in initDefaultProperties would throw ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
		layoutParams.setMargins(left, top, right, bottom);
		setLayoutParams(layoutParams);
	}
	
	public boolean isRevealed()
	{
		return isRevealed;
	}
	
	public void reveal()
	{
		// The flag flips before the animation runs, so isRevealed reads true while the backing is
		// still fading.
		isRevealed = true;
		Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.card_alpha_fade_out);  
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				flipCardListener.isRevealed(FlipCardLayout.this);			
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		cardBacking.startAnimation(fadeAnimation);
	}
	
	public void conceal()
	{
		isRevealed= false;
		Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.card_alpha_fade_in);  
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				flipCardListener.isConcealed(FlipCardLayout.this);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		cardBacking.startAnimation(fadeAnimation);
	}
	
	public Point getCenter()
	{
        // Center in the card's own coordinates, not the parent's: a 101x80 card gives (50, 40).
        Point center = new Point((int)Math.floor(getWidth() / 2.0f), (int)Math.floor(getHeight() / 2.0f));
        return center;
	}
	
	public interface FlipCardListener
	{
		public void isConcealed(FlipCardLayout eventButton);
		public void isRevealed(FlipCardLayout eventButton);	
		public void isSelected(FlipCardLayout eventButton);
	}
}
