/*
 * Builds a sticker cell that stacks a framed thumbnail under a draggable copy of the same image,
 * and decides whether a press on the draggable copy is a selection or part of a scroll. A press
 * starts a 150 ms timer. If the static isScrolling flag of StickerSelectScrollView turns true
 * while the timer runs, the timer is cancelled through the handler. Otherwise the draggable is
 * handed the outer touch listener and the StickerListener receives longPress. setTag swaps both
 * images to the matching numbered drawable.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

public class StickerLayout extends RelativeLayout {
	
	/**
	 * Handed to the draggable only when a press outlasts the timer. onFinish reads the field at
	 * that moment, so it may be assigned after construction.
	 */
	public View.OnTouchListener touchListener;
	/**
	 * Must be set before the first touch, because ACTION_DOWN calls startListeningForScroll on it
	 * with no null check.
	 */
	public StickerListener stickerListener;
	public DragDropSticker stickerDraggable;
	public ImageView stickerThumbnail;
	
	private boolean addedSticker;
	
	/**
	 * Callbacks to the owner. Within this class only longPress and startListeningForScroll are
	 * invoked.
	 */
	public interface StickerListener {
		public void longPress(StickerLayout stickerLayout);
		public void touchedDown(StickerLayout stickerLayout);
		public void touchedUp(StickerLayout stickerLayout);
		public void dropped(StickerLayout stickerLayout, int x, int y);
		public void startListeningForScroll(StickerLayout stickerLayout);
	}
	
	public StickerLayout(Context context) {
		super(context);
		initDefaultProperties();
	}
	
	public StickerLayout(Context context, View.OnTouchListener li) {
		super(context);
		this.touchListener = li;
		initDefaultProperties();
	}

	public StickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaultProperties();
	}
	
	public StickerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaultProperties();
	}
	
	/**
	 * Requires an Activity context, since drawables are looked up through Utils with a cast to
	 * Activity. It installs LinearLayout params centred horizontally, so it expects a LinearLayout
	 * parent.
	 */
	private void initDefaultProperties() {
		LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llparams.gravity = Gravity.CENTER_HORIZONTAL;
		
		setLayoutParams(llparams);
		setClipChildren(true);
		
		stickerThumbnail = new ImageView(this.getContext());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		stickerThumbnail.setLayoutParams(params2);
		stickerThumbnail.setImageResource(R.drawable.sticker_1_thumb);
		stickerThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
		stickerThumbnail.setBackgroundResource(R.drawable.stickerbox);
		stickerThumbnail.setAdjustViewBounds(true);
		stickerThumbnail.setPadding(0,0,0,0);
		// The thumbnail is added first, so the draggable added next draws on top of it.
		this.addView(stickerThumbnail);
		
		stickerDraggable = new DragDropSticker(this.getContext());
		stickerDraggable.setAdjustViewBounds(true);
		stickerDraggable.setImageDrawable(Utils.getDrawableFromString((Activity) this.getContext(),"sticker_1_thumb"));
		this.addView(stickerDraggable);
		
		stickerDraggable.updateLayoutParams();
		
		stickerDraggable.setParentLayout(this);
		stickerDraggable.setOnTouchListener(this.touchListener);

		// This selection listener replaces the one set on the line above, and stays until a press
		// completes; onFinish then swaps touchListener in.
		stickerDraggable.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean eventHandled = false;
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					Logger.d("StickerDraggable Touch Listener - TOUCH UP");
					// Releasing before 150 ms cancels the timer, so no selection happens.
					if (downPresstimer != null) {
						downPresstimer.cancel();
						downPresstimer = null;
					}
					eventHandled = true;
					break;

				case MotionEvent.ACTION_DOWN:
					Logger.d("StickerDraggable Touch Listener - TOUCH DOWN");
					stickerListener.startListeningForScroll(StickerLayout.this);
					// a press held for 150 ms without scrolling selects the sticker
					downPresstimer = new CountDownTimer(150, 1) {
				         // Ticks roughly every millisecond. The first tick that sees the shared
				         // scroll flag set posts a message, so the timer is stopped from the
				         // handler rather than inside its own callback.
				         public void onTick(long millisUntilFinished) {
				             
				        	 if (StickerSelectScrollView.isScrolling == true) {
				        		 Logger.d("TOUCHDOWN TIMER STOP *scrolled*: " + millisUntilFinished + " " + StickerSelectScrollView.isScrolling);
				                 handler.sendEmptyMessage(0);
				        	 }
				         }
				         
				         public void onFinish() {  
				        	 Logger.d("selected sticker!");
				        	 // From here on the draggable is driven by touchListener instead of
				        	 // this selection listener.
				        	 stickerDraggable.setOnTouchListener(touchListener);
				        	 stickerListener.longPress(StickerLayout.this);
				         }
				       };
				       downPresstimer.start();
					// The down event is not consumed here, so it also reaches the view's own
					// handling.
					eventHandled = false;
					break;

				case MotionEvent.ACTION_MOVE:
					Logger.d("StickerDraggable Touch Listener - TOUCH MOVE");
					eventHandled = true;
					break;
					
				}
				
				return eventHandled;
			}
		});
	}

	/**
	 * Aborts a pending selection. It has no effect when no timer is running.
	 */
	public void cancelStickerSelect() {
		stopPressDownTimer();
	}
	
	private void stopPressDownTimer() {
		if (downPresstimer != null) {
			Logger.d("TOUCHDOWN TIMER 3 ------------------ : " + StickerSelectScrollView.isScrolling);
			downPresstimer.cancel();
			downPresstimer = null;
			// Also clears the shared scroll flag, so the next press starts with isScrolling false.
			StickerSelectScrollView.isScrolling = false;
		}
	}
	
	private CountDownTimer downPresstimer;
	private long then;
	/**
	 * Bound to the looper of the thread that builds the view. Any message, whatever its contents,
	 * stops the press timer.
	 */
	private final Handler handler = new Handler() {
		@Override
	    public void handleMessage(Message msg) {
			stopPressDownTimer();
	    }
	};
	
	/**
	 * Overloads View.setTag with an int and loads drawables by a name built from it. Tag 3 gives
	 * "sticker_3_thumb" for both the thumbnail and the draggable. A name with no matching resource
	 * makes the lookup throw.
	 */
	public void setTag(int tag) {
		super.setTag(tag);
		stickerThumbnail.setImageDrawable(Utils.getDrawableFromString((Activity) this.getContext(),"sticker_"+tag+"_thumb"));
		stickerDraggable.setImageDrawable(Utils.getDrawableFromString((Activity) this.getContext(),"sticker_"+tag+"_thumb"));	
	}
	
	public void setMargins (int left, int top, int right, int bottom) {
		// The cast holds only while the params are still the LinearLayout.LayoutParams set at
		// construction.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		this.setLayoutParams(params);
	}
	
	// Returns the center point of this layout in its own coordinates
	public Point getCenter() {
		int centerX, centerY;

		// Floors half the size, so a width of 101 gives 50.
		centerX = (int) Math.floor((float)StickerLayout.this.getWidth()/2);
		centerY = (int) Math.floor((float)StickerLayout.this.getHeight()/2);			

		Point p = new Point(centerX, centerY);

		return p;

	}
}
