/*
 * Plays levels through the real game screen on a simulated phone: level start, paddle and ball
 * control, brick kinds, power-ups, lives, the pause popup, speed steps, paddle sizes and the level
 * file reader. Most tests reach a GameScreen through play, which opens a level's prelude and taps
 * Play. They then move the physics bodies in GlobalData directly and advance time with phone.frame
 * or waitFor. Private state of the screen is read by reflection through Player.get, so renaming
 * those fields breaks these tests.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.data.GlobalSettings;
import com.game.data.HiddenObject;
import com.game.data.UserData;
import com.game.ganesha.LevelData;
import com.game.ganesha.Settings;
import com.game.screens.GameScreen;
import com.game.screens.GameWinScreen;
import com.game.screens.HelpScreen;
import com.game.screens.LevelScreen;
import com.game.screens.PreludeScreen;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * Kept across calls of play in one test, so later levels reuse the same phone and menu instead
	 * of starting the app again.
	 */
	private Phone phone;
	private GameScreen game;

	/** From the menu to the level's prelude, and Play. */
	private void play(int level) {
		if (phone == null) {
			phone = Player.atMenu();
		}
		// PreludeScreen takes a zero-based index, so level 1 opens index 0.
		GlobalSettings.game.setScreen(new PreludeScreen(level - 1));
		phone.frame();
		Player.tap(phone, Player.get(phone.screen(), "play"));
		// The cast fails unless the Play tap made a GameScreen current.
		game = (GameScreen) phone.screen();
	}

	private <T> T field(String name) {
		return Player.get(game, name);
	}

	private void tap(String button) {
		Player.tap(phone, Player.get(GameScreen.class, button));
	}

	/** Sends the ball straight up at the brick of that row and column, and stops it once it bounced. */
	private Body shoot(int row, int col) {
		// Finds the brick by its grid position in world units: column c is at x = 0.7692308 × (c +
		// 1) and row r at y = 13.6171875 − 0.42857143 × r, so row 7, column 6 is at about (5.385,
		// 10.617). If no body lies within 0.01, brick stays null and the next line throws.
		Body brick = null;
		for (Body b : GlobalData.allBodies) {
			if (b.getPosition().dst(0.7692308f * (col + 1), 13.6171875f - row * 0.42857143f) < .01f) {
				brick = b;
			}
		}
		// Puts the ball 1.2 units below the brick and sends it straight up at 8 units per second.
		GlobalData.ball.setTransform(brick.getPosition().x, brick.getPosition().y - 1.2f, 0);
		GlobalData.ball.setLinearVelocity(0, 8);
		// At most 20 frames, ending early once the ball turns downward or has been removed
		// (GlobalData.ball null); the ball is then halted so the next shot starts from rest.
		for (int i = 0; i < 20 && GlobalData.ball != null && GlobalData.ball.getLinearVelocity().y > 0; i++) {
			phone.frame();
		}
		if (GlobalData.ball != null) {
			GlobalData.ball.setLinearVelocity(0, 0);
		}
		return brick;
	}

	/** Launches the ball on the paddle and lets it fall past the paddle. */
	private void lose() {
		// The tap launches the ball waiting on the paddle; it is then moved to (1, 4) and sent
		// straight down, and 1.2 s gives the game time to count the loss before the next call.
		phone.tap(240, 700);
		GlobalData.ball.setTransform(1, 4, 0);
		GlobalData.ball.setLinearVelocity(0, -8);
		phone.waitFor(1.2f);
	}

	@Test
	public void everyLevelOpensFromItsPreludeWithAStar() {
		// Levels are one-based here; each must hold at least one body whose UserData marks it a
		// star brick.
		for (int level = 1; level <= 12; level++) {
			play(level);
			boolean star = false;
			for (Body b : GlobalData.allBodies) {
				star |= ((UserData) b.getUserData()).isStarBrick;
			}
			assertTrue("level " + level, star);
		}
	}

	@Test
	public void touchMovesThePaddleReleaseLaunchesBricksBreakIronStaysFireBurns() {
		play(12);
		// The test expects 48 screen pixels per world unit, so x 100 puts the paddle at about
		// 2.083; while the finger is down the ball follows the paddle and does not move.
		phone.down(100, 700);
		phone.waitFor(.3f);
		assertEquals(100 / 48f, GlobalData.paddle.getPosition().x, .01f);
		assertEquals(GlobalData.paddle.getPosition().x, GlobalData.ball.getPosition().x, .01f);
		assertEquals(0, GlobalData.ball.getLinearVelocity().len(), 0);
		// Lifting the finger launches the ball upward at more than 5 units per second within one
		// frame.
		phone.up();
		phone.frame();
		assertTrue(GlobalData.ball.getLinearVelocity().y > 5);
		// In level 12, row 7 column 6 breaks for one point, row 9 column 1 survives and adds
		// nothing, and breaking row 7 column 5 sets the ball on fire.
		Body brick = shoot(7, 6);
		assertFalse(GlobalData.allBodies.contains(brick));
		assertEquals(1, (int) field("LEVEL_POINTS"));
		brick = shoot(9, 1);
		assertTrue(GlobalData.allBodies.contains(brick));
		assertEquals(1, (int) field("LEVEL_POINTS"));
		brick = shoot(7, 5);
		assertFalse(GlobalData.allBodies.contains(brick));
		assertTrue(((UserData) GlobalData.ball.getUserData()).isOnFire);
	}

	@Test
	public void cementTakesTwoHitsAFakeStarShowersTheStarWinsWithTheParticlesCaught() {
		// In level 9, row 7 column 1 needs two hits and the points reach 5 once it breaks. Rows 6
		// to 4 of that column follow; the second hit at row 4 releases NUMBER_OF_PARTICLES
		// particles.
		play(9);
		phone.tap(240, 700);
		Body cement = shoot(7, 1);
		assertTrue(GlobalData.allBodies.contains(cement));
		shoot(7, 1);
		assertFalse(GlobalData.allBodies.contains(cement));
		assertEquals(5, (int) field("LEVEL_POINTS"));
		shoot(6, 1);
		shoot(5, 1);
		shoot(4, 1);
		// The list is read once and kept, so the game must fill this same list object rather than
		// replace it, or the size check below fails.
		List<?> particles = field("particles");
		assertTrue(particles.isEmpty());
		shoot(4, 1);
		int n = field("NUMBER_OF_PARTICLES");
		assertTrue(n > 0);
		assertEquals(n, particles.size());
		assertFalse(field("GAME_WON"));
		// Widening the paddle bounds to the whole 480×800 screen lets every falling particle land
		// on it, so all n are caught before the star at row 0, column 5 wins the level.
		GlobalData.paddleBounds.set(0, 0, 480, 800);
		shoot(0, 5);
		phone.waitFor(.2f);
		assertTrue(phone.screen() instanceof GameWinScreen);
		assertEquals(n, (int) Player.get(phone.screen(), "NUMBER_OF_PARTICLES_COLLECTED"));
		// unlockedItems is indexed by zero-based level, so level 9 is entry 8.
		assertEquals(n, Settings.unlockedItems[8]);
	}

	@Test
	public void caughtPowerUpsApply() {
		play(1);
		phone.tap(240, 700);
		// Removing one entry leaves two lives; the brick at row 6, column 9 holds power code 39
		// (see the level data test), and catching it with the paddle held at x 360 for 6 s must
		// bring the third life back.
		List<?> lives = field("balls");
		lives.remove(0);
		shoot(6, 9);
		phone.down(360, 700);
		phone.waitFor(6);
		assertEquals(3, lives.size());
		// Each row is {item code, paddle width in pixels, ball power} expected after that item is
		// caught, applied in order: 36 gives 115.5 and 20, 37 widens to 159, 38 raises power to
		// 27, 40 shrinks to 115.5 and again to 99, and 41 lowers power to 20.
		float[][] effects = { { 36, 115.5f, 20 }, { 37, 159, 20 }, { 38, 159, 27 }, { 40, 115.5f, 27 }, { 40, 99, 27 },
				{ 41, 99, 20 } };
		List<UserData> falling = field("dataListForEffects");
		for (float[] e : effects) {
			// Adding to the falling list skips breaking a brick; x = paddle left edge + 10 at y
			// 150 makes it reach the paddle within the 0.05 s waited below.
			UserData item = new UserData(0, GlobalData.paddleBounds.x + 10, 150, 0, HiddenObject.getHiddenRegion((int) e[0]));
			item.setHiddenData((int) e[0]);
			falling.add(item);
			phone.waitFor(.05f);
			assertEquals(e[1], GlobalData.paddleBounds.width, .01f);
			assertEquals(e[2], GlobalData.current_power_of_ball, 0);
		}
		// One of these items also released an extra ball, which must be moving.
		assertTrue(GlobalData.extraBallA.getLinearVelocity().len() > 5);
	}

	@Test
	public void lostBallCostsALifeIsDestroyedAndANewBallWaitsOnThePaddle() {
		play(1);
		phone.tap(240, 700);
		// Body count before the loss; once the lost ball is destroyed and a new one made, the
		// world must hold the same number and destroyBall must be cleared.
		int bodies = GlobalData.world.getBodyCount();
		GlobalData.ball.setTransform(1, 4, 0);
		GlobalData.ball.setLinearVelocity(0, -8);
		phone.waitFor(.3f);
		// 0.3 s after the ball goes down one of the three lives is already gone.
		assertEquals(2, this.<List<?>>field("balls").size());
		phone.waitFor(1);
		assertNull(field("destroyBall"));
		assertEquals(bodies, GlobalData.world.getBodyCount());
		// The replacement ball waits on the paddle at (5, 3.5).
		assertEquals(5, GlobalData.ball.getPosition().x, .01f);
		assertEquals(3.5f, GlobalData.ball.getPosition().y, .01f);
	}

	@Test
	public void losingTheLastBallOffersRestartAndLevels() {
		// Matched by index: retry leads to PreludeScreen and levels to LevelScreen. Each round
		// presses the other button first and slides onto the target, then checks the first button
		// was not left touched.
		String[] buttons = { "retry_tryAgain", "levels_tryAgain" };
		Class<?>[] next = { PreludeScreen.class, LevelScreen.class };
		for (int b = 0; b < buttons.length; b++) {
			play(2);
			// Three lost balls end the game; the extra second lets the try-again popup appear.
			for (int i = 0; i < 3; i++) {
				lose();
			}
			phone.waitFor(1);
			FakeButton from = Player.get(GameScreen.class, buttons[1 - b]);
			Player.slide(phone, from, Player.get(GameScreen.class, buttons[b]));
			assertTrue(buttons[b], next[b].isInstance(phone.screen()));
			assertFalse(from.touched);
		}
	}

	@Test
	public void pausePopupResumesHelpsGoesToLevelsAndExits() {
		play(3);
		tap("pause");
		assertTrue(field("GAMEPAUSED"));
		tap("resume");
		assertFalse(field("GAMEPAUSED"));
		tap("pause");
		Player.slide(phone, Player.get(GameScreen.class, "resume"), Player.get(GameScreen.class, "help"));
		assertTrue(phone.screen() instanceof HelpScreen);
		Player.tap(phone, Player.get(phone.screen(), "close"));
		assertSame(game, phone.screen());
		tap("help");
		// Back on HelpScreen returns to the same game, still paused; after that each back press
		// toggles the pause, off then on.
		phone.back();
		assertSame(game, phone.screen());
		assertTrue(field("GAMEPAUSED"));
		phone.back();
		assertFalse(field("GAMEPAUSED"));
		phone.back();
		assertTrue(field("GAMEPAUSED"));
		// Levels from the pause popup shows the shared GlobalData.levelScreen instance, not a new
		// one.
		tap("levels");
		assertSame(GlobalData.levelScreen, phone.screen());
		play(3);
		tap("pause");
		tap("exitgame");
		assertTrue(game.EXITGAME);
		tap("no");
		assertFalse(game.EXITGAME);
		assertTrue(field("GAMEPAUSED"));
		tap("exitgame");
		// Confirming exit finishes the activity and writes the settings file into the app's file
		// storage.
		tap("yes");
		assertTrue(phone.finished());
		assertTrue(phone.activity.getFileStreamPath("settings").exists());
	}

	@Test
	public void speedStepsBetweenTenTwentyAndTwentySevenAndReturnsToTwentyAfterTenSeconds() {
		play(1);
		phone.tap(240, 700);
		// From power 20 the steps go to 27, stay at the 27 cap, then 20, 10, and stay at 10; ball
		// speed is power / 3, e.g. 27 gives 9.
		int[] dirs = { 1, 1, -1, -1, -1 };
		float[] powers = { 27, 27, 20, 10, 10 };
		for (int i = 0; i < dirs.length; i++) {
			game.change_speed(dirs[i]);
			assertEquals(powers[i], GlobalData.current_power_of_ball, 0);
			assertEquals(powers[i] / 3, GlobalData.ball.getLinearVelocity().len(), .01f);
		}
		tap("pause");
		// The speed change lasts 10 s and its timer runs even while paused: at 9.5 s the power is
		// still 10, and at 10 s it is 20 again with speed 20 / 3 ≈ 6.67.
		phone.waitFor(9.5f);
		assertEquals(10, GlobalData.current_power_of_ball, 0);
		phone.waitFor(.5f);
		assertEquals(20, GlobalData.current_power_of_ball, 0);
		assertEquals(20 / 3f, GlobalData.ball.getLinearVelocity().len(), .01f);
	}

	@Test
	public void paddleSizesAreClampedToSmallNormalAndBig() {
		phone = Player.atMenu();
		GlobalData screen = (GlobalData) phone.screen();
		// Each row is {requested size, width in pixels, left limit}; sizes below 0 clamp to small
		// and above 2 to big. The paddle is centred at pixel 192 (world x 4 × 48), e.g. size 1 is
		// 115.5 wide at x 134.25 with limits 1.503125 and 10 − 1.503125 = 8.496875.
		float[][] sizes = { { -1, 99, 1.33125f }, { 0, 99, 1.33125f }, { 1, 115.5f, 1.503125f }, { 2, 159, 1.95625f },
				{ 3, 159, 1.95625f } };
		// Creating one paddle first means the body count below already includes it, so each later
		// call must replace that paddle rather than add one.
		screen.createPaddle(1, 4);
		int bodies = GlobalData.world.getBodyCount();
		for (float[] s : sizes) {
			screen.createPaddle((int) s[0], 4);
			assertEquals(s[1], GlobalData.paddleBounds.width, .01f);
			assertEquals(192 - s[1] / 2, GlobalData.paddleBounds.x, .01f);
			assertEquals(s[2], GlobalSettings.LEFT_PADDLE_LIMIT, 1e-5f);
			assertEquals(10 - s[2], GlobalSettings.RIGHT_PADDLE_LIMIT, 1e-5f);
			assertEquals(4, GlobalData.paddle.getPosition().x, 0);
		}
		assertEquals(bodies, GlobalData.world.getBodyCount());
	}

	@Test
	public void levelDataReadsTheBrickGridAndThePowerLayer() {
		Phone.start();
		LevelData one = new LevelData(1), twelve = new LevelData(12);
		// currentLevelData is indexed [row][column] with 12 columns; row 1 of level 1 is empty,
		// and row 4 holds code 3 with a 30 in column 5.
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(one.currentLevelData[1]));
		assertEquals("[3, 3, 3, 3, 3, 30, 3, 3, 3, 3, 3, 3]", Arrays.toString(one.currentLevelData[4]));
		assertEquals("[35, 35, 35, 35, 35, 30, 35, 35, 35, 35, 35, 35]", Arrays.toString(twelve.currentLevelData[0]));
		assertEquals("[0, 35, 0, 0, 35, 0, 0, 35, 0, 0, 35, 0]", Arrays.toString(twelve.currentLevelData[9]));
		// The sums, 76 for level 1 and 153 for level 12, check the whole power layer against the
		// codes the test expects there.
		assertEquals(37 + 39, Arrays.stream(one.currentPowerData).flatMapToInt(Arrays::stream).sum());
		assertEquals(37, one.currentPowerData[5][2]);
		assertEquals(39, one.currentPowerData[6][9]);
		assertEquals(40 + 38 + 36 + 39, Arrays.stream(twelve.currentPowerData).flatMapToInt(Arrays::stream).sum());
		assertEquals(39, twelve.currentPowerData[7][0]);
	}
}
