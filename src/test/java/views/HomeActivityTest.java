/*
 * Robolectric tests for the home screen, started through the manifest's launcher entry. One test
 * checks that the five buttons are laid out and visible and that each game button pulsed. Another
 * checks that each game button opens scene choice with its game type and that the sticker button
 * opens the sticker book. The last checks how Utils.scaleViewGroup sizes image buttons that have
 * no bitmap.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.Constants;
import utils.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeScreenWithFiveButtons() {
        Activity home = Player.launch();
        assertTrue(home instanceof HomeActivity);
        for (int id : new int[] {R.id.game_button_puzzle, R.id.game_button_memory, R.id.game_button_lift,
                R.id.game_button_characters, R.id.sticker_button}) {
            View button = home.findViewById(id);
            assertTrue(button.isShown());
            // A width above zero shows the button was actually laid out, not just inflated.
            assertTrue(button.getWidth() > 0);
        }
        // Each game button pulsed: scaled down, then back up.
        for (int id : new int[] {R.id.game_button_puzzle, R.id.game_button_memory, R.id.game_button_lift, R.id.game_button_characters}) {
            // Exactly two animations are recorded per game button; a third would fail the check.
            assertEquals(2, shadowOf((View) home.findViewById(id)).getAnimations().size());
        }
    }

    @Test
    public void gameButtonsOpenSceneChoiceWithTheirGameAndStickerButtonOpensTheBook() {
        Activity home = Player.launch();
        int[] ids = {R.id.game_button_puzzle, R.id.game_button_memory, R.id.game_button_lift, R.id.game_button_characters};
        Constants.GameType[] types = {Constants.GameType.PUZZLE, Constants.GameType.MEMORY, Constants.GameType.LIFT, Constants.GameType.CHARACTERS};
        for (int i = 0; i < ids.length; i++) {
            Player.click(home, ids[i]);
            // getNextStartedActivity consumes the intent, so each loop pass reads the intent from
            // its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ChooseSceneActivity.class.getName(), started.getComponent().getClassName());
            assertSame(types[i], started.getSerializableExtra(Constants.GameTypeKey));
        }
        Player.click(home, R.id.sticker_button);
        assertEquals(StickerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scalingGivesImageButtonsWithoutABitmapTheWholeScreenSize() {
        Activity home = Player.launch();
        // A new layout built in code, holding one button with no drawable and one with a plain
        // ColorDrawable; neither has a bitmap.
        RelativeLayout layout = new RelativeLayout(home);
        ImageButton empty = new ImageButton(home);
        ImageButton coloured = new ImageButton(home);
        coloured.setImageDrawable(new ColorDrawable(Color.RED));
        layout.addView(empty);
        layout.addView(coloured);
        Utils.scaleViewGroup(home, layout);
        for (View button : new View[] {empty, coloured}) {
            // Both buttons get the full screen: 480dp x 320dp at xhdpi (2x) is 960x640 px.
            assertEquals(960, button.getLayoutParams().width);
            assertEquals(640, button.getLayoutParams().height);
        }
    }
}
