/*
 * Runs a drag-and-drop puzzle. onCreate reads the scene and character from the launching intent.
 * The first window-focus event builds the board, because view sizes are known by then.
 * customizeForScene loads the character's empty and complete images, puts six numbered pieces at
 * shuffled edge spots in the free container and gives each one a drop listener. On a drop,
 * pieceFits maps that piece's reference hotspot into its parent's coordinates. A drop close enough
 * snaps the piece, disables it and moves it to the fitted container. Once six pieces sit there,
 * the fitted layer fades out and gameComplete runs at the end of the fade.
 */
package views;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import utils.AnimatedBurst;
import utils.Constants;
import utils.DragDropImageButton;
import utils.SoundPoolParty;
import utils.Utils;

public class GamePuzzleActivity extends BaseActivity {
	
	/**
	 * Both fields come only from the intent extras, and customizeForScene and pieceFits both read
	 * them.
	 */
	private Constants.SceneType sceneType = null;
	private Constants.CharacterType characterType = null;
	
	/**************************************************************************
	 * Life cycle methods
	 *************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.game_puzzle_screen);
        showNavButtons();
        
        // Get scene type and character type from intent. Close activity if don't have them.
    	Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		// Values are cast straight to the enum types, so an extra stored under these keys with
    		// another type fails with a ClassCastException.
    		sceneType = (Constants.SceneType) extras.get(Constants.SceneTypeKey);
    		characterType = (Constants.CharacterType) extras.get(Constants.CharacterTypeKey);
    	}
    	// finish() only asks for the activity to close; onCreate still returns normally, so
    	// nothing after this point touches the views.
    	if (sceneType == null || characterType == null) {
    		finish();
    	}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus can change many times, for example when a dialog shows or the user comes back. The
		// activityIsSetup flag limits building and scaling to the first call, which comes after
		// layout, so the container sizes read during placement are real.
		super.onWindowFocusChanged(hasFocus);
		
		// Set up scene once to make sure scale calculations are correct.
		if (!activityIsSetup) {
			// Call scene customizations
	        customizeForScene();
	        
	        // Scale all the views to fit the screen size.
	        ViewGroup rootView = (RelativeLayout) findViewById(R.id.view);
	        // Scaling runs after the pieces are added, so they are scaled along with the rest of
	        // the view tree.
	        Utils.scaleViewGroup(this, rootView);
	        
	        // Set last, so a failure while building leaves the flag false.
	        activityIsSetup = true;
		}
	}
    

	/**************************************************************************
	 * Scene customizations
	 *************************************************************************/
	private void customizeForScene() {
	    // Show the right scene
	    RelativeLayout sceneAgriculture = (RelativeLayout) findViewById(R.id.scene_agriculture);
	    RelativeLayout sceneConstruction = (RelativeLayout) findViewById(R.id.scene_construction);
	    // For any scene type other than CONSTRUCTION, the visibility declared in the layout stays
	    // unchanged.
	    if (sceneType == Constants.SceneType.CONSTRUCTION) {
	        sceneConstruction.setVisibility(View.VISIBLE);
	        sceneAgriculture.setVisibility(View.GONE);
	    }
	    
	    // Prefix for the character's puzzle image names.
	    String piecePairPrefix = Utils.getCharacterPrefix(characterType);
	    
	    // Base views:
	    final RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view);
	    final RelativeLayout freeContainer = (RelativeLayout) findViewById(R.id.free_container);
	    ImageView emptyPuzzleImage = (ImageView) findViewById(R.id.puzzle_empty);
	    ImageView completePuzzleImage = (ImageView) findViewById(R.id.puzzle_complete);
	    
	    // Set the empty and complete puzzle images.
	    emptyPuzzleImage.setImageDrawable(Utils.getDrawableFromString(this, piecePairPrefix+"_puzzle_white"));
	    completePuzzleImage.setImageDrawable(Utils.getDrawableFromString(this, piecePairPrefix+"_puzzle"));
	    
	    // Randomly place six puzzle pieces around the outside of the scene.
	    int[] placesArray = {1, 2, 3, 4, 5, 6};
	    
	    // Shuffle the piece numbers array.
	    Utils.shuffleArray(placesArray);
	    
	    // Add six puzzle pieces to the container.
	    for (int piece = 1; piece <= 6; piece++) {
	        // Create the button
	        DragDropImageButton dragDropImageButton = new DragDropImageButton(this);
	        // The tag holds the piece number, 1 to 6. pieceFits reads it back as an Integer to
	        // pick the hotspot, so it must stay a boxed int.
	        dragDropImageButton.setTag(piece);
	        dragDropImageButton.setAdjustViewBounds(true);
	        // Piece images are named by the character prefix followed directly by the piece
	        // number.
	        dragDropImageButton.setImageDrawable(Utils.getDrawableFromString(this, piecePairPrefix+piece));
	        
	        // Add to container
	        freeContainer.addView(dragDropImageButton);
	        
	        // Make sure the width/height are accurate.
	        dragDropImageButton.updateLayoutParams();
	        
	        // Keep the button within the bounds of the container.
	        Point scaledContainerSize = Utils.getScaledSizeWithView(this, freeContainer);
	        // Sizes are read after addView and updateLayoutParams, so the button has layout
	        // params. Both sizes go through the same scaling helper, so the edge math uses
	        // matching units.
	        Point scaledButtonSize = Utils.getScaledSizeWithView(this, dragDropImageButton);
	        // Stays at the top-left corner if the shuffled value ever falls outside 1 to 6.
	        Point randomCoordinates = new Point(0, 0);
	        
	        // Pick one of six spots along the edges of the container.
	        switch (placesArray[piece-1]) {
	            // Each shuffled number picks a different edge spot. 1 and 2 are on the top edge at
	            // 30% and 70% of the width, 3 and 4 are centred vertically on the left and right
	            // edges, and 5 and 6 are on the bottom edge. For a 1000 by 600 container and a 100
	            // by 100 button, case 1 gives x = 300 - 50 = 250 and y = 0.
	            case 1:
	                randomCoordinates = new Point((int) (scaledContainerSize.x * 0.3f - scaledButtonSize.x / 2.0f), 0);
	                break;
	            case 2:
	                randomCoordinates = new Point((int) (scaledContainerSize.x * 0.7f - scaledButtonSize.x / 2.0f), 0);
	                break;
	            case 3:
	                randomCoordinates = new Point(0, (int) ((scaledContainerSize.y - scaledButtonSize.y) / 2.0f));
	                break;
	            case 4:
	                // With the same sizes, x = 1000 - 100 = 900 and y = (600 - 100) / 2 = 250, so
	                // the button's right edge touches the container's right edge.
	                randomCoordinates = new Point(scaledContainerSize.x - scaledButtonSize.x, (int) ((scaledContainerSize.y - scaledButtonSize.y) / 2.0f));
	                break;
	            case 5:
	                // Bottom spots subtract the button height from the container height, so the
	                // button's bottom edge lines up with the container's.
	                randomCoordinates = new Point((int) (scaledContainerSize.x * 0.3f - scaledButtonSize.x / 2.0f), scaledContainerSize.y - scaledButtonSize.y);
	                break;
	            case 6:
	                randomCoordinates = new Point((int) (scaledContainerSize.x * 0.7f - scaledButtonSize.x / 2.0f), scaledContainerSize.y - scaledButtonSize.y);
	                break;
	        }
	        
	        // Set the button at the random position.
	        dragDropImageButton.setMargins(randomCoordinates.x, randomCoordinates.y, 0, 0);
	        
	        // Set the drag/drop listener.
	        DragDropImageButton.DragDropListener dragDropListener = new DragDropImageButton.DragDropListener() {
	            @Override
	            public void longPress(final DragDropImageButton button) {
	            }
	            
	            @Override
	            public void pickedUp(DragDropImageButton button) {
	            }
	            
	            @Override
	            public void dragged(DragDropImageButton button, int x, int y) {
	            }
	            
	            @Override
	            public void dropped(DragDropImageButton button, int x, int y) {
	                // pieceFits returns the hotspot centre in the coordinates of the button's
	                // current parent. These are the same coordinates that getLeft and getTop use
	                // below.
	                Point correctPosition = pieceFits(button);
	                if (correctPosition != null) {
	                    // This is the button's centre from its layout position. For a 101 by 80
	                    // button at left 200 and top 100, it is (200 + 50, 100 + 40) = (250, 140).
	                    Point buttonCenter = new Point(button.getLeft() + (int) Math.floor(button.getWidth() / 2.0f),
	                                                   button.getTop() + (int) Math.floor(button.getHeight() / 2.0f));
	                    // Euclidean distance between the centre and the hotspot. A centre at (250,
	                    // 140) and a hotspot at (253, 144) give sqrt(9 + 16) = 5.
	                    double distance = Math.sqrt(Math.pow(buttonCenter.x - correctPosition.x, 2) + Math.pow(buttonCenter.y - correctPosition.y, 2));
	                    
	                    // Piece fits within radius of correct position.
	                    if (distance < Constants.FIT_THRESHOLD * Utils.getScale(GamePuzzleActivity.this)) {
	                        // Play correct sound.
	                        SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CORRECT);
	                        
	                        button.setEnabled(false);
	                        
	                        // Snap the button into place.
	                        Point correctMarginPoint = new Point(correctPosition.x - (int) Math.floor(button.getWidth() / 2.0f),
	                                                             correctPosition.y - (int) Math.floor(button.getHeight() / 2.0f));
	                        // Margins set the top-left corner, so half the size is subtracted to
	                        // centre the piece on the hotspot. For a width of 101, floor(50.5) =
	                        // 50 is used.
	                        button.setMargins(correctMarginPoint.x, correctMarginPoint.y, 0, 0);
	                        
	                        // Add fitted burst.
	                        AnimatedBurst.playAt(GamePuzzleActivity.this, rootView, correctPosition.x, correctPosition.y);
	                        
	                        // Move the piece to the fitted container.
	                        RelativeLayout fittedContainer = (RelativeLayout) findViewById(R.id.fitted_container);
	                        ((RelativeLayout) button.getParent()).removeView(button);
	                        // After this move the piece counts toward completion, because the
	                        // check below looks only at the fitted container's children.
	                        fittedContainer.addView(button);
	                        
	                        // Check for puzzle completion
	                        int numPuzzlePiecesFitted = 0;
	                        // Only DragDropImageButton children are counted, so any other view in
	                        // the fitted container is ignored. showCompletedPuzzle is called at
	                        // the moment the count reaches six.
	                        for (int i = 0; i < fittedContainer.getChildCount(); i++) {
	                            View v = fittedContainer.getChildAt(i);
	                            if (v instanceof DragDropImageButton) {
	                                numPuzzlePiecesFitted++;
	                                if (numPuzzlePiecesFitted == 6) {
	                                    showCompletedPuzzle();
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        };
	        // The listener is attached after the piece is placed, so placement itself triggers no
	        // drop logic.
	        dragDropImageButton.dragDropListener = dragDropListener;
	    }
	}
	
	/**************************************************************************
	 * Game completion
	 *************************************************************************/
	private void showCompletedPuzzle() {
	    // Fade out completed puzzle pieces.
	    Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_fade_out);
	    // gameComplete runs only when the fade has finished, so the pieces disappear before the
	    // game ends.
	    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
	        @Override
	        public void onAnimationEnd(Animation animation) {
	            gameComplete();
	        }
	        
	        @Override
	        public void onAnimationRepeat(Animation animation) {
	        }
	        
	        @Override
	        public void onAnimationStart(Animation animation) {
	        }
	    });
	    
	    RelativeLayout fittedContainer = (RelativeLayout) findViewById(R.id.fitted_container);
	    // The animation runs on the whole fitted container, so all fitted pieces fade together.
	    fittedContainer.startAnimation(fadeOutAnimation);
	}
	
	/**************************************************************************
	 * Puzzle piece fit positions
	 *************************************************************************/
	private Point pieceFits(DragDropImageButton button) {
	    // Stays null when neither the character nor the tag matches a case below.
	    Point correctPosition = null;
	    
	    // Correct piece hotspots.
	    switch (characterType) {
	        // Each character has its own table of six hotspots. These are piece centres given in
	        // the reference size FIT_SIZE_IPAD, keyed by the piece number in the button's tag.
	        case BARNEY:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(237, 232);
	                    break;
	                case 2:
	                    correctPosition = new Point(646, 541);
	                    break;
	                case 3:
	                    correctPosition = new Point(406, 453);
	                    break;
	                case 4:
	                    correctPosition = new Point(785, 312);
	                    break;
	                case 5:
	                    correctPosition = new Point(626, 308);
	                    break;
	                case 6:
	                    correctPosition = new Point(390, 220);
	                    break;
	            }
	            break;
	        case ALLIE:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(394, 208);
	                    break;
	                case 2:
	                    correctPosition = new Point(518, 328);
	                    break;
	                case 3:
	                    correctPosition = new Point(262, 466);
	                    break;
	                case 4:
	                    correctPosition = new Point(522, 543);
	                    break;
	                case 5:
	                    correctPosition = new Point(711, 439);
	                    break;
	                case 6:
	                    correctPosition = new Point(690, 193);
	                    break;
	            }
	            break;
	        case EDDIE:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(233, 406);
	                    break;
	                case 2:
	                    correctPosition = new Point(466, 275);
	                    break;
	                case 3:
	                    correctPosition = new Point(555, 433);
	                    break;
	                case 4:
	                    correctPosition = new Point(651, 190);
	                    break;
	                case 5:
	                    correctPosition = new Point(376, 513);
	                    break;
	                case 6:
	                    correctPosition = new Point(821, 400);
	                    break;
	            }
	            break;
	        case GRADY:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(234, 442);
	                    break;
	                case 2:
	                    correctPosition = new Point(557, 258);
	                    break;
	                case 3:
	                    correctPosition = new Point(420, 514);
	                    break;
	                case 4:
	                    correctPosition = new Point(823, 291);
	                    break;
	                case 5:
	                    correctPosition = new Point(732, 284);
	                    break;
	                case 6:
	                    correctPosition = new Point(576, 447);
	                    break;
	            }
	            break;
	        case COREY:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(438, 325);
	                    break;
	                case 2:
	                    correctPosition = new Point(218, 519);
	                    break;
	                case 3:
	                    correctPosition = new Point(655, 456);
	                    break;
	                case 4:
	                    correctPosition = new Point(527, 176);
	                    break;
	                case 5:
	                    correctPosition = new Point(723, 273);
	                    break;
	                case 6:
	                    correctPosition = new Point(492, 575);
	                    break;
	            }
	            break;
	        case JOHNNY:
	            switch (((Integer) button.getTag()).intValue()) {
	                case 1:
	                    correctPosition = new Point(310, 218);
	                    break;
	                case 2:
	                    correctPosition = new Point(483, 314);
	                    break;
	                case 3:
	                    correctPosition = new Point(462, 115);
	                    break;
	                case 4:
	                    correctPosition = new Point(286, 424);
	                    break;
	                case 5:
	                    correctPosition = new Point(499, 513);
	                    break;
	                case 6:
	                    correctPosition = new Point(682, 450);
	                    break;
	            }
	            break;
	    }
	    
	    // Convert the iOS hotspot to the scaled and centered container coordinates.
	    Point scalediOSSize = Utils.getScaledSize(this, Constants.FIT_SIZE_IOS);
	    // The parent's current size is used for centring, so the result is relative to whichever
	    // container holds the button when this is called.
	    int parentWidth = ((RelativeLayout) button.getParent()).getWidth();
	    int parentHeight = ((RelativeLayout) button.getParent()).getHeight();
	    // The scaled reference area is centred in the parent. Each offset is half of the space
	    // left over on its axis.
	    Point scalediOSOffset = new Point((parentWidth - scalediOSSize.x) / 2, (parentHeight - scalediOSSize.y) / 2);
	    // Each hotspot coordinate is multiplied by scaled size over reference size, then shifted
	    // by the centring offset. Suppose the scaled width is 500, the reference width is 1000 and
	    // the parent is 700 wide. The offset is then 100, and x 237 becomes floor(118.5) + 100 =
	    // 218.
	    Point scaledCoordinates = new Point((int) Math.floor(correctPosition.x * (scalediOSSize.x / (float) Constants.FIT_SIZE_IPAD.x)) + scalediOSOffset.x, (int) Math.floor(correctPosition.y * (scalediOSSize.y / (float) Constants.FIT_SIZE_IPAD.y)) + scalediOSOffset.y);
	    return scaledCoordinates;
	}
	
}
