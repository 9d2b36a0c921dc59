/*
 * Holds app-wide static values: the log tag and switches, the game, scene and character enums, the
 * intent-extra keys those enums travel under, image asset name prefixes and fixed fit sizes. Every
 * field except FLURRY_API_KEY is non-final, so a change made at runtime is seen by every later
 * reader.
 */
package utils;

import android.graphics.Point;

public class Constants {
	
	// FLURRY
	public  static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	
	// DEBUG
	public static String TAG = "jd::";
	public static boolean DEBUG = false;
	/**
	 * Logger checks this before each write, so setting it false silences both d and e.
	 */
	public static boolean isLogEnabled = true;
	
	// ENUMS
	public enum GameType { MEMORY, PUZZLE, LIFT, CHARACTERS };
	public enum SceneType { AGRICULTURE, CONSTRUCTION };
	public enum CharacterType { JOHNNY, COREY, ALLIE, ZERO, GRADY, BARNEY, EDDIE, LUKE };
	
	// INTENT EXTRAS (keys)
	public static String GameTypeKey = "GAME_TYPE";
	public static String SceneTypeKey = "SCENE_TYPE";
	public static String CharacterTypeKey = "CHARACTER";
	
	// IMAGE ASSETS
	public static String CharacterAssetPrefixJohnny = "johnnytractor";
	public static String CharacterAssetPrefixCorey = "coreycombine";
	public static String CharacterAssetPrefixAllie = "alliegator";
	public static String CharacterAssetPrefixGrady = "gradygrader";
	public static String CharacterAssetPrefixEddie = "eddieexcavator";
	public static String CharacterAssetPrefixBarney = "barneybackhoe";
	
	// OTHER CONSTANTS
	public static int FIT_THRESHOLD = 15; 
	public static Point FIT_SIZE_IOS = new Point(922, 691);
	public static Point FIT_SIZE_IPAD = new Point(1024, 768);
}
