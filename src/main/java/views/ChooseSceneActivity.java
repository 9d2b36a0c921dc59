/*
 * Lets the player choose a scene, agriculture or construction, for the game type passed in by the
 * caller, then opens that game's screen. On create it reads the game type from the intent extras.
 * Outside debug builds it plays an intro that washes each scene button white and back in turn,
 * with all buttons disabled until it ends; in debug builds it clears all stored stickers instead.
 * A press disables the buttons and plays a scale-up, then a scale-down animation on the pressed
 * button. Only when the second animation ends does it re-enable them and start the activity mapped
 * from the game type, passing the chosen scene.
 */
package views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.dravotec.dravotec.R;

import utils.Constants;
import utils.StickerStorage;

public class ChooseSceneActivity extends BaseActivity {

    private ImageButton sceneButtonAgriculture;
    private ImageButton sceneButtonConstruction;
    
    /**
     * Read from the intent extras; goToGameWithScene uses it to decide which screen a scene press
     * leads to.
     */
    private Constants.GameType gameType = null;

    
    // ----------------------------------------------------------------------
    // -- Lifecycle
    // ----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.choose_scene_screen);
        
        // show navigation buttons
        showNavButtons();
        
        // get options from intent
        Bundle extras = getIntent().getExtras();
        
        if(extras != null) {
            gameType = (Constants.GameType) extras.get(Constants.GameTypeKey);
        }
        
        if (gameType == null) {
            finish();
        }
        
        // get button handles
        sceneButtonAgriculture = ((ImageButton) findViewById(R.id.scene_button_agriculture));
        // Both handles must be set before alphaTintAnimation or any enableButtons call, since the
        // override at the end of this class touches them.
        sceneButtonConstruction = ((ImageButton) findViewById(R.id.scene_button_construction));
                
        // do the intro tint animation
        if (!Constants.DEBUG) {
            alphaTintAnimation();
        }
        
        if (Constants.DEBUG) {
            
            // reset stickers
            StickerStorage.clearAllStickers(this);
        }
    }
    
    
    // ----------------------------------------------------------------------
    // -- Actions
    // ----------------------------------------------------------------------
    public void scenePressedAgriculture(View v) {
        scenePressed(sceneButtonAgriculture);
    }
    
    public void scenePressedConstruction(View v) {        
        scenePressed(sceneButtonConstruction);
    }
    
    private void scenePressed(ImageButton button) {
        // Disabling first blocks a second press, or a nav tap, while the pressed button animates;
        // re-enabling happens only at the end of the scale-down.
        enableButtons(false);

        // animation
        scaleUpButton(button);
    }

    
    // ----------------------------------------------------------------------
    // -- Selection Animation
    // ----------------------------------------------------------------------
    private void alphaTintAnimation() {
        // disable buttons
        enableButtons(false);
        
        // make images hidden alpha
        sceneButtonAgriculture.setColorFilter(Color.argb(0, 255, 255, 255));
        sceneButtonConstruction.setColorFilter(Color.argb(0, 255, 255, 255));
        
        
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            // The runnable keeps its own state and reposts itself. These fields hold the current
            // alpha, the button being tinted, the direction, and whether both buttons are
            // finished.
            private int tintValue = 0;
            private ImageButton tintButton = sceneButtonAgriculture;
            private boolean tintUp = true;
            private boolean tintDone = false;
            
            @Override
            public void run() {
                // tint each button up then back down, one after the other
                if (tintUp) {
                    // Worked steps: alpha rises by 7 per tick from 0 to 140 in 20 ticks, then one
                    // tick flips direction at 140. Another 20 ticks bring it back to 0, and one
                    // more clears the filter and moves to the construction button. That is 42
                    // ticks of 10 ms per button, about 0.84 s for both plus the first 100 ms
                    // delay.
                    if (tintValue >= 140) {
                        tintUp = false;
                    }
                    else {
                        tintValue += 7;
                    }
                }
                else {
                    if (tintValue <= 0) {
                        tintButton.setColorFilter(Color.argb(0, 255, 255, 255));
                        
                        // When the agriculture button finishes, the cycle restarts on the
                        // construction button; when that one finishes, the run is marked done.
                        if (tintButton == sceneButtonAgriculture) {
                            tintButton = sceneButtonConstruction;
                            tintUp = true;
                            tintValue = 0;
                        }
                        else {
                            tintDone = true;
                        }
                    }
                    else {
                        tintValue -= 7;
                    }
                }
                
                if (!tintDone) {
                    // ImageView.setColorFilter with a plain color uses SRC_ATOP, so this lays
                    // white at the given alpha over the image's opaque pixels.
                    tintButton.setColorFilter(Color.argb(tintValue, 255, 255, 255));                    
                    h.postDelayed(this, 10);
                }
                else {
                    // Not reposting here ends the loop; the buttons stay disabled for the whole
                    // intro.
                    enableButtons(true);
                }
            }
        }, 100);
    }
    
    private void scaleUpButton(final ImageButton button) {
        Animation scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.choose_scene_button_scale_up);
        scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the scale-down from onAnimationEnd makes the two animations run
                // strictly one after the other.
                scaleDownButton(button);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
        });
        button.startAnimation(scaleUpAnimation);
    }
    
    private void scaleDownButton(final ImageButton button) {
        Animation scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.choose_scene_button_scale_down);
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                enableButtons(true);
                // The scene is chosen by which button object was animated: anything other than the
                // agriculture button counts as construction.
                goToGameWithScene(button == sceneButtonAgriculture ? Constants.SceneType.AGRICULTURE : Constants.SceneType.CONSTRUCTION);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
        });
        button.startAnimation(scaleDownAnimation);
    }
    
    private void goToGameWithScene(Constants.SceneType sceneType) {
        Class<?> goToGame = null;
                
        // PUZZLE leads to a character-choice screen rather than straight to a game; the scene is
        // forwarded either way.
        switch (gameType) {
            case MEMORY:
                goToGame = GameMemoryActivity.class;
                break;
            case PUZZLE:
                goToGame = ChoosePuzzleActivity.class;
                break;
            case LIFT:
                goToGame = GameLiftActivity.class;
                break;
            case CHARACTERS:
                goToGame = GameCharactersActivity.class;
                break;
            default:
                break;
        }
        
        Intent intent = new Intent(this.getBaseContext(), goToGame);
        intent.putExtra(Constants.SceneTypeKey, sceneType);
        
        startActivity(intent);
    }
    
    
    // ----------------------------------------------------------------------
    // -- Other
    // ----------------------------------------------------------------------

    @Override
    protected void enableButtons(boolean enable) {
        // Handles the nav buttons through the base class, then the two scene buttons.
        super.enableButtons(enable);
        
        sceneButtonAgriculture.setEnabled(enable);
        sceneButtonConstruction.setEnabled(enable);
    }
}
