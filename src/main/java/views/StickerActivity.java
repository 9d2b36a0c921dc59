/*
 * Shows a horizontally scrolling placemat beside a vertical list of numbered stickers, and lets
 * the user move stickers from the list onto the placemat, where each sticker's position is stored
 * through StickerStorage. A press on a list sticker starts a 200 ms timer, and vertical movement
 * cancels it. If the timer runs out, the sticker's draggable view is moved into the root layout,
 * follows the finger, and on release is moved into the placemat and stored. Setup runs once, on
 * the first window-focus callback, because it needs measured view sizes. The dispatchTouchEvent
 * override watches every touch after normal dispatch and drives the drag through the shared flags
 * startedDragging, hasSetOffset and startCheckingScroll. A save button draws the background and
 * the placed stickers into one bitmap and writes it to external storage as a JPEG.
 */
package views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dravotec.dravotec.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.Timer;

import utils.DragDropImageButton;
import utils.DragDropSticker;
import utils.Logger;
import utils.SoundPoolParty;
import utils.StickerLayout;
import utils.StickerScrollView;
import utils.StickerSelectScrollView;
import utils.StickerStorage;
import utils.Utils;

public class StickerActivity extends BaseActivity {

	// view
	private boolean stickerAddedToScreen;
	/**
	 * Cleared by disableScroll on the first pickup, and nothing in this class sets it back, so
	 * each instance of the activity picks up at most one sticker.
	 */
	private boolean stickerSelectionIsEnabled = true;
	/**
	 * Armed by startListeningForScroll. dispatchTouchEvent then takes the first move's raw Y as a
	 * baseline (-1 means it is not set yet) and flags scrolling once the finger has moved more
	 * than 5 px vertically.
	 */
	private boolean startCheckingScroll = false;
	private int startCheckingScrollAtY = -1, lastCheckedScrollAtY = -1;
	private StickerLayout currentStickerLayoutBeingUsed;

	// image button
	private ImageButton saveButton;

	// state
	private DragDropSticker stickerDraggable;
	/**
	 * Holds the Integer tag (1..NUM_STICKERS) of the sticker being dragged. dropDraggable casts it
	 * back to Integer and uses it as the storage key.
	 */
	private Object selectedStickerTag;
	/**
	 * Null when no press is pending. A touch-up or a detected scroll cancels it and sets it back
	 * to null before it finishes.
	 */
	private CountDownTimer downPresstimer;
	private Timer longPressTimer;
	/**
	 * Stickers are numbered 1..NUM_STICKERS inclusive. The number is used as the view tag, as the
	 * StickerStorage key and in the drawable name "sticker_" + number.
	 */
	public static int NUM_STICKERS = 27;
	/**
	 * False until the first move of a drag records the finger-to-sticker offset; ACTION_UP clears
	 * it again.
	 */
	private boolean hasSetOffset = false;
	private boolean touchDownSticker = false;
	/**
	 * True while the picked-up sticker should follow ACTION_MOVE events; ACTION_UP drops the
	 * sticker and clears the flag.
	 */
	private boolean startedDragging = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the view
		setContentViewWithBackground(R.layout.sticker_screen);
	}

	// when the screen loads the view the width and height can be calculated
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// onWindowFocusChanged fires on every focus gain and loss, so the activityIsSetup guard
		// makes setup run once. The calls come this late because widths and heights are still zero
		// before the first layout pass.
		if (!activityIsSetup) {
			setupStickers();
			showCongratsPopup();
			RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view);
			Utils.scaleViewGroup(this, rootView);
			// Restored stickers are added after the root has been scaled, and setupStuckStickers
			// scales each one itself.
			setupStuckStickers();
			setupSlider();
			this.activityIsSetup = true;
		}
	}

	private void showCongratsPopup() {
		// The popup is only brought to front here and its visibility is left unchanged, so it
		// shows or stays hidden according to its state in the layout.
		SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CONGRATS);
		RelativeLayout sticker_popup = (RelativeLayout) findViewById(R.id.sticker_popup);
		sticker_popup.bringToFront();
	}

	private void showSavedPopup() {
		// Reuses the congrats popup and swaps its image for the saved message, then makes it
		// visible.
		ImageView sticker_popup_image = (ImageView) findViewById(R.id.sticker_popup_image);
		int image_res = R.drawable.saved_iphoneret;
		sticker_popup_image.setImageResource(image_res);

		RelativeLayout sticker_popup = (RelativeLayout) findViewById(R.id.sticker_popup);
		sticker_popup.bringToFront();
		sticker_popup.setVisibility(View.VISIBLE);
	}

	/**
	 * Its public (View) signature is the form Android requires for a layout onClick handler. It
	 * stops any sound and hides the popup.
	 */
	public void hidePopup(View v) {
		SoundPoolParty.instance().stop();
		RelativeLayout sticker_popup = (RelativeLayout) findViewById(R.id.sticker_popup);
		sticker_popup.setVisibility(View.INVISIBLE);
	}

	/**
	 * Writes the bitmap to a StickerAlbum folder under the external storage root. It then asks the
	 * media scanner to index the file and shows the saved popup. Any exception is printed, and no
	 * popup is shown.
	 */
	public void saveOnSDCard(Bitmap image) {
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(extStorageDirectory + "/StickerAlbum");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		// The name starts from 0..9999. A name already taken moves on to the next number, so no
		// earlier image is replaced.
		n = generator.nextInt(n);
		String fname = "Image-" + n + ".jpg";
		File file = new File(myDir, fname);
		while (file.exists())
			file = new File(myDir, "Image-" + ++n + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90 drops the bitmap's alpha channel.
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();

			// Scanning is asynchronous, and the callback only logs the path and the URI it was
			// given.
			MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path + ":");
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});
			this.showSavedPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the visible placemat at unscaled size. Each view size and position is divided by
	 * Utils.getScale, and the background and stickers are shifted left by the scaled scroll
	 * offset. For example, with scale 2 and scrollX 400, scaledX is 200, and a sticker stored at x
	 * 600 becomes 300 and is drawn at 100.
	 */
	private void saveSnapshot() {
		// get elements
		RelativeLayout root = (RelativeLayout) findViewById(R.id.right);
		Bitmap background = Utils.drawableToBitmap(Utils.getDrawableFromString(this, "scrollbg"));
		StickerScrollView scrollView = (StickerScrollView) findViewById(R.id.sticker_landscape_scroll_view);

		// create the new image
		Bitmap result = Bitmap.createBitmap(
				(int) Math.floor(root.getWidth() / Utils.getScale(this)),
				(int) Math.floor(root.getHeight() / Utils.getScale(this)),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();

		// draw the background
		int scaledX = (int) Math.floor(scrollView.getScrollX() / Utils.getScale(this));
		canvas.drawBitmap(background, 0 - scaledX, 0, paint);

		// Only stickers with a stored location are drawn, in number order, so a higher-numbered
		// sticker covers a lower-numbered one where they overlap.
		for (int i = 1; i <= NUM_STICKERS; i++) {
			Point stickerLocation = StickerStorage.getLocationForSticker(this, i);
			if (stickerLocation != null) {
				Point scaledLocation = new Point(
						(int) Math.floor(stickerLocation.x / Utils.getScale(this)),
						(int) Math.floor(stickerLocation.y / Utils.getScale(this)));
				Bitmap bit = Utils.drawableToBitmap(Utils.getDrawableFromString(this, "sticker_" + i));
				canvas.drawBitmap(bit, 0 - scaledX + scaledLocation.x, scaledLocation.y, paint);
			}
		}

		// save the image
		this.saveOnSDCard(result);

	}

	/**
	 * Rebuilds the list from scratch; removeAllViews keeps a repeated call from adding duplicates.
	 * Stickers not yet placed get a listener that can start a pickup, and placed ones are greyed
	 * out and stop taking touches.
	 */
	private void setupStickers() {
		this.stickerAddedToScreen = false;

		// make the parent fit the scaled background
		StickerSelectScrollView stickerScroll = (StickerSelectScrollView) findViewById(R.id.sticker_scroll);
		Utils.scaleMargins(this, stickerScroll);

		// # get the dimensions of sticker list view
		ImageView stickerBg = (ImageView) findViewById(R.id.sticker_background);
		Point newSize = Utils.getScaledSizeWithView(this, stickerBg);
		// The list's scroll container is given the scaled width of the list background image.
		stickerScroll.getLayoutParams().width = newSize.x;

		// # we get the list of stickers to setup
		LinearLayout stickerList = (LinearLayout) findViewById(R.id.sticker_list);
		stickerList.removeAllViews();
		for (int i = 1; i <= NUM_STICKERS; i++) {
			// create the sticker from the stickerlayout.xml
			StickerLayout sticker_single = new StickerLayout(this, stickerMovementTouchListener);

			// # assign the images to the views
			stickerList.addView(sticker_single);
			// Only the first entry gets a top margin, and every entry gets a 10 px bottom margin,
			// so entries end up 10 px apart.
			int top = 0;
			if (i == 1) {
				top = 10;
			}
			sticker_single.setMargins(0, top, 0, 10);

			// # set the number to each sticker
			sticker_single.setTag(i);

			// # here we decide whether the user putted the sticker on the placemat
			// if there is data stored for this sticker, then it has already been moved from the stickerlist to the placemat
			Point stickerLocation = StickerStorage.getLocationForSticker(this, i);
			if (stickerLocation == null) {

				sticker_single.stickerListener = new StickerLayout.StickerListener() {

					@Override
					public void startListeningForScroll(StickerLayout sticker) {
						// Resets the baseline so the next ACTION_MOVE starts a fresh
						// vertical-movement check.
						startCheckingScrollAtY = -1;
						lastCheckedScrollAtY = -1;
						startCheckingScroll = true;
					}

					@Override
					public void longPress(StickerLayout sticker) {
						// if scrolling, in full screen the sticker cannot be moved
						if (stickerSelectionIsEnabled) {
							Logger.d("Long pressed the sticker!");
							disableScroll(sticker);
							pickupDraggable(sticker);
						}
						// set extra check if there is a sticker
						stickerAddedToScreen = true;
					}

					@Override
					public void dropped(StickerLayout sticker, int left, int top) {
					}

					@Override
					public void touchedDown(StickerLayout sticker) {
						didTouchDownSticker(sticker);
					}

					@Override
					public void touchedUp(StickerLayout sticker) {
						didTouchUpSticker(sticker);
					}

				};

				// Ids 102..128 stay clear of 100, which marks the dragged sticker, and 4, which is
				// the home button.
				sticker_single.setId(i + 101);
				sticker_single.setClickable(true);

			} else {

				// grey out stickers that are already on the placemat
				sticker_single.stickerDraggable.setColorFilter(Color.argb(180, 255, 255, 255));
				sticker_single.setClickable(false);
				sticker_single.stickerDraggable.setOnTouchListener(null);

			}
		}
	}

	/**
	 * Recreates an ImageView on the placemat for each sticker with a stored location, using the
	 * stored point as its top-left margins.
	 */
	private void setupStuckStickers() {
		for (int i = 1; i <= NUM_STICKERS; i++) {
			Point stickerLocation = StickerStorage.getLocationForSticker(this, i);
			if (stickerLocation != null) {
				// create the stuck sticker
				ImageView stuckSticker = new ImageView(this);
				stuckSticker.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				stuckSticker.setImageDrawable(Utils.getDrawableFromString(this, "sticker_" + i));
				stuckSticker.setScaleType(ImageView.ScaleType.FIT_XY);
				stuckSticker.setBackgroundColor(Color.TRANSPARENT);
				stuckSticker.setAdjustViewBounds(true);
				stuckSticker.setPadding(0, 0, 0, 0);

				// add the view to the view hierarchy
				RelativeLayout placemat = (RelativeLayout) findViewById(R.id.sticker_placemat);
				placemat.addView(stuckSticker);

				// add the margins to the stuck sticker
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stuckSticker.getLayoutParams();
				layoutParams.setMargins(stickerLocation.x, stickerLocation.y, 0, 0);
				stuckSticker.setLayoutParams(layoutParams);

				// scale back
				Utils.scaleView(this, stuckSticker);
			}
		}
	}

	private void setupSlider() {
		// consume touches on the scroll view; it is moved by the slider only
		final StickerScrollView scrollView = (StickerScrollView) findViewById(R.id.sticker_landscape_scroll_view);
		// Returning true consumes every touch, so the scroll view never scrolls by finger and only
		// moves when the slider drags it.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// drag drop
		final DragDropImageButton scrollSlider = (DragDropImageButton) findViewById(R.id.scrollbar_slider);
		RelativeLayout.LayoutParams screenslider_layoutParams = (RelativeLayout.LayoutParams) scrollSlider.getLayoutParams();
		// The slider's layout margins are read before updateLayoutParams is called. They set the
		// left and right limits of its travel.
		final int relativeLeft = screenslider_layoutParams.leftMargin;
		final int relativeRight = screenslider_layoutParams.rightMargin;
		Logger.d(relativeLeft + " and " + relativeRight);
		scrollSlider.updateLayoutParams();

		// set drag orientation
		scrollSlider.setDragOrientation(DragDropImageButton.DragOrientation.HORIZONTAL);
		scrollSlider.dragDropListener = new DragDropImageButton.DragDropListener() {

			@Override
			public void pickedUp(DragDropImageButton button) {

			}

			@Override
			public void dropped(DragDropImageButton button, int left, int top) {

			}

			@Override
			public void dragged(DragDropImageButton button, int left, int top) {
				float minX = relativeLeft;
				// maxX is the largest left position the slider can have: the parent's width minus
				// the right margin minus the slider's own width.
				float maxX = ((RelativeLayout) scrollSlider.getParent()).getWidth() - relativeRight - scrollSlider.getWidth();

				int maxScrollX = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();
				// Maps the slider's travel linearly onto the scroll range. For example, with minX
				// 20, maxX 620, content 3000 wide and viewport 1000 wide, maxScrollX is 2000, so a
				// slider left of 320 gives (300 / 600) * 2000 = 1000.
				int xval = Math.round((left - minX) / (maxX - minX) * maxScrollX);

				scrollView.scrollTo(xval, 0);
			}

			@Override
			public void longPress(DragDropImageButton button) {

			}
		};

	}

	/**
	 * Dims the picked thumbnail and fades every list entry to half opacity. The animation starts
	 * and ends at 0.5, lasts zero time and is kept after it ends, so the list simply stays half
	 * transparent.
	 */
	private void disableScroll(StickerLayout pickedUpSticker) {
		stickerSelectionIsEnabled = false;
		pickedUpSticker.stickerThumbnail.setColorFilter(Color.argb(180, 255, 255, 255));

		LinearLayout stickerList = (LinearLayout) findViewById(R.id.sticker_list);
		for (int i = 0; i < stickerList.getChildCount(); i++) {
			StickerLayout s = (StickerLayout) stickerList.getChildAt(i);
			AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends
			s.startAnimation(alpha);
		}

	}

	/**
	 * Moves the sticker's draggable view out of its list entry and into the root layout. It gives
	 * the view id 100 and the full sticker image, and centres it over the thumbnail it came from.
	 * It only acts if the view is still a child of its list entry, so a repeated call does
	 * nothing.
	 */
	private void pickupDraggable(StickerLayout sticker) {

		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);

		// take the draggable view of the sticker
		stickerDraggable = sticker.stickerDraggable;
		stickerDraggable.setId(100);

		// save the tag of the sticker
		selectedStickerTag = sticker.getTag();

		// remove view from the StickerLayout
		if (stickerDraggable.getParent() == sticker) {
			// remove the scroll capability
			ScrollView stickerScroll = (ScrollView) findViewById(R.id.sticker_scroll);
			// Stops the list's scroll view from taking over the gesture while the sticker is being
			// dragged.
			stickerScroll.requestDisallowInterceptTouchEvent(true);

			// remove view from the hierarchy
			sticker.removeView(stickerDraggable);
			root.addView(stickerDraggable);

			stickerDraggable.setImageDrawable(Utils.getDrawableFromString(this, "sticker_" + sticker.getTag()));
			Utils.scaleView(this, stickerDraggable);
			stickerDraggable.updateLayoutParams(); // we need scaled params
			Point newSize = Utils.getScaledSizeWithView(this, stickerDraggable);

			// we set the new icon over the old one
			int newLeftMargin = getRelativeLeft(sticker) - (newSize.x - sticker.getWidth()) / 2;
			int newTopMargin = getRelativeTop(sticker) - stickerScroll.getScrollY() - (newSize.y - sticker.getHeight()) / 2;

			int newLeftMargin2 = newLeftMargin;
			// Clamps the left edge to 0 or more, and the top so that the whole sticker stays
			// between 0 and the root's height.
			if (newLeftMargin2 < 0) {
				newLeftMargin2 = 0;
			}
			int newTopMargin2 = newTopMargin;
			if (newTopMargin2 < 0) {
				newTopMargin2 = 0;
			}
			else if (newSize.y + newTopMargin2 > root.getHeight()) {
				newTopMargin2 = root.getHeight() - newSize.y;
			}

			Logger.d("Adjusted Margins " + newLeftMargin2 + " " + newTopMargin2);

			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) stickerDraggable.getLayoutParams();
			layoutParams2.setMargins(newLeftMargin2, newTopMargin2, 0, 0);
			stickerDraggable.setLayoutParams(layoutParams2);
			// The next ACTION_MOVE in dispatchTouchEvent now moves this sticker.
			startedDragging = true;
		}

	}

	/**
	 * Turns the dropped root-relative left into a placemat position, moves the view into the
	 * placemat and stores the position. If the view is no longer attached to the root, the raw
	 * left is stored as it is.
	 */
	private void dropDraggable(int left, int top) {
		Logger.d("Dropped the sticker!");
		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
		int leftMargin = left;

		// only move the sticker if it is still attached to the root
		if (stickerDraggable.getParent() == root) {

			// add the dropped view to the placemat
			RelativeLayout placemat = (RelativeLayout) findViewById(R.id.sticker_placemat);

			// check if the sticker is outside the bounds of the image to the left
			RelativeLayout rightSide = (RelativeLayout) findViewById(R.id.right);
			// A drop left of the right panel maps to 0. Otherwise the panel's absolute left is
			// subtracted, so with the panel at 300 and a drop at 500 the value is 200.
			if (left < getRelativeLeft(rightSide)) {
				leftMargin = 0;
				// check if the sticker is outside to thebounds of the image to the right
			}
			else if ((left + stickerDraggable.getWidth()) > (getRelativeLeft(rightSide) + rightSide.getWidth())) {
				leftMargin = (left - getRelativeLeft(rightSide));
			}
			else {
				leftMargin = left - getRelativeLeft(rightSide);
			}

			StickerScrollView stickerScrollView = (StickerScrollView) findViewById(R.id.sticker_landscape_scroll_view);
			// Adds the horizontal scroll so the margin is in placemat-content coordinates. With a
			// scrollX of 200, the 200 above becomes 400.
			leftMargin += stickerScrollView.getScrollX();
			// check that is not bigger than the end of the background
			if (leftMargin + stickerDraggable.getWidth() > stickerScrollView.getChildAt(0).getWidth()) {
				Logger.d("scrollView.getChildAt(0).getWidth(): " + stickerScrollView.getChildAt(0).getWidth()
						+ " stickerDraggable.getWidth(): " + stickerDraggable.getWidth());
				leftMargin = stickerScrollView.getChildAt(0).getWidth() - stickerDraggable.getWidth();
			}

			stickerDraggable.setMargins(leftMargin, top, 0, 0);

			// remove the view from the original layout
			root.removeView(stickerDraggable);
			placemat.addView(stickerDraggable);

			// set the max X
			stickerDraggable.setMaxX(stickerScrollView.getChildAt(0).getWidth());
		}

		// store the location for this sticker
		StickerStorage.setLocationForSticker(this, (Integer) selectedStickerTag, new Point(leftMargin, top));
	}

	/**
	 * Builds a container at the top right holding a home button and, to its left, a save button.
	 */
	@Override
	protected void setupNavButtons() {
		// create container for the nav buttons
		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout view = (RelativeLayout) findViewById(R.id.view);
		view.addView(rl);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		layoutParams.setMargins(0, 10, 10, 0);

		// create navbutton
		homeButton = new ImageButton(this);
		// The id lets the save button be placed LEFT_OF the home button, because RelativeLayout
		// rules refer to siblings by id.
		homeButton.setId(4);
		homeButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		homeButton.setImageResource(R.drawable.button_main_home);
		homeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		homeButton.setBackgroundColor(Color.TRANSPARENT);
		homeButton.setAdjustViewBounds(true);
		homeButton.setPadding(0, 0, 0, 0);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPoolParty.instance().play(SoundPoolParty.PoolSample.UI_CLICK);
				Intent myIntent = new Intent(StickerActivity.this, HomeActivity.class);
				// With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
				// activities above it are finished.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				StickerActivity.this.startActivity(myIntent);
			}
		});
		Utils.scaleView(this, homeButton);
		rl.addView(homeButton);
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) homeButton.getLayoutParams();
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// create save button
		saveButton = new ImageButton(this);
		saveButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		saveButton.setImageResource(R.drawable.button_sticker_save);
		saveButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		saveButton.setBackgroundColor(Color.TRANSPARENT);
		saveButton.setAdjustViewBounds(true);
		saveButton.setPadding(0, 0, 0, 0);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StickerActivity.this.saveSnapshot();
			}
		});
		Utils.scaleView(this, saveButton);
		rl.addView(saveButton);
		// As with the home button, the cast relies on addView having already swapped in
		// RelativeLayout params.
		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) saveButton.getLayoutParams();
		layoutParams3.addRule(RelativeLayout.LEFT_OF, homeButton.getId());
		layoutParams3.setMargins(0, 0, 10, 0);
	}

	// Gets the relative left (x position) on the screen
	private int getRelativeLeft(View myView) {
		if (myView.getParent() == myView.getRootView()) {
			return myView.getLeft();
		}
		else {
			return myView.getLeft() + getRelativeLeft((View) myView.getParent());
		}
	}

	// Gets the relative top (y position) on the screen
	private int getRelativeTop(View myView) {
		if (myView.getParent() == myView.getRootView()) {
			return myView.getTop();
		}
		else {
			return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
	}

	/**
	 * Only ACTION_DOWN on the view with id 100, the picked-up sticker, has any effect: it raises
	 * that view and resumes dragging. It returns false so the event still reaches the view's own
	 * handling; the other cases only log.
	 */
	private View.OnTouchListener stickerMovementTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d("STICKERACTIVITY - ACTION DOWN");
				if (stickerDraggable != null) {
					Logger.d("STICKERACTIVITY - ACTION DOWN - NOT NULL");
					if (v.getId() == stickerDraggable.getId()) {
						stickerDraggable.bringToFront();
						startedDragging = true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				Logger.d("STICKERACTIVITY - ACTION CANCEL");
				break;
			case MotionEvent.ACTION_HOVER_ENTER:
				Logger.d("STICKERACTIVITY - ACTION HOVER_ENTER");
				break;
			case MotionEvent.ACTION_HOVER_MOVE:
				Logger.d("STICKERACTIVITY - ACTION HOVER_MOVE");
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				Logger.d("STICKERACTIVITY - ACTION HOVER_EXIT");
				break;
			}
			return false;
		}
	};

	/**
	 * Starts a 200 ms timer with 1 ms ticks. If scrolling is flagged on a tick, the timer is
	 * cancelled through the handler. If it runs to the end, the sticker is picked up just as on a
	 * long press.
	 */
	private void didTouchDownSticker(final StickerLayout sticker) {
		touchDownSticker = true;
		downPresstimer = new CountDownTimer(200, 1) {

			public void onTick(long millisUntilFinished) {
				Logger.d("TOUCHDOWN TIMER: " + millisUntilFinished + " " + StickerSelectScrollView.isScrolling);
				if (StickerSelectScrollView.isScrolling) {
					Logger.d("TOUCHDOWN TIMER 2: " + millisUntilFinished + " " + StickerSelectScrollView.isScrolling);
					// The cancel is posted as a message, so it runs on a later pass of the main
					// looper rather than inside the tick callback itself.
					handler.sendEmptyMessage(0);
				}
			}

			public void onFinish() {
				// if scrolling, in full screen the sticker cannot be moved
				if (stickerSelectionIsEnabled) {
					Logger.d("Long pressed the sticker!");
					disableScroll(sticker);
					pickupDraggable(sticker);
				}

				// set extra check if there is a sticker
				stickerAddedToScreen = true;
			}
		};
		downPresstimer.start();
	}

	/**
	 * Created during the activity's construction, so it is bound to the main thread's looper.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			stopPressDownTimer();
		}
	};

	/**
	 * Cancelling here means a short tap never picks up a sticker.
	 */
	private void didTouchUpSticker(StickerLayout sticker) {
		if (downPresstimer != null) {
			downPresstimer.cancel();
			downPresstimer = null;
		}
	}

	/**
	 * Also resets the static scrolling flag so the next press starts clean. This only happens when
	 * a timer was actually pending.
	 */
	private void stopPressDownTimer() {
		if (downPresstimer != null) {
			Logger.d("TOUCHDOWN TIMER 3 ------------------ : " + StickerSelectScrollView.isScrolling);
			downPresstimer.cancel();
			downPresstimer = null;
			StickerSelectScrollView.isScrolling = false;
		}
	}

	/**
	 * The event goes through normal dispatch first, and the activity then watches it; it always
	 * returns true. On ACTION_MOVE, scroll detection compares raw Y with the baseline: 400 then
	 * 407 gives a change of 7, which is more than 5, so scrolling is flagged. On ACTION_UP, the
	 * sticker is dropped at its current margins.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		super.dispatchTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (startedDragging) {
				stickerDidMove(event);
			}
			if (startCheckingScroll) {
				if (startCheckingScrollAtY == -1) {
					startCheckingScrollAtY = (int) event.getRawY();
				}
				int change = Math.abs((int) event.getRawY() - startCheckingScrollAtY);
				Logger.d("Change: " + change);
				if (change > 5) {
					StickerSelectScrollView.isScrolling = true;
					startCheckingScroll = false;
					startCheckingScrollAtY = -1;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startedDragging) {
				hasSetOffset = false;
				dropDraggable(stickerDraggable.getStickerLayoutParams().leftMargin, stickerDraggable.getStickerLayoutParams().topMargin);
				startedDragging = false;
			}
			break;
		}
		return true;
	}

	/**
	 * On the first move of a drag it stores the finger-to-sticker offset. It then works out the
	 * sticker's proposed edges from raw coordinates plus that offset, and moves the sticker only
	 * if every edge stays inside the placemat. Otherwise the sticker stays where it is and is not
	 * clamped.
	 */
	private void stickerDidMove(MotionEvent event) {
		Logger.d("stickerDidMove");
		if (startedDragging) {

			if (!hasSetOffset) {
				stickerDraggable.setOffset((int) event.getRawX(), (int) event.getRawY());
				hasSetOffset = true;
			}

			// calculate the position bottom,x and top y of the draggable sticker;
			int currentLocationLeftX = (int) event.getRawX() + stickerDraggable.getOffsetX();
			int currentLocationRightX = (int) event.getRawX() + stickerDraggable.getOffsetX() + stickerDraggable.getWidth();
			int currentLocationBottomY = (int) event.getRawY() + stickerDraggable.getOffsetY() + stickerDraggable.getHeight();
			int currentLocationTopY = (int) event.getRawY() + stickerDraggable.getOffsetY();

			Logger.d("stickerMovementTouchListener - ACTION MOVE -> RAW COORDS: " + event.getRawX()
					+ ", " + event.getRawY() + "  COORDS: " + event.getX() + ", " + event.getY());

			// ### move the view only if the new position stays inside the placemat
			StickerScrollView scrollView = (StickerScrollView) findViewById(R.id.sticker_landscape_scroll_view);
			int scrollViewHeight = scrollView.getHeight();
			// The bounds are: right edge less than maxX - 1, left edge greater than 0, bottom less
			// than the scroll view's height, and top greater than 0.
			if (currentLocationRightX < stickerDraggable.getMaxX() - 1 && currentLocationLeftX > 0 &&
					currentLocationBottomY < scrollViewHeight && currentLocationTopY > 0) {
				stickerDraggable.setLayoutParams(stickerDraggable.moveSticker((RelativeLayout.LayoutParams) stickerDraggable.getLayoutParams(), (int) event.getRawX(), (int) event.getRawY()));
			}
		}
	}
}
