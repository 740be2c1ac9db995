/*
 * Shows the level-complete screen, records the result in Settings, and then lets the player browse
 * the ornaments they earned. The constructor updates progress (unlocked items, best score and
 * strikes, stars, the next unlocked level) and builds the ornament boxes and placed sprites from
 * the GaneshData table for the level. render is called every frame: it advances the tween manager,
 * shows the completion popup for three seconds, polls touch and back input, draws everything and
 * saves settings on its first frame. toggle_UnderBar slides the button platform up or down,
 * startAllTween snaps the ornament row after a drag, and ScreenShotReadyUp finishes the
 * set-as-wallpaper action.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.game.data.ArrangedGaneshSprite;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.FakeButtonAccessor;
import com.game.data.GlobalData;
import com.game.data.OrnamentBox;
import com.game.ganesha.GaneshData;
import com.game.ganesha.IActivityRequestHandler;
import com.game.ganesha.Settings;

import java.util.ArrayList;

/**
 * Uses inherited shared state such as atlas, batch, guiCam, touchpoint, manager, handler, game and
 * levelList.
 */
public class GameWinScreen extends GlobalData implements Screen {
	/**
	 * Holds one box for each table row with more than three fields, capped at NUMBER_OF_PARTICLES.
	 * Its order matches this level's slice of Settings.showItems.
	 */
	private final ArrayList<OrnamentBox> box = new ArrayList<OrnamentBox>();
	/**
	 * Holds every table row placed from index 1 on, except rows skipped by the ornament cap. These
	 * sprites are drawn even while a screenshot is pending.
	 */
	private final ArrayList<ArrangedGaneshSprite> ArrangedGanesa = new ArrayList<ArrangedGaneshSprite>();
	/**
	 * Touch zone for the platform handle; its y is kept at delta_dragheight above underBar while
	 * the bar moves.
	 */
	private final Rectangle dragBounds = new Rectangle();
	private final Rectangle fontBounds = new Rectangle();
	/**
	 * Reset to 0 by each platform toggle; render uses it for the 0.75 s follow window and for the
	 * 3 s popup.
	 */
	private float LocalTime;
	/**
	 * Set to 2 by show; when it runs out while the platform is up, render lowers it again.
	 */
	private float UnderBarUpTimer;
	private boolean UNDER_BAR_ENABLED = false;
	private boolean TWEENRUNNING = false;
	private boolean settings_Saved = false;
	private boolean backPressed;
	/**
	 * While true, overlays and buttons are not drawn so the screenshot shows only the background
	 * and sprites; shotTimer delays the capture by one second.
	 */
	public boolean screenShotReadying = false;
	public float shotTimer = 0;
	private final int POINTS;
	private final int STRIKES;
	private final GameWinScreen thisScreen;
	private final int level_number_with_zero;
	private final int NUMBER_OF_PARTICLES;
	private final int NUMBER_OF_PARTICLES_COLLECTED;
	private final boolean lastLevel;
	private final TextureRegion bg;
	private final FakeButton underBar;
	private final float UNDER_BAR_MIN_LIMIT_Y;
	private final FakeButton overBar;
	private final float overBarPosY;
	private final float delta_dragheight;
	private final float marker_deltaY;
	private final FakeButton marker;
	private final FakeButton reload;
	private final FakeButton nextlevel;
	private final FakeButton share;
	/**
	 * Y offset of the platform buttons above the bar's bottom edge while they follow it.
	 */
	private final float ITEMS_ON_UNDERBAR_LIMIT_Y;
	/**
	 * Puts the buttons fully below the screen edge until the platform first moves: -(0.05h + h)
	 * for button height h.
	 */
	private final float ITEMS_HIDDEN_UNDERBAR_LIMIT_Y;
	private final FakeButton info;
	private final FakeButton levels;
	private final FakeButton setaswallpaper;
	private final FakeButton musicPlay;
	private final FakeButton musicPause;
	private Sprite levelup;
	private Sprite popup;
	private final float ornamentPosY;
	/**
	 * Points to musicPlay or musicPause, whichever button is shown at the moment; both sit at the
	 * same spot.
	 */
	private FakeButton music;
	private int currentPointer;
	/**
	 * Drag measured from where the touch began; startAllTween compares it with gapDistance.
	 */
	private float totalSwipeDistance;
	/**
	 * Drag since the previous frame; used to move the ornament row while it is held.
	 */
	private float currentSwipeDistance;
	private final float startingPointOfAllSceneBoxes;
	private final float gapDistance;
	private float firstTouchPoint;
	private float previousTouchPointX;
	private boolean screenTouched;
	/**
	 * True while the completion popup shows; input handling is skipped until it clears.
	 */
	private boolean justStarted = true;
	private boolean popupMusicPlay;
	/**
	 * Between startAllTween calls it equals currentPointer, so the no-swipe case snaps back to the
	 * current box.
	 */
	private int nextPointer;
	private String fbString;

	/**
	 * Merges this run into stored progress. Each stored value only goes up: unlocked items, best
	 * points, best strikes and stars.
	 */
	public GameWinScreen(final int level_num_with_zero, final int number_of_particles_collected, final int game_points,
			final int strikes) {
		POINTS = game_points;
		STRIKES = strikes;
		thisScreen = this;
		level_number_with_zero = level_num_with_zero;
		// the total number of particles of this level which are supposed to be collected
		NUMBER_OF_PARTICLES = GaneshData.ornamentCount(level_number_with_zero);
		Settings.totalNumberOfItems[level_number_with_zero] = NUMBER_OF_PARTICLES;
		// Adds new pickups to those already unlocked and clamps the sum to the total. Example:
		// total 5, stored 4, collected 3 gives 7, clamped to 5, which is then stored.
		int i = number_of_particles_collected + Settings.unlockedItems[level_number_with_zero];
		if (i > NUMBER_OF_PARTICLES) {
			i = NUMBER_OF_PARTICLES;
		}
		// Keeps a stored count above the clamped sum, so the count is never lowered.
		if (Settings.unlockedItems[level_number_with_zero] > i) {
			NUMBER_OF_PARTICLES_COLLECTED = Settings.unlockedItems[level_number_with_zero];
		}
		else {
			NUMBER_OF_PARTICLES_COLLECTED = i;
			Settings.unlockedItems[level_number_with_zero] = i;
		}

		if (level_number_with_zero >= 11) {
			lastLevel = true;
		}
		else {
			lastLevel = false;
		}
		// Unlocks the next level only when this level is the last unlocked one and is below index
		// 11. A replay of an earlier level leaves it alone.
		if (Settings.last_unlocked_level <= level_number_with_zero && level_number_with_zero < 11) {
			Settings.last_unlocked_level = level_number_with_zero + 1;
			levelList[Settings.last_unlocked_level].unlockThisLevel();
		}
		else {
			if (level_number_with_zero >= 11) {
				Settings.finalLevelFinished = true;
			}
		}
		// Box for the "collected/total" text drawn on the popup.
		fontBounds.set(0.23f * width, 0.54f * height, 0.21f * width, 0);
		if (Settings.scores[level_number_with_zero] < POINTS) {
			Settings.scores[level_number_with_zero] = POINTS;
		}
		if (Settings.strikes[level_number_with_zero] < STRIKES) {
			Settings.strikes[level_number_with_zero] = STRIKES;
		}
		bg = atlas.findRegion("WallpaperBg");
		underBar = new FakeButton(atlas.findRegion("Platform"));
		
		// Pushes the platform 55% below the bottom edge, so only 45% shows; a 200 px tall region
		// gets y = -110.
		UNDER_BAR_MIN_LIMIT_Y = 0.55f * underBar.getRegionHeight() * -1;
		underBar.setPosition(0, UNDER_BAR_MIN_LIMIT_Y);
		overBar = new FakeButton(atlas.findRegion("OrnamentBgPlate"));
		overBarPosY = height - overBar.getRegionHeight();
		overBar.setPosition(0, overBarPosY);
		
		// Sets the handle zone to the middle 30% of the width. It sits at y 0 while the bar is at
		// its lowest position.
		dragBounds.set(0.35f * width, 0, 0.30f * width, underBar.getRegionHeight());
		delta_dragheight = -UNDER_BAR_MIN_LIMIT_Y;
		dragBounds.y = delta_dragheight + underBar.getY();
		
		marker_deltaY = 0.12f * height;
		marker = new FakeButton("platformUp", "platformDown");
		marker.setPosition(0.5f * width - marker.getRegionWidth() / 2f, underBar.getY() + marker_deltaY);
		reload = new FakeButton("ButtonReplay", "ButtonReplay2");
		reload.setPosition(0.1f * reload.getRegionWidth(), 1.4f * reload.getRegionHeight());
		nextlevel = new FakeButton("ButtonNextLevel", "ButtonNextLevel2");
		nextlevel.setPosition(width - 1.1f * nextlevel.getRegionWidth(), reload.getY());
		share = new FakeButton("ButtonShare", "ButtonShare2");
		ITEMS_ON_UNDERBAR_LIMIT_Y = 0.05f * share.getRegionHeight();
		ITEMS_HIDDEN_UNDERBAR_LIMIT_Y = -(ITEMS_ON_UNDERBAR_LIMIT_Y + share.getRegionHeight());
		share.setPosition(0.5f * width - share.getRegionWidth() / 2f, ITEMS_HIDDEN_UNDERBAR_LIMIT_Y);
		info = new FakeButton("GaneshaInfo", "GaneshaInfo2");
		info.setPosition(share.getX() - 1.15f * info.getRegionWidth(), ITEMS_HIDDEN_UNDERBAR_LIMIT_Y);
		levels = new FakeButton("ButtonLevels", "ButtonLevels2");
		levels.setPosition(info.getX() - 1.15f * levels.getRegionWidth(), ITEMS_HIDDEN_UNDERBAR_LIMIT_Y);
		setaswallpaper = new FakeButton("ButtonWallpaper", "ButtonWallpaper2");
		setaswallpaper.setPosition(0.5f * width + 0.65f * setaswallpaper.getRegionWidth(), ITEMS_HIDDEN_UNDERBAR_LIMIT_Y);
		musicPlay = new FakeButton("ButtonMusic", "ButtonMusic2");
		musicPlay
				.setPosition(setaswallpaper.getX() + 1.15f * setaswallpaper.getRegionWidth(), ITEMS_HIDDEN_UNDERBAR_LIMIT_Y);
		musicPause = new FakeButton("ButtonMusicpause", "ButtonMusicPause2");
		musicPause.setPosition(musicPlay.getX(), musicPlay.getY());
		levelup = new Sprite(atlas.findRegion("PopupLevelCompleteText1"));
		levelup.setPosition(width / 2f - levelup.getRegionWidth() / 2f, height / 2f - levelup.getRegionHeight() / 2f);
		popup = new Sprite(atlas.findRegion("Popup"));
		popup.setPosition(width / 2f - popup.getRegionWidth() / 2f, height / 2f - popup.getRegionHeight() / 2f);

		OrnamentBox.staticItems();
		ornamentPosY = 0.868f * height;
		// Lets render handle the BACK key instead of the system.
		Gdx.input.setCatchBackKey(true);
		final float startpos = 0.01f * width;
		final float deltaX = 1.05f * OrnamentBox.baseReg.getRegionWidth();

		// create arrangedganesh Elements and there corresponding boxes
		ArrangedGaneshSprite sp;
		// Counts the ornament boxes created so far; it sets the cap and the unlocked state.
		int im = 0;
		// looping levelData table , and starts from index 1 (skipping first element)
		for (int ix = 1, jx = GaneshData.items[level_number_with_zero].length; ix < jx; ix++) {

			sp = new ArrangedGaneshSprite(atlas.findRegion(GaneshData.items[level_number_with_zero][ix][0]));
			/*
			 * GaneshData.items[level_number][i] [0]-- region name (string) [1]-- x pos of
			 * ganesh particle. [2]-- y pos of ganesh particle. [3]-- particle name (string)
			 */

			// entries with more than 3 fields have a corresponding ornament box
			if (GaneshData.items[level_number_with_zero][ix].length > 3) {

				/*
				 * if len == 5 , then its containing an addition image like---- c1-
				 * {"b5","527","964","blackWings", "b6"} where g5 and g6 creates a whole ganesh
				 * image . if len==7 , then its containing an additional image but with a new
				 * x-y position like this- c0 - {"a4","326","961","hiddenRatInEarFromAbove" ,
				 * "a7","160","27"}
				 */

				if (im >= NUMBER_OF_PARTICLES) {
					// Skips a row past the cap entirely, so its sprite is neither positioned nor
					// added to ArrangedGanesa.
					continue;
				}
				// Five fields: region 4 becomes the main sprite with region 0 as its partner (flag
				// true). Seven fields: region 4 is a partner placed at fields 5 and 6. Six fields:
				// a copy of the region-0 sprite is placed at x field 5 and y field 2, and region 4
				// is the main sprite.
				if (GaneshData.items[level_number_with_zero][ix].length > 4) {
					final Sprite newSp = new Sprite(atlas.findRegion(GaneshData.items[level_number_with_zero][ix][0]));
					if (GaneshData.items[level_number_with_zero][ix].length == 5) {
						sp = new ArrangedGaneshSprite(
								atlas.findRegion(GaneshData.items[level_number_with_zero][ix][4]), newSp, true);
					}
					else if (GaneshData.items[level_number_with_zero][ix].length == 7) {
						final Sprite newSp1 = new Sprite(
								atlas.findRegion(GaneshData.items[level_number_with_zero][ix][4]));
						newSp1.setPosition(
								(25 + Integer
										.parseInt(GaneshData.items[level_number_with_zero][ix][5]))
										/ 800f * width,
								(1280 - (150 + Integer
										.parseInt(GaneshData.items[level_number_with_zero][ix][6])))
										/ 1280f * height - 0.10f * height);
						sp = new ArrangedGaneshSprite(
								atlas.findRegion(GaneshData.items[level_number_with_zero][ix][0]), newSp1, false);
					}
					else if (GaneshData.items[level_number_with_zero][ix].length == 6) {
						final Sprite newSp1 = new Sprite(sp);
						newSp1.setPosition(
								(25 + Integer
										.parseInt(GaneshData.items[level_number_with_zero][ix][5]))
										/ 800f * width,
								(1280 - (150 + Integer
										.parseInt(GaneshData.items[level_number_with_zero][ix][2])))
										/ 1280f * height - 0.10f * height);
						sp = new ArrangedGaneshSprite(
								atlas.findRegion(GaneshData.items[level_number_with_zero][ix][4]), newSp1);
					}
				}

				// Field 3 names the box; the box is linked to the sprite it shows and toggles.
				final OrnamentBox item = new OrnamentBox(GaneshData.items[level_number_with_zero][ix][3], sp);
				// Lays boxes left to right. With a 100 px base region and an 800 px width, deltaX
				// is 105 and startpos is 8, so the third box sits at x 218.
				item.setPosition(box.size() * deltaX + startpos, ornamentPosY);
				im++;
				// check if no of particles collected is true
				if (im <= NUMBER_OF_PARTICLES_COLLECTED) {
					item.setUnlocked();
				}
				box.add(item);

			}
			// set the position of the particle in the world
			sp.setPosition((25 + Integer
					.parseInt(GaneshData.items[level_number_with_zero][ix][1]))
					/ 800f * width,
					(1280 - (150 + Integer
							.parseInt(GaneshData.items[level_number_with_zero][ix][2])))
							/ 1280f * height - 0.10f * height);
			ArrangedGanesa.add(sp);
		}
		// Needs box to be filled, because it indexes the boxes.
		openPreferences();
		StarLogic();
		music = musicPlay;
		currentPointer = 0;
		// The first box's x is the snap anchor that startAllTween aligns the target box to; at
		// least one box must exist.
		startingPointOfAllSceneBoxes = box.get(0).getX();
		// A drag or tap must move more than 20% of a box width to count as a swipe.
		gapDistance = 0.2f * OrnamentBox.baseReg.getRegionWidth();
	}

	/**
	 * Reopens the screen from elsewhere with no new pickups and the stored scores, so progress
	 * stays unchanged. It skips the popup and starts the background audio right away.
	 */
	public GameWinScreen(final int level_num_with_zero) {
		this(level_num_with_zero, 0, Settings.scores[level_num_with_zero],
				Settings.strikes[level_num_with_zero]);
		justStarted = false;
		playHealing();
	}

	/**
	 * showItems is one flat array across all levels, so this level's slice starts after the item
	 * totals of every earlier level. Example: totals 5 and 7 put level 2 at index 12.
	 */
	private void openPreferences() {
		int total = 0;
		for (int i = 0, j = level_number_with_zero; i < j; i++) {
			total += Settings.totalNumberOfItems[i];
		}
		for (int i = 0; i < NUMBER_OF_PARTICLES; i++) {
			box.get(i).correspondingItem.show = Settings.showItems[i + total];
		}
	}

	/**
	 * Writes the visibility flags back into the same slice that openPreferences reads; render
	 * calls it before leaving the screen.
	 */
	private void savePreferences() {
		int total = 0;
		for (int i = 0, j = level_number_with_zero; i < j; i++) {
			total += Settings.totalNumberOfItems[i];
		}
		for (int i = 0; i < NUMBER_OF_PARTICLES; i++) {
			Settings.showItems[i + total] = box.get(i).correspondingItem.show;
		}
	}

	/**
	 * Gives one star for more than 300 points, one for more than 20 strikes and one for collecting
	 * everything. Example: 350 points, 10 strikes, all collected gives 2. The stored value is only
	 * raised.
	 */
	private void StarLogic() {
		int s = 0;
		if (POINTS > 300) {
			s++;
		}
		if (STRIKES > 20) {
			s++;
		}
		if (NUMBER_OF_PARTICLES_COLLECTED >= NUMBER_OF_PARTICLES) {
			s++;
		}
		if (s > Settings.stars[level_number_with_zero]) {
			Settings.stars[level_number_with_zero] = s;
			levelList[level_number_with_zero].setStars(s);
		}
	}

	@Override
	public void render(final float delta) {
		// Advances every running tween, including the platform slide.
		manager.update(delta);
		LocalTime += delta;
		shotTimer += delta;
		// The auto-hide countdown waits until the popup has cleared.
		if (UnderBarUpTimer > 0 && !justStarted) {
			UnderBarUpTimer -= delta;
			if (UnderBarUpTimer <= 0 && UNDER_BAR_ENABLED) {
				toggle_UnderBar();
			}
		}
		// Acts on release: the flag is set while BACK is held, and the screen changes on the first
		// frame it is up.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			backPressed = true;
		}
		else {
			if (backPressed) {
				backPressed = false;
				savePreferences();
				game.setScreen(levelScreen);
			}
		}
		// For 0.75 s after a toggle, the buttons, marker and handle zone follow the sliding bar
		// each frame.
		if (LocalTime < 0.75f && TWEENRUNNING) {
			levels.bounds = null;
			levels.setY(underBar.getY() + ITEMS_ON_UNDERBAR_LIMIT_Y);
			info.bounds = null;
			info.setY(underBar.getY() + ITEMS_ON_UNDERBAR_LIMIT_Y);
			share.bounds = null;
			share.setY(underBar.getY() + ITEMS_ON_UNDERBAR_LIMIT_Y);
			setaswallpaper.bounds = null;
			setaswallpaper.setY(underBar.getY() + ITEMS_ON_UNDERBAR_LIMIT_Y);
			music.bounds = null;
			music.setY(underBar.getY() + ITEMS_ON_UNDERBAR_LIMIT_Y);
			marker.setY(underBar.getY() + marker_deltaY);
			dragBounds.y = delta_dragheight + underBar.getY();
		}
		else if (LocalTime >= 0.75f && TWEENRUNNING) {
			TWEENRUNNING = false;
			marker.switchTextureOnly();
		}
		if (justStarted) {
			// After 3 s the popup clears and show raises the platform.
			if (LocalTime > 3) {
				justStarted = false;
				if (!UNDER_BAR_ENABLED) {
					show();
				}
			}
		}
		if (!justStarted) {
			// create the touch Listener
			if (Gdx.input.isTouched()) {
				// Converts the screen touch into guiCam coordinates, in the same space as the
				// bounds.
				guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// The first touched frame records where the drag starts.
				if (!screenTouched) {
					firstTouchPoint = touchpoint.x;
					previousTouchPointX = touchpoint.x;
					screenTouched = true;
				}
				totalSwipeDistance = touchpoint.x - firstTouchPoint;
				currentSwipeDistance = touchpoint.x - previousTouchPointX;
				previousTouchPointX = touchpoint.x;

				// Only the first matching control in this order takes the press, and a button only
				// once no other one is pressed. Controls on the platform respond only while it is up.
				final boolean pressed = reload.touched || nextlevel.touched || share.touched || info.touched
						|| levels.touched || setaswallpaper.touched || music.touched || underBar.touched;
				// While the finger is on the ornament strip, the row follows the finger frame by
				// frame.
				if (overBar.getBounds().contains(touchpoint.x, touchpoint.y)) {
					setOrnamentBoxPos();
					overBar.touched = true;
				}
				else if (reload.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (reload.touched || !pressed)) {
					if (!reload.touched) {
						reload.switchTexture();
					}
				}
				else if (!lastLevel && nextlevel.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (nextlevel.touched || !pressed)) {
					if (!nextlevel.touched) {
						nextlevel.switchTexture();
					}
				}
				else if (UNDER_BAR_ENABLED && share.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (share.touched || !pressed)) {
					if (!share.touched) {
						share.switchTexture();
					}
				}
				else if (UNDER_BAR_ENABLED && info.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (info.touched || !pressed)) {
					if (!info.touched) {
						info.switchTexture();
					}
				}
				else if (UNDER_BAR_ENABLED && levels.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (levels.touched || !pressed)) {
					if (!levels.touched) {
						levels.switchTexture();
					}
				}
				else if (UNDER_BAR_ENABLED
						&& setaswallpaper.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (setaswallpaper.touched || !pressed)) {
					if (!setaswallpaper.touched) {
						setaswallpaper.switchTexture();
					}
				}
				else if (UNDER_BAR_ENABLED && music.getBounds().contains(touchpoint.x, touchpoint.y)
						&& (music.touched || !pressed)) {
					if (!music.touched) {
						music.switchTexture();
					}
				}
				else if (dragBounds.contains(touchpoint.x, touchpoint.y)
						&& (underBar.touched || !pressed)) {
					if (!underBar.touched) {
						underBar.switchTexture();
					}
				}
				else {
					if (overBar.touched) {
						currentSwipeDistance = 0;
						firstTouchPoint = 0;
						startAllTween(false);
						overBar.touched = false;
					}
					else {
						if (reload.touched) {
							reload.switchTexture();
						}
						else if (!lastLevel && nextlevel.touched) {
							nextlevel.switchTexture();
						}
						else if (UNDER_BAR_ENABLED && share.touched) {
							share.switchTexture();
						}
						else if (UNDER_BAR_ENABLED && info.touched) {
							info.switchTexture();
						}
						else if (UNDER_BAR_ENABLED && levels.touched) {
							levels.switchTexture();
						}
					}
					if (UNDER_BAR_ENABLED && setaswallpaper.touched) {
						setaswallpaper.switchTexture();
					}
					else if (UNDER_BAR_ENABLED && music.touched) {
						music.switchTexture();
					}
					else if (underBar.touched) {
						underBar.switchTexture();
					}
				}
			}
			else {
				// Release after dragging the row: snap with start true, so a short tap can toggle
				// the box under the finger.
				if (screenTouched) {
					screenTouched = false;
					if (overBar.touched) {
						currentSwipeDistance = 0;
						firstTouchPoint = 0;
						startAllTween(true);
						overBar.touched = false;
					}
				}
				// Button actions fire on release, and only for a button whose press was recorded.
				if (reload.touched) {
					savePreferences();
					reload.switchTexture();
					stopSound();
					game.setScreen(new PreludeScreen(level_number_with_zero));
				}
				else if (!lastLevel && nextlevel.touched) {
					savePreferences();
					nextlevel.switchTexture();
					stopSound();
					game.setScreen(new PreludeScreen(level_number_with_zero + 1));
				}
				else if (UNDER_BAR_ENABLED && share.touched) {
					share.switchTexture();
					// Each share alternates between the two store links.
					fbString = (fbString == IActivityRequestHandler.GOOGLE_PLAY_URL) ?
							IActivityRequestHandler.GOOGLE_PLAY_URL2 : IActivityRequestHandler.GOOGLE_PLAY_URL;
					handler.postToFB(fbString);
				}
				else if (UNDER_BAR_ENABLED && info.touched) {
					savePreferences();
					info.switchTexture();
					game.setScreen(new GaneshaInfoScreen(level_number_with_zero, thisScreen));
				}
				else if (UNDER_BAR_ENABLED && levels.touched) {
					savePreferences();
					levels.switchTexture();
					game.setScreen(levelScreen);
				}

				// Starts the wallpaper capture: the UI is hidden from the next frame and the
				// capture runs once shotTimer reaches 1.
				if (UNDER_BAR_ENABLED && setaswallpaper.touched) {
					handler.startLoadSymbol();
					setaswallpaper.switchTexture();
					shotTimer = 0;
					screenShotReadying = true;
					savePreferences();
				}
				else if (UNDER_BAR_ENABLED && music.touched) {
					music.switchTexture();
					// Chooses the branch by whether MantraChant is null. A new looping chant for
					// the level is started, or the healing track is resumed, and the visible music
					// button is swapped in place.
					if (MantraChant == null) {

						stopSound();
						stopHealing();
						MantraChant = Gdx.audio.newMusic(Gdx.files.internal("Sounds/"
								+ GaneshData.chants[level_number_with_zero]));
						MantraChant.setVolume(1.0f);
						MantraChant.setLooping(true);
						MantraChant.play();
						musicPause.setPosition(music.getX(), music.getY());
						music = musicPause;
					}
					else {
						stopSound();
						playHealing();
						musicPlay.setPosition(music.getX(), music.getY());
						music = musicPlay;
					}
				}
				else if (underBar.touched) {
					underBar.switchTexture();
					toggle_UnderBar();
				}
			}
		}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// The background is drawn without blending; overlays are drawn with it.
		batch.disableBlending();
		batch.draw(bg, 0, 0);

		batch.enableBlending();
		if (!screenShotReadying) {
			overBar.draw(batch);
			// connect and draw box collectables and their images
			for (int i = 0, j = box.size(); i < j; i++) {
				box.get(i).draw();
			}
		}

		for (int i = 0, j = ArrangedGanesa.size(); i < j; i++) {
			ArrangedGanesa.get(i).draw(batch);
		}
		if (!screenShotReadying) {
			underBar.draw(batch);
			marker.draw(batch);
			reload.draw(batch);
			if (!lastLevel) {
			nextlevel.draw(batch);}
			levels.draw(batch);
			info.draw(batch);
			share.draw(batch);
			setaswallpaper.draw(batch);
			music.draw(batch);
			AssetsHelper.infoFont1.drawWrapped(batch, "YOUR REWARDS", 0, 0.85f * height, width,
					BitmapFont.HAlignment.CENTER);
		}

		if (justStarted) {

			// sceneCompleted LevelCompleted popup and Mist Enable
			batch.end();
			Gdx.gl10.glEnable(GL10.GL_BLEND);
			mistMesh.setIndices(mistIndex1);
			mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
			mistMesh.setIndices(mistIndex2);
			mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
			Gdx.gl10.glDisable(GL10.GL_BLEND);

			batch.begin();

			popup.draw(batch);
			levelup.draw(batch);
			AssetsHelper.scoreFont.setColor(0.24f, 0.11f, 0, 1f);
			// For example, "3/5", right-aligned in fontBounds.
			AssetsHelper.scoreFont.drawWrapped(batch, Integer.toString(NUMBER_OF_PARTICLES_COLLECTED) + "/"
					+ Integer.toString(NUMBER_OF_PARTICLES), fontBounds.x, fontBounds.y, fontBounds.width,
					BitmapFont.HAlignment.RIGHT);
			// The completion jingle starts once.
			if (!popupMusicPlay) {
				popupMusicPlay = true;
				AssetsHelper.levelComplete.play(1f);
			}

		}

		batch.end();

		// Runs after the UI-free frame has been drawn, one second after the wallpaper press.
		if (screenShotReadying && shotTimer >= 1) {
			ScreenShotReadyUp();

		}

		// Once the popup clears, the jingle is replaced by the healing track.
		if (popupMusicPlay && !justStarted) {
			AssetsHelper.levelComplete.stop();
			playHealing();
			popupMusicPlay = false;
		}

		// Saves Settings once, on the first frame, keeping the progress the constructor wrote.
		if (!settings_Saved) {
			settings_Saved = true;
			Settings.save();
		}

	}

	/**
	 * Each toggle kills every tween in manager and resets LocalTime, so render's 0.75 s follow
	 * window matches the 0.75 s slide. The bar moves between y 0 (up) and UNDER_BAR_MIN_LIMIT_Y
	 * (down).
	 */
	private void toggle_UnderBar() {
		if (UNDER_BAR_ENABLED) {
			LocalTime = 0;
			manager.killAll();
			UNDER_BAR_ENABLED = false;
			TWEENRUNNING = true;
			Tween.to(underBar, FakeButtonAccessor.POSITION_XY, 0.75f).target(0, UNDER_BAR_MIN_LIMIT_Y).start(manager);
		}
		else {
			LocalTime = 0;
			TWEENRUNNING = true;
			manager.killAll();
			UNDER_BAR_ENABLED = true;
			Tween.to(underBar, FakeButtonAccessor.POSITION_XY, 0.75f).target(0, 0).start(manager);
		}
	}

	// snaps the ornament boxes to a position after a drag; start is true when
	// the touch was released, so a short tap can toggle the tapped item
	public void startAllTween(final boolean start) {
		// On a swipe past gapDistance, the loop keeps the farthest valid index up to four boxes
		// away. Example: 10 boxes at 2 moves to 6, at 8 moves to 9, and back from 2 moves to 0.
		float distanceToMove;
		if (totalSwipeDistance < 0 && Math.abs(totalSwipeDistance) > gapDistance) {
			for (int i = 1; i <= 4; i++) {
				if (currentPointer + i < (box.size())) {
					nextPointer = currentPointer + i;
				}
			}
			final float bx = box.get(nextPointer).getX();
			// The shift that puts the target box on the first box's original x.
			distanceToMove = startingPointOfAllSceneBoxes - bx;
		}
		else if (totalSwipeDistance > 0 && Math.abs(totalSwipeDistance) > gapDistance) {
			for (int i = 1; i <= 4; i++) {
				if (currentPointer - i > -1) {
					nextPointer = currentPointer - i;
				}
			}
			final float bx = box.get(nextPointer).getX();
			distanceToMove = startingPointOfAllSceneBoxes - bx;
		}
		else {
			final float bx = box.get(currentPointer).getX();
			distanceToMove = startingPointOfAllSceneBoxes - bx;
		}

		// calculate if tap is happened anywhere on the center area of particle collectable image
		if (start && Math.abs(totalSwipeDistance) <= gapDistance) {
			for (int i = 0, j = box.size(); i < j; i++) {
				if (box.get(i).getBounds().contains(touchpoint.x, touchpoint.y)) {
					box.get(i).toggleArrangedGanesh();
				}
			}
		}

		// switch to the corresponding position. --- snap to position
		for (int i = 0, j = box.size(); i < j; i++) {
			box.get(i).startTween(distanceToMove);
		}
		// Keeps nextPointer and currentPointer equal until the next swipe.
		currentPointer = nextPointer;

	}

	/**
	 * Shifts every box by this frame's drag only, so the shifts add up over the drag.
	 */
	public void setOrnamentBoxPos() {
		for (int i = 0, j = box.size(); i < j; i++) {
			box.get(i).updateX(currentSwipeDistance);
		}
	}

	/**
	 * Sets the wallpaper only if the handler reports free space. The load symbol is ended and the
	 * UI is shown again either way.
	 */
	public void ScreenShotReadyUp() {
		final boolean spaceAvailable = handler.checkSpaceInMemory();
		if (spaceAvailable) {
			final String name = Settings.saveScreenShot(level_number_with_zero);
			handler.setTheScreenShotAsWallpaper(name);
		}
		handler.endLoadSymbol();
		shotTimer = 0;
		screenShotReadying = false;
	}

	@Override
	public void resize(final int width, final int height) {
	}

	/**
	 * Game.setScreen calls show, and render also calls it when the popup clears. When no popup is
	 * pending, it raises the platform and sets a 2 s auto-hide.
	 */
	@Override
	public void show() {
		if (!justStarted) {
			UnderBarUpTimer = 2f;
			toggle_UnderBar();
		}

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
