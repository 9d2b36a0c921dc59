package views;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import java.util.ArrayList;

import utils.AnimatedBurst;
import utils.Constants;
import utils.FlipCardLayout;
import utils.SoundPoolParty;
import utils.Utils;

/**
 * Memory game played over NUM_ROUNDS rounds on a two-row grid that gains one column each round: 3,
 * 4, then 5 columns, so 3, 4 and 5 pairs.
 */
public class GameMemoryActivity extends BaseActivity {
	
	private Constants.SceneType sceneType = null;
	private ArrayList<FlipCardLayout> deck = new ArrayList<FlipCardLayout>();
	private int currentRound = 1;
	static int NUM_ROUNDS = 3;
	private boolean cardIsBeingFlipped = false;    // Use to prevent flipping of multiple cards at the same time.
	private FlipCardLayout firstCardFlipped = null;
	private int numMatches = 0;

	/**************************************************************************
	 * Life cycle methods
	 *************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.game_memory_screen);
        showNavButtons();
        
        // Get scene type from intent. Close activity if don't have it.
    	Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		sceneType = (Constants.SceneType) extras.get(Constants.SceneTypeKey);
    	}
    	if (sceneType == null) {
    		finish();
    	}

        // Call scene customizations
        customizeForScene();
	}
    

	/**************************************************************************
	 * Scene customizations
	 *************************************************************************/
	private void customizeForScene() {
	    // Show the right scene
	    RelativeLayout sceneAgriculture = (RelativeLayout) findViewById(R.id.scene_agriculture);
	    RelativeLayout sceneConstruction = (RelativeLayout) findViewById(R.id.scene_construction);
	    // Only CONSTRUCTION changes visibility; any other scene type leaves both scenes as the
	    // layout declares them.
	    if (sceneType == Constants.SceneType.CONSTRUCTION) {
	        sceneConstruction.setVisibility(View.VISIBLE);
	        sceneAgriculture.setVisibility(View.GONE);
	    }
	    
	    setupNextRound();
	}
	
	// Sets up the view for the next round.
	private void setupNextRound() {
	    // Variables for easy iterating.
	    final int NUM_ROWS = 2;
	    // Round 1 gives 3 columns and round 3 gives 5. With two rows there are 2 * NUM_COLS cards,
	    // so NUM_COLS is also the number of pairs the round needs.
	    final int NUM_COLS = currentRound - 1 + 3;
	    
	    deck.clear();
        numMatches = 0;
	    
        // Create a numbered deck of cards.
	    int[] placesArray = new int[NUM_COLS * NUM_ROWS];
        for (int i = 0; i < NUM_COLS * NUM_ROWS; i++) {
            // Each value appears exactly twice, starting at 2: six cards give 2,2,3,3,4,4 and ten
            // cards reach 6.
            placesArray[i] = (int) (2 + Math.floor(i / 2.0f));
        }
	    
	    // Shuffle the piece numbers array.
	    Utils.shuffleArray(placesArray);
        
        // Add buttons
        for (int row = 0; row < NUM_ROWS; row++) {
            // Get container for row of buttons
            int containerId;
            if (row == 0) {
                containerId = R.id.stack_top;
            } else {
                containerId = R.id.stack_bottom;
            }
            LinearLayout rowContainer = (LinearLayout) findViewById(containerId);
            // Emptying the row removes the previous round's cards before the wider set is added.
            rowContainer.removeAllViews();
            
            // Iterate through the columns.
            for (int col = 0; col < NUM_COLS; col++) {
                // Create flip card
                FlipCardLayout flipCard = new FlipCardLayout(this, sceneType);
                
                // Flip card listener
                FlipCardLayout.FlipCardListener listener = new FlipCardLayout.FlipCardListener() {
                    @Override
                    public void isSelected(FlipCardLayout card) {
                        // Taps are ignored on an already revealed card and while any flip is still
                        // in progress.
                        if (!card.isRevealed() && !cardIsBeingFlipped) {
                            card.reveal();
                            cardIsBeingFlipped = true;
                        }
                    }
                    
                    @Override
                    public void isRevealed(final FlipCardLayout card) {
                        // The first reveal releases the lock. After the second reveal
                        // cardIsBeingFlipped stays true until the delayed reset, so a third card
                        // cannot be turned.
                        if (firstCardFlipped == null) {
                            // Save this card as the first flipped card.
                            firstCardFlipped = card;
                            cardIsBeingFlipped = false;
                        } else if (card.getTag() == firstCardFlipped.getTag()) {
                            // First and second card are the same.
                            SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CORRECT);
                            
                            AnimatedBurst.playInView(GameMemoryActivity.this, card);
                            AnimatedBurst.playInView(GameMemoryActivity.this, firstCardFlipped);
                            
                            // Check for end of round after a delay.
                            Handler handler = new Handler();
                            // After the burst, clear the pair and count it. Matched cards stay
                            // revealed, so isSelected ignores them from then on.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    firstCardFlipped = null;
                                    cardIsBeingFlipped = false;
                                    numMatches++;
                                    
                                    if (numMatches == NUM_COLS) {
                                        roundComplete();
                                    }
                                }
                            }, 1000);
                        } else {
                            // The selected cards do not match. Conceal both after a delay.
                            Handler handler = new Handler();
                            // The lock stays set through the 500 ms pause and is released only by
                            // isConcealed.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    card.conceal();
                                    firstCardFlipped.conceal();
                                }
                            }, 500);
                        }                           
                    }
                    
                    @Override
                    public void isConcealed(FlipCardLayout card) {
                        // One mismatched card has finished concealing.
                        // Simply reset card variables and wait for the second card.
                        firstCardFlipped = null;
                        // Runs once for each concealed card; both calls reset the same state, so
                        // their order does not matter.
                        cardIsBeingFlipped = false;
                    }
                };
                flipCard.flipCardListener = listener;
                // setTag boxes the pair number through Integer.valueOf, which caches -128..127, so
                // the == tag comparison in isRevealed matches equal pair numbers of this size.
                flipCard.setTag(placesArray[NUM_COLS * row + col]);
                
                // Set up the view
                rowContainer.addView(flipCard);
                // The last card in a row gets no right margin, so gaps fall only between cards.
                if (col != NUM_COLS - 1) {
                    flipCard.setMargins(0, 0, 10, 0);
                }
                
                // Add card to deck
                deck.add(flipCard);
            }
        }
        
        // Scale all the views to fit the screen size.
        ViewGroup rootView = (RelativeLayout) findViewById(R.id.view);
        // Scaling runs after every card is added, so the new round's cards are scaled as well.
        Utils.scaleViewGroup(this, rootView);
	}
	
	private void roundComplete() {
	    // Go to next round or finish game.
        currentRound++;
        
        // The round counter is raised first, so finishing round NUM_ROUNDS ends the game instead
        // of building another grid.
        if (currentRound <= NUM_ROUNDS) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    setupNextRound();
                }
            }, 1000);
        } else {
            gameComplete();
        }
	}

}
