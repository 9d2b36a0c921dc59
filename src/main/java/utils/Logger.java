/*
 * Writes debug and error messages to the Android log under Constants.TAG, only while
 * Constants.isLogEnabled is true.
 */
package utils;

import android.util.Log;

public class Logger {
	
	public static void d(String msg) {
		if(Constants.isLogEnabled) {
			Log.d(Constants.TAG, msg);
		}
	}
	
	public static void e(String msg) {
		if(Constants.isLogEnabled) {
			Log.e(Constants.TAG, msg);
		}
	}
}
