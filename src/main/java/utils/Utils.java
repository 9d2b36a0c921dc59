/*
 * Collects static helpers, mostly for scaling layouts designed for a 640-pixel-high screen to the
 * current display height. scaleViewGroup walks a view tree and resizes image-type views from their
 * bitmap size, using getScaledSizeWithView and getScale. For such views inside a RelativeLayout it
 * also scales the left and top margins. The remaining helpers load drawables by name, turn
 * drawables into bitmaps and map character types to asset prefixes. Others shuffle int arrays,
 * hide views, keep parents from intercepting touches and create a folder on external storage.
 */
package utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.Random;

public class Utils{

	public static void scaleView(Activity a, View v){
	    Point newSize = getScaledSizeWithView(a, v);
		// Writes the new size straight into the existing layout params, so the view must already
		// have params.
		v.getLayoutParams().width = newSize.x;
		v.getLayoutParams().height = newSize.y;
	}
	
	public static void scaleMargins(Activity a, View v){
		double scale = getScale(a);
		
	    // The cast requires RelativeLayout params.
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        DisplayMetrics metrics = a.getResources().getDisplayMetrics();
        
        // Margins grow by the screen scale and shrink by density over 2. A margin of 20 at scale
        // 2.0 and density 2.0 becomes 40; at density 3.0 it becomes 26. Right and bottom margins
        // are reset to 0.
        int newLeft = (int) Math.floor( params.leftMargin * scale * (2f / metrics.density) );
        int newTop = (int) Math.floor( params.topMargin * scale * (2f / metrics.density) );
		params.setMargins(newLeft, newTop, 0, 0);
		v.setLayoutParams(params);
	}

	public static Point getScaledSizeWithView(Activity a, View v){
		// Fallback size used when the view yields no bitmap.
		int origWidth = 960;
		int origHeight = 640;
		
		Bitmap b = getBitmapFromView(v);
		if (b != null) {
			origWidth = b.getWidth();
			origHeight = b.getHeight();
		} 
		
	    return getScaledSize(a, new Point(origWidth, origHeight));
	}

	public static Point getScaledSize(Activity a, Point origSize){
	    double scale = getScale(a);
		int newWidth = (int) Math.floor( origSize.x * scale );
		int newHeight = (int) Math.floor( origSize.y * scale );
		
	    return new Point(newWidth, newHeight);
	}
	
	public static double getScale(Activity a){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int height = displaymetrics.heightPixels;
		// Scale is display height over 640, so a 1280-pixel-high display gives 2.0 and a 480 one
		// gives 0.75.
		double scale = (float) height / (float)640;
		return scale;
	}
	
	public static void scaleViewGroup(Activity a, ViewGroup vg) {
	    for (int i = 0; i < vg.getChildCount(); i++) {
	        final View child = vg.getChildAt(i);

	        if ((child instanceof DragDropImageButton) || (child instanceof ImageButton) || (child instanceof StickerButton) || (child instanceof JigsawImageButton) || (child instanceof ImageView)) {
	        	// a tag of -1 excludes the view from scaling
	        	if (child.getTag() == null || Integer.parseInt(child.getTag().toString()) != -1) {
	        		// A tag that is not an integer string makes parseInt throw
	        		// NumberFormatException.
	        		scaleView(a, child);
	        		// DragDropImageButton views get their size scaled but keep their margins.
	        		if (!(child instanceof DragDropImageButton)) {
	        			if (child.getParent() instanceof RelativeLayout) {
	        				scaleMargins(a, child);
	        			}
	        		}
	        	}
	        }
	        
	        // Recursion descends only into nested containers of these four kinds; other ViewGroups
	        // are not visited.
	        if ((child instanceof RelativeLayout) || (child instanceof LinearLayout) || (child instanceof ScrollView) || (child instanceof HorizontalScrollView)) {
	        	scaleViewGroup(a, (ViewGroup) child);
	        }
	    }
	}
	
	/**
	 * Returns null when the view holds neither drawable kind, and callers such as
	 * getScaledSizeWithView then use their fallback size.
	 */
	public static Bitmap getBitmapFromView(View v) {
		Bitmap b = null;
		if (v instanceof ImageButton) {
			// see if it's a state list drawable, otherwise a bitmap drawable.
			if (((ImageButton)v).getDrawable() instanceof StateListDrawable) {
				StateListDrawable d = (StateListDrawable) ((ImageButton)v).getDrawable();
				b = drawableToBitmap(d);
			} else if (((ImageButton)v).getDrawable() instanceof BitmapDrawable) {
				// Returns the drawable's own bitmap, not a copy.
				b = ((BitmapDrawable) ((ImageButton)v).getDrawable()).getBitmap();
			}
		} else if (v instanceof ImageView) {
			// see if it's a bitmap drawable, otherwise an animation drawable in the background
			if (((ImageView)v).getDrawable() instanceof BitmapDrawable) {
				b = ((BitmapDrawable) ((ImageView)v).getDrawable()).getBitmap();
			} else if (((ImageView)v).getBackground() instanceof AnimationDrawable) {
				AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView)v).getBackground();
				Drawable d = frameAnimation.getCurrent();
				b = drawableToBitmap(d);
			}
		}
		return b;
	}
	
	public static Bitmap drawableToBitmap (Drawable drawable) {
		Bitmap bitmap;
		 
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Non-bitmap drawables are drawn into a new ARGB bitmap of their intrinsic size. A
			// drawable without an intrinsic size reports -1, which createBitmap rejects.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap); 
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
	 
		return bitmap;
	}
	
	public static Drawable getDrawableFromString(Activity a, String drawable) {
        Resources res = a.getResources();
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws
        // Resources.NotFoundException.
        final int resID = res.getIdentifier(drawable, "drawable", a.getPackageName());
        Drawable newImage = res.getDrawable(resID);
        return newImage;        
	}
	
	public static String getCharacterPrefix(Constants.CharacterType type) {
        String characterPrefix;
        switch (type) {
            case JOHNNY:
                characterPrefix = Constants.CharacterAssetPrefixJohnny;
                break;
            case COREY:
                characterPrefix = Constants.CharacterAssetPrefixCorey;
                break;
            case ALLIE:
                characterPrefix = Constants.CharacterAssetPrefixAllie;
                break;
            case GRADY:
                characterPrefix = Constants.CharacterAssetPrefixGrady;
                break;
            case BARNEY:
                characterPrefix = Constants.CharacterAssetPrefixBarney;
                break;
            case EDDIE:
                characterPrefix = Constants.CharacterAssetPrefixEddie;
                break;
            default:
                // Any type without its own case falls back to the JOHNNY prefix.
                characterPrefix = Constants.CharacterAssetPrefixJohnny;
                break;
        }
		return characterPrefix;
	}

    public static void shuffleArray( int[] ar ){
      Random rnd = new Random();
      // Fisher–Yates shuffle: each step swaps position i with a random index from 0 to i, so every
      // ordering is equally likely. Arrays of length 0 or 1 are left unchanged.
      for ( int i = ar.length - 1; i > 0; i-- )
      {
        int index = rnd.nextInt( i + 1 );
        // Simple swap
        int a = ar[index];
        ar[index] = ar[i];
        ar[i] = a;
      }
    }
    
    public static void setAlphaToZero(View v) {
        // A zero-length animation from alpha 0 to 0 with fillAfter keeps the view drawn fully
        // transparent. The view's alpha property and its layout stay unchanged.
        AlphaAnimation anim = new AlphaAnimation(0.00f, 0.00f);
        anim.setDuration(0);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
    
	public static void disableTouchTheft(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
           public boolean onTouch(View view, MotionEvent motionEvent) {
              // Every event of the gesture asks the parent again not to intercept. Only ACTION_UP
              // lifts the request.
              view.getParent().requestDisallowInterceptTouchEvent(true);
              int action = motionEvent.getAction();
              switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                   view.getParent().requestDisallowInterceptTouchEvent(false);
                   break;
              }
              // Returning false leaves the event to the view's own handling.
              return false;
           }
        });
     }
    
    public static File getExternalDirectory() {
        // Creates the folder under the external storage root on first use.
        File ext = new File(Environment.getExternalStorageDirectory()+"/DravoTec");
        if (!ext.exists())
            ext.mkdir();
        return ext;
    }

}
