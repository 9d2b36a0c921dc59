/*
 * Persists one sticker position per page as two int preferences in the app's private settings
 * file, and can wipe that file.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

public class StickerStorage {

	private static final String STICKER_PREFIX = "SOME_STRING_VALUE";
    private static final String APP_SETTINGS = "com.dravotec.dravotec.settings";

    private StickerStorage() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
    }
    
    public static Point getLocationForSticker(Context context, int page) {
    	// Keys are the prefix, the page number and an axis suffix, so page 4 reads prefix+"4_x"
    	// and prefix+"4_y". A missing key defaults to -1, and null is returned if either axis is
    	// -1. A saved coordinate of -1 therefore reads back as no location.
    	int x = getSharedPreferences(context).getInt(STICKER_PREFIX+page+"_x", -1);
    	int y = getSharedPreferences(context).getInt(STICKER_PREFIX+page+"_y", -1);
    	if (x != -1 && y != -1) {
    		Point p = new Point(x, y);
    		return p;
    	}
    	return null;
    }
    
    public static void setLocationForSticker(Context context, int page, Point location) {
    	// location must be non-null. commit writes synchronously before returning.
    	SharedPreferences.Editor editor = getSharedPreferences(context).edit();
    	editor.putInt(STICKER_PREFIX+page+"_x", location.x);
    	editor.putInt(STICKER_PREFIX+page+"_y", location.y);
        editor.commit();
    }
    
    public static void clearAllStickers(Context context) {
    	SharedPreferences.Editor editor = getSharedPreferences(context).edit();
    	// Removes every key in the settings file, not only the sticker positions.
    	editor.clear();
        editor.commit();
    }

}
