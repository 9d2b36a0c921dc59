/*
 * Shows a short burst animation over a RelativeLayout, either centered on a point or centered in
 * the layout. Each call adds a new ImageView whose background is the burst animation, positions
 * it, starts the frames and removes that view again 500 ms later.
 */
package utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

public class AnimatedBurst {

	private static ImageView initBurst(Activity activity) {
		
		ImageView burst = new ImageView(activity);
		
		burst.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		burst.setBackgroundResource(R.anim.burst_gif);
		burst.setAdjustViewBounds(true);
		burst.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		return burst;
	}
	
	private static void animateBurst(final RelativeLayout view, final ImageView burst) {
		
		// The cast relies on initBurst having set the background from the burst animation
		// resource.
		AnimationDrawable frameAnimation = (AnimationDrawable) burst.getBackground();
		frameAnimation.start();
		
		// new Handler() binds to the calling thread's looper, so the removal runs on the thread
		// that started the burst.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				view.removeView(burst);
			}
		}, 500);
	}

	public static void playAt(Activity activity, RelativeLayout view, int marginLeft, int marginTop) {
		
		ImageView burst = initBurst(activity);
		view.addView(burst);
		
		Utils.scaleView(activity, burst);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) burst.getLayoutParams();
		Point size = Utils.getScaledSizeWithView(activity, burst);
		// Subtracting half the scaled size centers the burst on the point: a 200x100 burst at
		// (300, 400) gets margins (200, 350).
		layoutParams.setMargins(marginLeft - (int)Math.floor(size.x / 2.0f), marginTop - (int)Math.floor(size.y / 2.0f), 0, 0);
		burst.setLayoutParams(layoutParams);
		
		animateBurst(view, burst);
	}
	
	public static void playInView(Activity activity, RelativeLayout view) {
		
		Point newSize = new Point(view.getWidth(), view.getHeight());
		
		ImageView burst = initBurst(activity);
		view.addView(burst);
		
		// Width and height both take 80% of the parent's width, giving a square: a 500-wide parent
		// yields 400x400.
		burst.getLayoutParams().width = (int)(newSize.x * 0.80f);
		burst.getLayoutParams().height = (int)(newSize.x * 0.80f);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) burst.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		burst.setLayoutParams(layoutParams);
		
		animateBurst(view, burst);
	}
	
}
