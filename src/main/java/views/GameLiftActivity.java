/*
 * Runs a lift-the-flap game on the scene passed in by the caller. Every JigsawImageButton directly
 * inside the visible scene group is a flap, made transparent at start. Tapping a flap plays a
 * correct sound, a scale-up animation and a burst at its center, and detaches its click listener
 * so it counts once. Buttons are disabled while the animation runs; when it ends the count goes
 * up. On the fourth flap, gameComplete leads to the sticker screen one second later. The scene
 * group chosen in customizeForScene is shared state that enableButtons relies on.
 */
package views;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import utils.AnimatedBurst;
import utils.Constants;
import utils.JigsawImageButton;
import utils.SoundPoolParty;
import utils.Utils;

public class GameLiftActivity extends BaseActivity {
    /**
     * Completion fires only when flapsLifted equals this value, so a scene group with fewer flaps
     * never completes.
     */
    private static int NUM_FLAPS = 4;
    
    private Constants.SceneType sceneType = null;
    /**
     * Set in customizeForScene; enableButtons iterates it, so it must be assigned before any flap
     * is tapped.
     */
    private RelativeLayout scenegroup = null;
    private int flapsLifted = 0;
    
    
    // ----------------------------------------------------------------------
    // -- Lifecycle
    // ----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.game_lift_screen);
        
        // show navigation buttons
        showNavButtons();
        
        // get options from intent
        Bundle extras = getIntent().getExtras();
        
        if(extras != null) {
            sceneType = (Constants.SceneType) extras.get(Constants.SceneTypeKey);
        }
        
        if (sceneType == null) {
            finish();
        }
        
        customizeForScene();
    }
    
    private void customizeForScene() {
        RelativeLayout sceneAgriculture = ((RelativeLayout) findViewById(R.id.scene_agriculture));
        RelativeLayout sceneConstruction = ((RelativeLayout) findViewById(R.id.scene_construction));
        scenegroup = sceneAgriculture;
        
        if (sceneType == Constants.SceneType.CONSTRUCTION) {
            scenegroup = sceneConstruction;
            sceneConstruction.setVisibility(View.VISIBLE);
            sceneAgriculture.setVisibility(View.GONE);
        }
        
        // hide all buttons
        for (int i = 0; i < scenegroup.getChildCount(); i++) {
            View view = scenegroup.getChildAt(i);
            
            if (view instanceof JigsawImageButton) {
                Utils.setAlphaToZero(view);
            }
        }
        
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view);
        Utils.scaleViewGroup(this, rootView);
    }
        

    // ----------------------------------------------------------------------
    // -- Actions
    // ----------------------------------------------------------------------
    public void flapLifted(View v) {
        SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CORRECT);
        
        enableButtons(false);
        
        Animation scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flap_scale_up);
        scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: when the fourth flap's animation ends, flapsLifted goes from 3 to 4,
                // matches NUM_FLAPS and the game ends. Buttons stay disabled during each
                // animation, so only one increment is pending at a time.
                enableButtons(true);
                flapsLifted++;
                
                if (flapsLifted == NUM_FLAPS) {
                    gameComplete();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
        });
        
        // disable onClick and animate it.
        v.startAnimation(scaleUpAnimation);
        // Removing the listener keeps this flap from being lifted and counted again, even after
        // enableButtons(true) re-enables it.
        v.setOnClickListener(null);
        
        // burst it
        JigsawImageButton jv = (JigsawImageButton) v;
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view);
        // The burst is drawn in the scaled master view, at the flap's center as reported by
        // getCenter.
        AnimatedBurst.playAt(this, rootView, jv.getCenter().x, jv.getCenter().y);
    }
    
    @Override
    protected void enableButtons(boolean enable) {
        // Toggles the nav buttons through the base class, then every flap in the active scene
        // group, including flaps already lifted.
        super.enableButtons(enable);
        
        for (int i = 0; i < scenegroup.getChildCount(); i++) {
            View view = scenegroup.getChildAt(i);
            if (view instanceof JigsawImageButton) {
                view.setEnabled(enable);
            }
        }
    }
}
