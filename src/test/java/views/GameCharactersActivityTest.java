/*
 * Robolectric tests for the characters game, which is reached through
 * ChooseSceneActivityTest.reach. For each scene, the test checks that only that scene's four
 * character buttons are visible. It also checks that each tap plays the character's own sound,
 * counting playbacks through a shadow of the sound pool that SoundPoolParty holds. A final test
 * opens the screen with no scene and expects it to close.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;

import com.dravotec.dravotec.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import utils.SoundPoolParty;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class GameCharactersActivityTest {

    /**
     * Reads the private static field pool from SoundPoolParty by reflection (get(null) works
     * because the field is static). It wraps the pool in Robolectric's ShadowSoundPool, which
     * records playbacks per resource id.
     */
    static ShadowSoundPool sounds() throws ReflectiveOperationException {
        Field pool = SoundPoolParty.class.getDeclaredField("pool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null));
    }

    @Test
    public void eachSceneShowsItsFourCharactersAndEachPlaysItsOwnSound() throws ReflectiveOperationException {
        int[][] buttons = {
            {R.id.char_button_johnny, R.id.char_button_corey, R.id.char_button_allie, R.id.char_button_zero},
            {R.id.char_button_grady, R.id.char_button_barney, R.id.char_button_eddie, R.id.char_button_luke}};
        int[][] sounds = {
            {R.raw.tractor1, R.raw.combine1, R.raw.gator1, R.raw.z1},
            {R.raw.grader1, R.raw.backhoe1, R.raw.ex1, R.raw.loader1}};
        int[] scenes = {R.id.scene_button_agriculture, R.id.scene_button_construction};
        for (int s = 0; s < 2; s++) {
            Activity game = Player.open(ChooseSceneActivityTest.reach(R.id.game_button_characters, scenes[s]));
            // Clears the playbacks left by earlier scenes or setup, so each count below starts at
            // zero.
            sounds().clearPlayed();
            for (int c = 0; c < 4; c++) {
                assertTrue(game.findViewById(buttons[s][c]).isShown());
                // The button at the same index in the other scene must stay hidden.
                assertFalse(game.findViewById(buttons[1 - s][c]).isShown());
                // Two taps on the same button must give two playbacks of that button's sound. A
                // tap replays the sound instead of toggling it off.
                Player.tap(game, game.findViewById(buttons[s][c]));
                Player.tap(game, game.findViewById(buttons[s][c]));
                // sounds[s][c] pairs with buttons[s][c]; for example, s=1, c=2 expects ex1 from
                // the eddie button.
                assertEquals(2, sounds().getResourcePlaybacks(sounds[s][c]).size());
            }
        }
    }

    @Test
    public void withoutASceneTheScreenCloses() {
        Intent intent = new Intent(Player.launch(), GameCharactersActivity.class);
        // Runs only create(), with no scene extra, so the screen must finish during onCreate.
        assertTrue(Robolectric.buildActivity(GameCharactersActivity.class, intent).create().get().isFinishing());
    }
}
