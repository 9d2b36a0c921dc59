package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens the way the app does and touches them the way a finger would. */
final class Player {
    private Player() {}

    /** The activity that the manifest names as MAIN/LAUNCHER, resolved through PackageManager. */
    static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no launcher activity", intent);
        return open(intent);
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last, opened. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return open(intent);
    }

    /** A won game: the sticker book was started and the game closed. */
    static void assertOpenedStickerBook(Activity game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(StickerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Screen coordinates of a view's centre. */
    static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Sends one touch event through the activity's window, then lets a frame pass. */
    static void touch(Activity activity, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle(20);
    }

    /** A finger put down on the view's centre and lifted. */
    static void tap(Activity activity, View view) {
        int[] at = centre(view);
        touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(activity, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A finger put down at from, moved in steps to to, and lifted there. */
    static void drag(Activity activity, int[] from, int[] to, long holdMillis) {
        touch(activity, MotionEvent.ACTION_DOWN, from[0], from[1]);
        idle(holdMillis);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            touch(activity, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps);
        }
        touch(activity, MotionEvent.ACTION_UP, to[0], to[1]);
    }
}
