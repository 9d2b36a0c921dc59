/*
 * Robolectric tests for the puzzle game. The path runs from the launcher through scene choice to
 * the character chooser, then into a character's puzzle. Free pieces sit in free_container, each
 * tagged with its number, and a piece that fits is moved into fitted_container. The tests drag
 * Johnny's six pieces to their spots and expect the sticker book. They check that a piece dropped
 * elsewhere stays under the finger and can be dragged again, that each scene offers its own three
 * characters, and that a puzzle with no character closes.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dravotec.dravotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.Constants;
import utils.DragDropImageButton;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-xhdpi")
public class GamePuzzleActivityTest {

    /** Where each of Johnny's pieces 1..6 belongs: its centre on the 960x640 canvas. */
    static final int[][] JOHNNY_SPOTS = {{298, 171}, {453, 257}, {434, 78}, {276, 356}, {468, 436}, {633, 379}};

    /** From the launcher: Home, Puzzle, the scene, then the character choice. */
    static Activity choosePuzzle(int sceneButton) {
        // For the puzzle game, reach returns the intent for the character chooser, not for a
        // puzzle.
        Intent intent = ChooseSceneActivityTest.reach(R.id.game_button_puzzle, sceneButton);
        return Player.open(intent);
    }

    /** The farm scene's chooser, then Johnny's puzzle. */
    static Activity johnnysPuzzle() {
        Activity chooser = choosePuzzle(R.id.scene_button_agriculture);
        Player.click(chooser, R.id.puzzle_button_johnny);
        return Player.next(chooser);
    }

    static DragDropImageButton piece(Activity puzzle, int number) {
        ViewGroup free = (ViewGroup) puzzle.findViewById(R.id.free_container);
        for (int i = 0; i < free.getChildCount(); i++) {
            // Integer.valueOf(number).equals(tag) matches only tags that are Integers of that
            // value; a null tag simply does not match.
            if (Integer.valueOf(number).equals(free.getChildAt(i).getTag())) {
                return (DragDropImageButton) free.getChildAt(i);
            }
        }
        // The piece is no longer free, for example because it has already been fitted.
        throw new AssertionError("piece " + number + " is not free");
    }

    static void dragPiece(Activity puzzle, int number, int[] to) {
        // Starts from the piece's centre with no hold before moving.
        Player.drag(puzzle, Player.centre(piece(puzzle, number)), to, 0);
    }

    @Test
    public void fittingAllSixPiecesOpensTheStickerBook() {
        Activity puzzle = johnnysPuzzle();
        ViewGroup fitted = (ViewGroup) puzzle.findViewById(R.id.fitted_container);
        for (int number = 1; number <= 6; number++) {
            dragPiece(puzzle, number, JOHNNY_SPOTS[number - 1]);
            // The fitted count grows by one per drag, which proves each piece fits on its first
            // drop.
            assertEquals(number, fitted.getChildCount());
        }
        Player.idle(2000);
        Player.assertOpenedStickerBook(puzzle);
    }

    @Test
    public void aPieceDroppedAwayFromItsSpotStaysWhereItIsDroppedAndCanBeDraggedAgain() {
        Activity puzzle = johnnysPuzzle();
        DragDropImageButton first = piece(puzzle, 1);
        // The point (600,200) is far from piece 1's spot at (298,171), so the piece must not fit.
        dragPiece(puzzle, 1, new int[] {600, 200});
        // The same view is still in free_container.
        assertSame(first, piece(puzzle, 1));
        // Its centre ends exactly at the drop point, so the piece follows the finger to where it
        // is released.
        assertEquals(600, Player.centre(first)[0]);
        assertEquals(200, Player.centre(first)[1]);

        dragPiece(puzzle, 1, JOHNNY_SPOTS[0]);
        // Fitting moves the piece out of free_container and into fitted_container.
        assertSame(puzzle.findViewById(R.id.fitted_container), first.getParent());
    }

    @Test
    public void eachSceneOffersItsOwnThreePuzzles() {
        int[][] buttons = {
            {R.id.puzzle_button_johnny, R.id.puzzle_button_corey, R.id.puzzle_button_allie},
            {R.id.puzzle_button_grady, R.id.puzzle_button_barney, R.id.puzzle_button_eddie}};
        Constants.CharacterType[][] characters = {
            {Constants.CharacterType.JOHNNY, Constants.CharacterType.COREY, Constants.CharacterType.ALLIE},
            {Constants.CharacterType.GRADY, Constants.CharacterType.BARNEY, Constants.CharacterType.EDDIE}};
        int[] scenes = {R.id.scene_button_agriculture, R.id.scene_button_construction};
        for (int s = 0; s < 2; s++) {
            Activity chooser = choosePuzzle(scenes[s]);
            for (int c = 0; c < 3; c++) {
                assertTrue(chooser.findViewById(buttons[s][c]).isShown());
                assertFalse(chooser.findViewById(buttons[1 - s][c]).isShown());
                Player.click(chooser, buttons[s][c]);
                Activity puzzle = Player.next(chooser);
                // The chooser passes the chosen character on and forwards its own scene extra
                // unchanged.
                assertSame(characters[s][c], puzzle.getIntent().getSerializableExtra(Constants.CharacterTypeKey));
                assertSame(chooser.getIntent().getSerializableExtra(Constants.SceneTypeKey),
                        puzzle.getIntent().getSerializableExtra(Constants.SceneTypeKey));
                // Every puzzle starts with six free pieces.
                assertEquals(6, ((ViewGroup) puzzle.findViewById(R.id.free_container)).getChildCount());
            }
        }
    }

    @Test
    public void withoutACharacterThePuzzleCloses() {
        Intent intent = new Intent(Player.launch(), GamePuzzleActivity.class);
        // A scene is given but no CharacterTypeKey, so only the missing character can cause the
        // close.
        intent.putExtra(Constants.SceneTypeKey, Constants.SceneType.AGRICULTURE);
        assertTrue(Robolectric.buildActivity(GamePuzzleActivity.class, intent).create().get().isFinishing());
    }
}
