/*
 * Shows the characters of the scene passed in by the caller and plays each character's sound when
 * it is tapped. onCreate reads the scene type from the intent extras and switches the layout to
 * the construction variant when asked. Every per-character handler forwards a different sound
 * sample to one method, which plays it through the shared sound pool. No win condition exists here
 * and gameComplete is never called, so the shown nav buttons are the way out.
 */
package views;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import utils.Constants;
import utils.SoundPoolParty;
import utils.Utils;

public class GameCharactersActivity extends BaseActivity {

    private Constants.SceneType sceneType = null;

    
    // ----------------------------------------------------------------------
    // -- Lifecycle
    // ----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.game_characters_screen);
        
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
        
        // Only a CONSTRUCTION scene alters the layout, swapping which of the two scene groups is
        // visible; otherwise the layout's own visibility is kept.
        if (sceneType == Constants.SceneType.CONSTRUCTION) {
            sceneConstruction.setVisibility(View.VISIBLE);
            sceneAgriculture.setVisibility(View.GONE);
        }
        
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view);
        Utils.scaleViewGroup(this, rootView);
    }
    

    // ----------------------------------------------------------------------
    // -- Actions
    // ----------------------------------------------------------------------

    public void charPressedJohnny(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_JOHNNY);
    }
    
    public void charPressedCorey(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_COREY);
    }
    
    public void charPressedAllie(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_ALLIE);
    }
    
    public void charPressedZero(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_ZERO);
    }
    
    public void charPressedGrady(View v) {        
        characterPressed(SoundPoolParty.PoolSample.CHAR_GRADY);
    }
    
    public void charPressedBarney(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_BARNEY);
    }
    
    public void charPressedEddie(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_EDDIE);
    }
    
    public void charPressedLuke(View v) {
        characterPressed(SoundPoolParty.PoolSample.CHAR_LUKE);
    }
    
    private void characterPressed(SoundPoolParty.PoolSample sample) {
        // Nothing is disabled between taps, so every tap requests another playback.
        SoundPoolParty.instance().play(sample);
    }
}
