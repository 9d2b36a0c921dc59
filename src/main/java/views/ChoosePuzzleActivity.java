/*
 * Lets the player pick a character for the puzzle game in the scene passed in by the caller.
 * onCreate reads the scene type from the intent extras and shows the construction or agriculture
 * variant of the layout. The per-character handlers all forward to one method, which starts
 * GamePuzzleActivity with both the scene and the chosen character.
 */
package views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import utils.Constants;
import utils.Utils;

public class ChoosePuzzleActivity extends BaseActivity {

    private Constants.SceneType sceneType = null;

    
    // ----------------------------------------------------------------------
    // -- Lifecycle
    // ----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentViewWithBackground(R.layout.choose_puzzle_screen);
        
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
        
        // Only CONSTRUCTION changes anything here: it shows the construction group and removes the
        // agriculture one. Any other scene keeps the visibility set in the layout.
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
        characterPressed(Constants.CharacterType.JOHNNY);
    }
    
    public void charPressedCorey(View v) {
        characterPressed(Constants.CharacterType.COREY);
    }
    
    public void charPressedAllie(View v) {
        characterPressed(Constants.CharacterType.ALLIE);
    }
    
    public void charPressedGrady(View v) {        
        characterPressed(Constants.CharacterType.GRADY);
    }
    
    public void charPressedBarney(View v) {
        characterPressed(Constants.CharacterType.BARNEY);
    }
    
    public void charPressedEddie(View v) {
        characterPressed(Constants.CharacterType.EDDIE);
    }
    
    private void characterPressed(Constants.CharacterType character) {
        // go to game activity
        Intent intent = new Intent(this.getBaseContext(), GamePuzzleActivity.class);
        // The scene is passed through unchanged, so the puzzle screen shows the same scene chosen
        // earlier.
        intent.putExtra(Constants.SceneTypeKey, sceneType);
        intent.putExtra(Constants.CharacterTypeKey, character);
        
        startActivity(intent);
    }
}
