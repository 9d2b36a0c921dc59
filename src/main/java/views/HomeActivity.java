/*
 * Shows the home screen with four game buttons that pulse each time the screen comes to the front.
 * onResume plays a scale-down animation on all four buttons, and its end starts the matching
 * scale-up. Each game button handler plays a click sound and opens the scene chooser, passing the
 * chosen game type as an extra. The sticker handler opens the sticker screen directly.
 */
package views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.dravotec.dravotec.R;

import utils.Constants;
import utils.SoundPoolParty;

public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithBackground(R.layout.home_screen);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Running this from onResume rather than onCreate replays the pulse whenever the user
	    // returns to this screen.
	    scaleDownButtons();
	}
	
	/**************************************************************************
	 * Button animations
	 *************************************************************************/
	private void scaleDownButtons() {
		ImageButton puzzleButton = (ImageButton) findViewById(R.id.game_button_puzzle);
    	ImageButton memoryButton = (ImageButton) findViewById(R.id.game_button_memory);
    	ImageButton liftButton = (ImageButton) findViewById(R.id.game_button_lift);
    	ImageButton charactersButton = (ImageButton) findViewById(R.id.game_button_characters);
    	
    	// All four buttons share one Animation object, so they shrink together. Its listener
    	// starts scaleUpButtons when the animation ends.
    	Animation scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.home_buttons_scale_down);
    	scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				scaleUpButtons();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
    	
    	charactersButton.startAnimation(scaleDownAnimation);
    	puzzleButton.startAnimation(scaleDownAnimation);
    	memoryButton.startAnimation(scaleDownAnimation);
    	liftButton.startAnimation(scaleDownAnimation);
	}
	
	private void scaleUpButtons() {
		ImageButton puzzleButton = (ImageButton) findViewById(R.id.game_button_puzzle);
    	ImageButton memoryButton = (ImageButton) findViewById(R.id.game_button_memory);
    	ImageButton liftButton = (ImageButton) findViewById(R.id.game_button_lift);
    	ImageButton charactersButton = (ImageButton) findViewById(R.id.game_button_characters);
    	
    	Animation scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.home_buttons_scale_up);
    	// This listener does nothing, because the scale-up is the last step of the pulse.
    	scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
    	
    	puzzleButton.startAnimation(scaleUpAnimation);
    	memoryButton.startAnimation(scaleUpAnimation);
    	liftButton.startAnimation(scaleUpAnimation);
    	charactersButton.startAnimation(scaleUpAnimation);
	}
	
	/**************************************************************************
	 * Game button pressed handlers
	 *************************************************************************/
	public void gamePressedPuzzle(View v) {
		// Each public handler takes a View, the signature Android needs for click handlers named
		// in a layout's onClick attribute. All four share gamePressed and differ only in the game
		// type.
		gamePressed(Constants.GameType.PUZZLE);
	}
	
	public void gamePressedMemory(View v) {
		gamePressed(Constants.GameType.MEMORY);
	}
	
	public void gamePressedLift(View v) {
		gamePressed(Constants.GameType.LIFT);
	}
	
	public void gamePressedCharacters(View v) {
		gamePressed(Constants.GameType.CHARACTERS);
	}
	
	private void gamePressed(Constants.GameType gameType) {
		// Play UI sound.
	    SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CLICK);
	    
		// The game type is sent under GameTypeKey so the scene chooser receives which game was
		// picked.
		Intent intent = new Intent(getBaseContext(), ChooseSceneActivity.class);
		intent.putExtra(Constants.GameTypeKey, gameType);
		startActivity(intent);
	}
	
	/**************************************************************************
	 * Sticker pressed handler
	 *************************************************************************/
	public void stickerDemoPressed(View v) {
		// Opens the sticker screen without extras and without the click sound that the game
		// buttons play.
		Intent intent = new Intent(getBaseContext(), StickerActivity.class);
		startActivity(intent);
	}
	
}
