/*
 * Robolectric tests for the memory game, opened through ChooseSceneActivityTest.reach. The row
 * helper gathers the FlipCardLayout cards of the top and bottom rows. The tests play every round
 * with perfect recall and expect the sticker book at the end. They also check that a mismatched
 * pair turns back and that a third card cannot be revealed while two are face up. The last test
 * covers a screen opened with no scene.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.dravotec.dravotec.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.FlipCardLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class GameMemoryActivityTest {

    static Activity openMemory(int sceneButton) {
        return Player.open(ChooseSceneActivityTest.reach(R.id.game_button_memory, sceneButton));
    }

    static List<FlipCardLayout> row(Activity game, int id) {
        ViewGroup row = (ViewGroup) game.findViewById(id);
        List<FlipCardLayout> cards = new ArrayList<>();
        // Each child is cast to FlipCardLayout, so a row holding any other kind of view throws
        // ClassCastException.
        for (int i = 0; i < row.getChildCount(); i++) {
            cards.add((FlipCardLayout) row.getChildAt(i));
        }
        return cards;
    }

    @Test
    public void threeRoundsOfPairsInEachSceneOpenTheStickerBook() {
        int[] scenes = {R.id.scene_button_agriculture, R.id.scene_button_construction};
        int[] backs = {R.drawable.memoryag_card1, R.drawable.memorycon_card1};
        for (int s = 0; s < 2; s++) {
            Activity game = openMemory(scenes[s]);
            // Three rounds, with 3, 4 and 5 columns per row, that is 6, 8 and 10 cards, or 3, 4
            // and 5 pairs.
            for (int columns = 3; columns <= 5; columns++) {
                List<FlipCardLayout> cards = row(game, R.id.stack_top);
                assertEquals(columns, cards.size());
                cards.addAll(row(game, R.id.stack_bottom));
                assertEquals(2 * columns, cards.size());
                // The first card's back must be the same bitmap as the scene's card back:
                // memoryag_card1 for the farm scene, memorycon_card1 for construction.
                assertTrue(((BitmapDrawable) cards.get(0).cardBacking.getDrawable()).getBitmap()
                        .sameAs(BitmapFactory.decodeResource(game.getResources(), backs[s])));
                // A player who remembers every face: each card, then its twin.
                for (FlipCardLayout card : cards) {
                    // Skips cards already revealed as the twin of an earlier card.
                    if (card.isRevealed()) {
                        continue;
                    }
                    Player.tap(game, card);
                    Player.idle(400);
                    for (FlipCardLayout twin : cards) {
                        // Two cards form a pair when their tags are equal; the tag stands for the
                        // face.
                        if (twin != card && twin.getTag().equals(card.getTag())) {
                            Player.tap(game, twin);
                        }
                    }
                    // Gives the matched pair 1500 ms to finish turning before the check.
                    Player.idle(1500);
                    assertTrue(card.isRevealed());
                    assertTrue(card.cardBacking.getAnimation().getFillAfter());
                }
                // Waits for the next round's cards to be dealt before the rows are read again.
                Player.idle(1000);
            }
            Player.assertOpenedStickerBook(game);
        }
    }

    @Test
    public void aMismatchedPairTurnsBackAndNoThirdCardTurnsWhileTwoAreOpen() {
        Activity game = openMemory(R.id.scene_button_agriculture);
        List<FlipCardLayout> cards = row(game, R.id.stack_top);
        cards.addAll(row(game, R.id.stack_bottom));
        FlipCardLayout first = cards.get(0);
        FlipCardLayout other = null;
        FlipCardLayout third = null;
        // other is the first card whose face differs from first's. third is the last card whose
        // face differs from both. This needs at least three faces, and the first round has three
        // pairs.
        for (FlipCardLayout card : cards) {
            if (!card.getTag().equals(first.getTag())) {
                if (other == null) {
                    other = card;
                } else if (!card.getTag().equals(other.getTag())) {
                    third = card;
                }
            }
        }
        Player.tap(game, first);
        Player.idle(400);
        Player.tap(game, other);
        // 350 ms after the second tap, both mismatched cards are still face up.
        Player.idle(350);
        assertTrue(first.isRevealed() && other.isRevealed());
        Player.tap(game, third);
        // With two cards open, a tap on a third card is ignored.
        assertFalse(third.isRevealed());

        // After a further 1000 ms, the mismatch has turned back and taps work again.
        Player.idle(1000);
        assertFalse(first.isRevealed());
        assertFalse(other.isRevealed());
        Player.tap(game, third);
        assertTrue(third.isRevealed());
    }

    @Test
    public void withoutASceneTheScreenCloses() {
        Intent intent = new Intent(Player.launch(), GameMemoryActivity.class);
        assertTrue(Robolectric.buildActivity(GameMemoryActivity.class, intent).create().get().isFinishing());
    }
}
