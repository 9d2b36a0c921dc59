/*
 * Shared base for the app's full-screen screens: it hides the title and status bars, initializes
 * the sound pool on every create, and builds a common screen frame. Subclasses call
 * setContentViewWithBackground with a layout whose RelativeLayout with id root holds a
 * RelativeLayout with id view. That call scales and centers the view, inserts a tiled background
 * behind it and adds hidden back and home buttons. Subclasses then reveal the buttons with
 * showNavButtons and toggle them with enableButtons, which several override to include their own
 * buttons. They call gameComplete to move on to the sticker screen after one second.
 */
package views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotec.dravotec.R;

import utils.SoundPoolParty;
import utils.Utils;

public class BaseActivity extends Activity {
    /**
     * Created in setupNavButtons and null until then, so showNavButtons and enableButtons must not
     * run before setContentViewWithBackground.
     */
    protected ImageButton backButton;
    protected ImageButton homeButton;
    protected boolean activityIsSetup = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        // Window features must be requested before any content is added, which is why this runs
        // ahead of super.onCreate and setContentView; requesting one later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        SoundPoolParty.initialize(this);
    }
    
    
    /**
     * Sets the activity content from a layout resource. Includes the tread background.
     */
    protected void setContentViewWithBackground(int layoutResID) {
        // Inflating first is required: both setup steps look up R.id.view and R.id.root, which
        // exist only once the layout is in place.
        this.setContentView(layoutResID);
        setupScaledMasterView();
        setupNavButtons();
    }
    
    /**
     * Sizes the master view for this device. The tiled background is added as a ImageView at the
     * bottom of the root view.
     */
    protected void setupScaledMasterView() {
        RelativeLayout view = (RelativeLayout) findViewById(R.id.view);
        Utils.scaleView(this, view);
        
        // The cast holds only because the view's parent in the layout is a RelativeLayout;
        // centering keeps the scaled view in the middle of the root when its size differs from the
        // screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT); // center in root bg layout
        view.setLayoutParams(params);
        
        // tile the background
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tread);
        BitmapDrawable backgroundImage = new BitmapDrawable(getResources(), bitmap);
        backgroundImage.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        ImageView background = new ImageView(this);
        background.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        background.setBackgroundDrawable(backgroundImage);
        RelativeLayout rootview = (RelativeLayout) findViewById(R.id.root);
        // Index 0 puts the background first among the root's children, so it is drawn beneath the
        // centered view.
        rootview.addView(background, 0);
    }
        
    protected void setupNavButtons() {
        RelativeLayout container = new RelativeLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout view = (RelativeLayout) findViewById(R.id.view);
        view.addView(container);
        
        // This cast works only after the addView above, because a RelativeLayout converts plain
        // ViewGroup params to its own type when the child is added. The margins are in pixels: 20
        // on the left, top and right.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(20, 20, 20, 0);

        backButton = new ImageButton(this);
        backButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backButton.setImageResource(R.drawable.button_main_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setAdjustViewBounds(true);
        // Starts hidden; subclasses call showNavButtons to reveal it.
        backButton.setVisibility(View.GONE);
        backButton.setPadding(0,0,0,0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CLICK);
                finish();
            }
        });
        
        Utils.scaleView(this, backButton);
        container.addView(backButton);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // Pins the back button to the container's left edge; the home button is pinned to the
        // right edge below.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        homeButton = new ImageButton(this);
        homeButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        homeButton.setImageResource(R.drawable.button_main_home);
        homeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        homeButton.setBackgroundColor(Color.TRANSPARENT);
        homeButton.setAdjustViewBounds(true);
        homeButton.setVisibility(View.GONE);
        homeButton.setPadding(0,0,0,0);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CLICK);
                Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
                // CLEAR_TOP brings an existing HomeActivity in the task to the front and finishes
                // every activity above it, rather than stacking another home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                
                startActivity(intent);
            }
        });
        
        Utils.scaleView(this, homeButton);
        container.addView(homeButton);
        params = (RelativeLayout.LayoutParams) homeButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
    
    protected void showNavButtons() {
        backButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * Covers only the two nav buttons; subclasses override this to also toggle their own buttons
     * and call it first.
     */
    protected void enableButtons(boolean enable) {
        backButton.setEnabled(enable);
        homeButton.setEnabled(enable);
    }

    protected void gameComplete() {
    
        // The handler is created on the main thread, so the runnable runs there 1 * 1000 ms later.
        // Finishing this activity before starting the sticker screen means back from that screen
        // does not return here.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() { 
            @Override
            public void run() { 
                finish();
                
                // go to sticker activity.
                Intent intent = new Intent(getBaseContext(), StickerActivity.class);
                
                startActivity(intent);
            } 
        }, 1 * 1000); 
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
    }
}
