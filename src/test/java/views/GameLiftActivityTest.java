/*
 * Robolectric tests for the lift-the-flap game. The flaps helper collects the JigsawImageButton
 * children of whichever scene group is visible. The lift helper taps one flap and gives its
 * animation time to run. The tests check that lifting all four distinct flaps of either scene
 * opens the sticker book, and that lifting the same flap twice counts only once. Two further tests
 * cover touches on a flap's transparent pixels and a screen opened with no scene.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dravotec.dravotec.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.JigsawImageButton;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class GameLiftActivityTest {

    /** The flaps of the scene that the lift game shows. */
    static List<JigsawImageButton> flaps(Activity game) {
        List<JigsawImageButton> flaps = new ArrayList<>();
        for (int group : new int[] {R.id.scene_agriculture, R.id.scene_construction}) {
            ViewGroup scene = (ViewGroup) game.findViewById(group);
            // The isShown test sits in the loop condition, so a hidden scene group adds nothing
            // and only the visible scene's flaps are collected. Children of other types are
            // skipped.
            for (int i = 0; scene.isShown() && i < scene.getChildCount(); i++) {
                if (scene.getChildAt(i) instanceof JigsawImageButton) {
                    flaps.add((JigsawImageButton) scene.getChildAt(i));
                }
            }
        }
        return flaps;
    }

    static void lift(Activity game, JigsawImageButton flap) {
        Player.tap(game, flap);
        // Gives the lift animation 500 ms before the next touch.
        Player.idle(500);
    }

    @Test
    public void liftingTheFourFlapsOfEitherSceneOpensTheStickerBook() {
        for (int scene : new int[] {R.id.scene_button_agriculture, R.id.scene_button_construction}) {
            Activity game = Player.open(ChooseSceneActivityTest.reach(R.id.game_button_lift, scene));
            List<JigsawImageButton> flaps = flaps(game);
            assertEquals(4, flaps.size());
            for (JigsawImageButton flap : flaps) {
                lift(game, flap);
                // fillAfter keeps the flap in its lifted end state once the animation ends.
                assertTrue(flap.getAnimation().getFillAfter());
            }
            // After the fourth flap, the game still needs time before it starts the sticker book.
            Player.idle(1000);
            Player.assertOpenedStickerBook(game);
        }
    }

    @Test
    public void aFlapLiftedTwiceCountsOnce() {
        Activity game = Player.open(ChooseSceneActivityTest.reach(R.id.game_button_lift, R.id.scene_button_agriculture));
        List<JigsawImageButton> flaps = flaps(game);
        for (int i = 0; i < 3; i++) {
            lift(game, flaps.get(i));
        }
        // Flap 0 is lifted again, so there are four lifts but only three distinct flaps.
        lift(game, flaps.get(0));
        Player.idle(1500);
        // Even after 1500 ms nothing has started, because the repeated flap did not complete the
        // set.
        assertNull(shadowOf(game).getNextStartedActivity());
        // The fourth distinct flap completes the set.
        lift(game, flaps.get(3));
        Player.idle(1500);
        Player.assertOpenedStickerBook(game);
    }

    @Test
    public void aFlapWithItsImageSetByIdIgnoresTouchesOnTransparentPixelsOnly() {
        // A standalone flap that is not placed in any scene, so only its own touch handling is
        // tested.
        JigsawImageButton flap = new JigsawImageButton(Player.launch());
        flap.setImageResource(R.drawable.burst0001);
        // Laying it out at 200x200 maps the touch coordinates onto the drawn image.
        flap.layout(0, 0, 200, 200);
        // The test treats (2,2) as a transparent pixel of burst0001 and (100,100) as an opaque
        // one. onTouchEvent returns false for the first, letting the touch pass through, and true
        // for the second.
        assertFalse(flap.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
        assertTrue(flap.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }

    @Test
    public void withoutASceneTheScreenCloses() {
        Intent intent = new Intent(Player.launch(), GameLiftActivity.class);
        // No SceneTypeKey extra, so the screen must finish during create().
        assertTrue(Robolectric.buildActivity(GameLiftActivity.class, intent).create().get().isFinishing());
    }
}
