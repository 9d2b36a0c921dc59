/*
 * Robolectric tests for the scene-choice screen, driven from the launcher the way a player would
 * reach it. The static reach helper goes Home, then a game button, then a scene button, and
 * returns whatever intent the scene screen started; the game test classes reuse it as their entry
 * point. The tests check four things: that the scene buttons start the right game with the scene
 * extra, that the buttons stay locked during the opening tint, that a missing game type closes the
 * screen, and how the back and home buttons behave.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravotec.dravotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import utils.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class ChooseSceneActivityTest {

    /** From the launcher: Home, a game button, then a scene button once the intro tint is over. */
    static Intent reach(int gameButton, int sceneButton) {
        Activity home = Player.launch();
        Player.click(home, gameButton);
        Activity scenes = Player.next(home);
        // Moves the main looper on 2000 ms so the tint is over and the scene buttons are enabled;
        // with less time the tap is ignored, as the locked-tint test shows.
        Player.idle(2000);
        Player.tap(scenes, scenes.findViewById(sceneButton));
        // Lets the delayed work behind the tap run. The returned intent is null if nothing was
        // started.
        Player.idle(1000);
        // Reads and consumes the most recent intent the scene screen started, so the caller gets
        // the game screen's intent.
        return shadowOf(scenes).getNextStartedActivity();
    }

    @Test
    public void sceneButtonsOpenTheGameOfTheGameTypeWithTheScene() {
        int[] games = {R.id.game_button_memory, R.id.game_button_puzzle, R.id.game_button_lift, R.id.game_button_characters};
        Class<?>[] screens = {GameMemoryActivity.class, ChoosePuzzleActivity.class, GameLiftActivity.class, GameCharactersActivity.class};
        for (int i = 0; i < games.length; i++) {
            // Even indices (memory, lift) take the farm scene and odd ones (puzzle, characters)
            // take construction, so four runs cover all four games and both scenes.
            boolean farm = i % 2 == 0;
            // Each call launches a fresh Home, so one run's intents never leak into the next.
            Intent game = reach(games[i], farm ? R.id.scene_button_agriculture : R.id.scene_button_construction);
            assertEquals(screens[i].getName(), game.getComponent().getClassName());
            assertSame(farm ? Constants.SceneType.AGRICULTURE : Constants.SceneType.CONSTRUCTION,
                    game.getSerializableExtra(Constants.SceneTypeKey));
        }
    }

    @Test
    public void sceneButtonsStayLockedDuringTheIntroTint() {
        Activity home = Player.launch();
        Player.click(home, R.id.game_button_memory);
        Activity scenes = Player.next(home);
        Player.tap(scenes, scenes.findViewById(R.id.scene_button_agriculture));
        // Only about 540 ms have passed since the screen opened: Player.tap's two touches add 20
        // ms each, then 500 ms here. The button is still disabled and nothing has started.
        Player.idle(500);
        assertNull(shadowOf(scenes).getNextStartedActivity());
        assertFalse(scenes.findViewById(R.id.scene_button_agriculture).isEnabled());
        // 1540 ms in total after opening, which is past the tint, so the buttons are enabled.
        Player.idle(1000);
        assertTrue(scenes.findViewById(R.id.scene_button_construction).isEnabled());
    }

    @Test
    public void withoutAGameTypeTheScreenCloses() {
        // The intent has no GameTypeKey extra, so the screen finishes itself while it is being set
        // up.
        Activity scenes = Player.open(new Intent(RuntimeEnvironment.getApplication(), ChooseSceneActivity.class));
        assertTrue(scenes.isFinishing());
    }

    @Test
    public void backClosesTheScreenAndHomeReturnsToTheHomeScreen() {
        Activity home = Player.launch();
        Player.click(home, R.id.game_button_lift);
        BaseActivity scenes = (BaseActivity) Player.next(home);
        Player.idle(2000);
        View back = scenes.backButton;
        View homeButton = scenes.homeButton;
        assertTrue(back.isShown() && homeButton.isShown());

        homeButton.performClick();
        Intent intent = shadowOf(scenes).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP, Android returns to the existing Home instance instead of
        // stacking a new one on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The home click has already been tested, and back still finishes this screen.
        back.performClick();
        assertTrue(scenes.isFinishing());
    }
}
