/*
 * Runs one level of a paddle-and-ball brick game on a Box2D world. The constructor loads the
 * level, builds the paddle and three life icons, and installs a contact listener. From then on,
 * render drives each frame. The listener only records outcomes while the world is stepping: it
 * disables contacts, moves lost balls into three destroy slots, counts wall hits and raises
 * redirect, win and loss flags. Render acts on those flags outside the step, where bodies may be
 * created and destroyed, then eases the paddle toward the last touch, steps the world in fixed
 * 1/50 s steps, draws bodies, effects, bonuses, life icons and particles, and reads input. Ball
 * speed comes from impulses scaled by current_power_of_ball, which bonuses raise or lower for a
 * timed period before normalizeSpeed restores it, while render_pause and render_GAMELOSS draw
 * popups whose buttons are static and shared by all instances.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.data.ParticleData;
import com.game.data.UserData;
import com.game.ganesha.GaneshData;
import com.game.ganesha.levelLoader;

import java.util.ArrayList;

public class GameScreen extends GlobalData implements Screen
{

	/**
	 * A count above this, meaning seven hits in a row without touching a breakable brick, the
	 * paddle or forbiddenBody, makes render kick that ball out of its bounce loop.
	 */
	private static final int WALL_HIT_LIMIT = 6;

	/**
	 * Created once by the first constructor call (guarded by pause == null) and shared by every
	 * later GameScreen, so their positions come from the screen size at that first call.
	 */
	private static FakeButton exitgame, help, levels, resume, pause, yes, no, retry_tryAgain, levels_tryAgain;
	private static Sprite pausePopup, gameExitQuestion, tryAgain;

	/**
	 * Bodies already removed from the world whose break effect is still animating; render drops
	 * each one when drawEffectAndAnimation reports it finished, then applies any hidden bonus it
	 * carried.
	 */
	private final ArrayList<UserData> dataListForEffects = new ArrayList<UserData>();
	/**
	 * Life icons: the list size is the number of spare lives, capped at three by createBallLife,
	 * and losing a life removes the last icon.
	 */
	private final ArrayList<Sprite> balls = new ArrayList<Sprite>();
	private final ArrayList<ParticleData> particles = new ArrayList<ParticleData>();
	/**
	 * free_space is the zero vector used as world gravity; paddlePreviousPos holds the paddle
	 * position from before the latest move, which redirectionOfBody uses to measure paddle speed.
	 */
	private final Vector2 free_space = new Vector2(0, 0), paddlePreviousPos = new Vector2();
	private final Vector2 force = new Vector2();

	private float angle, exit_timer = 0;

	/**
	 * Arguments for bodies of ball in context of collision.
	 * */
	private Body bodyA, bodyB, otherBody;

	private static final float TIMESTEP = 1 / 50f;// .02f
	private static final Vector3 fontPos = new Vector3();

	/**
	 * Paddle tilt applied when the touch lies beyond the paddle limits.
	 */
	private static final float STANDARD_ANGLE = .034906585f;
	/**
	 * BALL_LOST starts true so the first unpaused render frame creates the ball; PARTICLE_TIME
	 * starts true and drops to false as soon as render finds the particle list empty.
	 */
	private boolean BALL_LOST = true, PARTICLE_TIME = true;

	public boolean EXITGAME;
	/**
	 * Slots for balls that fell onto forbiddenBody; they keep being drawn and collide only with
	 * extraBoundary and whiteBoundary until beginContact clears their user data and render
	 * destroys them.
	 */
	private Body destroyBall = null, destroyA = null, destroyB = null;

	/** Scratch vector for paddle positions and ball velocities. */
	private Vector2 position;

	private UserData data, data1;

	/**
	 * Set once the first touch has launched the ball.
	 */
	private boolean FIRST_TOUCH_APPLIED;

	/**
	 * Actual paddle rotation for current touch coords of screen.
	 */
	private static float tempRotation;
	/**
	 * Paddle x speed in world units per second, computed in redirectionOfBody and added directly
	 * to the ball angle in degrees.
	 */
	private float velocity;

	/**
	 * Paddle x before and after this frame's easing step toward lastPointX.
	 */
	public static float currentPaddleX;

	public static float nextPaddleX;

	private static float tempX;

	/**
	 * Paddle target x in the 0 to 10 range set by touch input.
	 */
	private static float lastPointX;

	/**
	 * Starts at 1 so the first BALL_LOST pass creates a ball at once; after that it counts one
	 * second before a replacement ball appears.
	 */
	private float ball_lost_set_timer = 1;

	/**
	 * Seconds left on a speed bonus or penalty; when it reaches zero render calls normalizeSpeed
	 * for each ball.
	 */
	private float TOTAL_SPEED_TIMER = 0;

	private boolean GAMEPAUSED;

	private boolean GAME_LOST;

	private boolean SCREEN_TOUCHED;

	/**
	 * Seconds since the paddle highlight last started; PADDLE_ANIM_TIME ends once this passes
	 * 0.25.
	 */
	private float LocalTime;

	private boolean PADDLE_ANIM_TIME;

	private boolean GAME_WON;

	private int NUMBER_OF_PARTICLES_COLLECTED;

	/**
	 * Paddle size index handed to createPaddle; the wide and narrow bonuses step it up or down by
	 * one.
	 */
	private int CURRENTPADDLE = 1;

	/**
	 * Both go to GameWinScreen: points from destroyed bodies and collected particles, and the
	 * number of paddle hits.
	 */
	private int LEVEL_POINTS = 0, BALL_STRIKES = 0;

	/**
	 * Consecutive non-brick hits per ball, reset by paddle, forbiddenBody and breakable-brick
	 * contacts.
	 */
	private int WALL_HIT_ball, WALL_HIT_extraA, WALL_HIT_extraB;

	private int timeiterator, timeiteratorlimit;

	private int drawIndex, drawCount;

	/**
	 * Runs inside world.step, so it only flags outcomes and disables contacts; Box2D does not
	 * allow destroying bodies during a callback, so removal waits for render.
	 */
	private ContactListener listener = new ContactListener()
	{

		// True when the contact involves a ball in a destroy slot rather than a live ball.
		private Boolean destroyBallRunning;

		@Override
		public void preSolve(Contact contact, Manifold oldManifold)
		{
			// Reorders the pair so bodyA is the ball (live balls checked before destroy slots) and
			// otherBody is what it touched; otherBody stays null when neither body is a ball.
			bodyA = contact.getFixtureA().getBody();
			bodyB = contact.getFixtureB().getBody();
			otherBody = null;

			destroyBallRunning = false;
			if (bodyA == ball || bodyA == extraBallA || bodyA == extraBallB)
			{
				otherBody = bodyB;
			} else if (bodyB == ball || bodyB == extraBallA
					|| bodyB == extraBallB)
			{
				otherBody = bodyA;
				bodyA = bodyB;
			} else if ((bodyA == destroyBall || bodyA == destroyA || bodyA == destroyB))
			{
				otherBody = bodyB;
				destroyBallRunning = true;
			} else if ((bodyB == destroyBall || bodyB == destroyA || bodyB == destroyB))
			{
				otherBody = bodyA;
				bodyA = bodyB;
				destroyBallRunning = true;
			}
			// A lost ball only collides with the boundaries.
			if (destroyBallRunning && otherBody != extraBoundary
					&& otherBody != whiteBoundary)
			{
				contact.setEnabled(false);
			} else if (GAME_LOST)
			{
				// After a loss every ball passes through everything except whiteBoundary.
				if (otherBody != whiteBoundary)
					contact.setEnabled(false);
			} else
			{
				// Touching forbiddenBody: the ball is moved to a destroy slot and its contact
				// disabled, and it costs a life only under the condition below.
				if (otherBody == forbiddenBody)
				{
					// Only the main ball with no extra balls left costs a life; losing an extra
					// ball while others remain costs nothing.
					if (!BALL_LOST && bodyA == ball && extraBallA == null
							&& extraBallB == null)
					{
						AssetsHelper.ballLost.play(1);
						BALL_LOST = true;
						if (balls.size() > 0)
							balls.remove(balls.size() - 1);
					}

					// Move the lost ball into a free destroy slot.
					if (bodyA == ball)
					{
						// Fills destroyBall first, then destroyA, otherwise destroyB.
						if (destroyBall == null)
							destroyBall = ball;
						else if (destroyA == null)
							destroyA = ball;
						else
							destroyB = ball;
						ball = null;
					} else if (bodyA == extraBallA)
					{
						if (destroyBall == null)
							destroyBall = extraBallA;
						else if (destroyA == null)
							destroyA = extraBallA;
						else
							destroyB = extraBallA;
						extraBallA = null;
					} else if (bodyA == extraBallB)
					{
						if (destroyBall == null)
							destroyBall = extraBallB;
						else if (destroyA == null)
							destroyA = extraBallB;
						else
							destroyB = extraBallB;
						extraBallB = null;
					}

					// With no life icons left after this loss the game is over.
					if (balls.size() < 1)
					{
						GAME_LOST = true;
					}
					contact.setEnabled(false);
				} else if (otherBody == ball)
				{
					// Live balls pass through each other instead of bouncing.
					contact.setEnabled(false);
				} else if (otherBody == extraBallA)
				{
					contact.setEnabled(false);
				} else if (otherBody == extraBallB)
				{
					contact.setEnabled(false);
				}

				// Fire handling: a burning ball passes through everything except whiteBoundary and
				// the paddle, takes all remaining life from bodies whose COUNT is above -1, and
				// still bounces off iron bricks.
				if (otherBody != null)
				{
					data = (UserData) otherBody.getUserData();
					data1 = (UserData) bodyA.getUserData();
					if (data1 != null && data1.isOnFire && otherBody != whiteBoundary
							&& otherBody != paddle)
					{
						contact.setEnabled(false);
						if (data != null)
						{
							if (data.COUNT > -1)
							{
								data.decrementWholeLife();
							} else if (data.isIronBrick)
							{
								contact.setEnabled(true);
							}
						}
					}

				}
			}
		}

		// Required by ContactListener; nothing happens after solving or when contacts end.
		@Override
		public void postSolve(Contact contact, ContactImpulse impulse)
		{
		}

		@Override
		public void endContact(Contact contact)
		{
		}

		@Override
		public void beginContact(Contact contact)
		{
			// Same pairing as preSolve, but this runs once when two fixtures start touching, so
			// counters and sounds fire once per hit rather than every step.
			bodyA = contact.getFixtureA().getBody();
			bodyB = contact.getFixtureB().getBody();
			otherBody = null;

			if (bodyA == ball || bodyA == extraBallA || bodyA == extraBallB)
			{
				otherBody = bodyB;
			} else if (bodyB == ball || bodyB == extraBallA
					|| bodyB == extraBallB)
			{
				otherBody = bodyA;
				bodyA = bodyB;
			} else if ((bodyA == destroyBall || bodyA == destroyA || bodyA == destroyB))
			{
				otherBody = bodyB;
			} else if ((bodyB == destroyBall || bodyB == destroyA || bodyB == destroyB))
			{
				otherBody = bodyA;
				bodyA = bodyB;
			}
			if (otherBody == extraBoundary)
			{
				// Marks the ball for removal in render.
				bodyA.setUserData(null);
				return;
			} else if (otherBody == paddle)
			{
				// Paddle hit: counts a strike and clears that ball's wall counter, or all three
				// for a destroy-slot ball. Once the ball is launched, it is also flagged for
				// redirection at the start of the next render.
				BALL_STRIKES++;
				if (bodyA == ball)
					WALL_HIT_ball = 0;
				else if (bodyA == extraBallA)
					WALL_HIT_extraA = 0;
				else if (bodyA == extraBallB)
					WALL_HIT_extraB = 0;
				else
				{
					WALL_HIT_ball = 0;
					WALL_HIT_extraA = 0;
					WALL_HIT_extraB = 0;
				}
				if (FIRST_TOUCH_APPLIED)
				{
					AssetsHelper.wallHit.play(1);
					((UserData) bodyA.getUserData()).redirect = true;
					redirect = true;
				}

				return;
			} else if (otherBody == forbiddenBody)
			{
				if (bodyA == ball)
					WALL_HIT_ball = 0;
				else if (bodyA == extraBallA)
					WALL_HIT_extraA = 0;
				else if (bodyA == extraBallB)
					WALL_HIT_extraB = 0;
				else
				{
					WALL_HIT_ball = 0;
					WALL_HIT_extraA = 0;
					WALL_HIT_extraB = 0;
				}

				return;
			} else if (otherBody != null)
			{
				// Bodies with COUNT above -1 are breakable: each hit plays a sound, lowers their
				// life count and may trigger the star, fire or fake-star effect, while any other
				// body counts as a wall hit.
				data = (UserData) otherBody.getUserData();
				if (data != null && data.COUNT > -1)
				{
					AssetsHelper.brickBreak.play(1);
					data.decrementLifeCount();
					if (data.isStarBrick)
					{
						initParticles(data.x, data.y);
						// Winning is only flagged here; render destroys the balls and waits for
						// the particle shower to finish.
						GAME_WON = true;
					} else if (data.isFireBrick)
					{
						// data now refers to the ball itself, which is flagged on fire with
						// firetimer holding 10, so preSolve lets it pass through bodies.
						data = (UserData) bodyA.getUserData();
						data.isOnFire = true;
						data.firetimer = new float[1];
						data.firetimer[0] = 10;
					} else if (data.isFakeStarBrick)
					{
						if (data.selfDestruct)// shows particles and
						// destroys body. Hence a
						// surprise.
						{
							initParticles(data.x, data.y);
						}
					}
					if (bodyA == ball)
						WALL_HIT_ball = 0;
					else if (bodyA == extraBallA)
						WALL_HIT_extraA = 0;
					else if (bodyA == extraBallB)
						WALL_HIT_extraB = 0;
					else
					{
						WALL_HIT_ball = 0;
						WALL_HIT_extraA = 0;
						WALL_HIT_extraB = 0;
					}
				} else
				{
					if (bodyA == ball)
						WALL_HIT_ball++;
					else if (bodyA == extraBallA)
						WALL_HIT_extraA++;
					else if (bodyA == extraBallB)
						WALL_HIT_extraB++;
					else
					{
						// A destroy-slot ball bumps all three counters.
						WALL_HIT_ball++;
						WALL_HIT_extraA++;
						WALL_HIT_extraB++;
					}
					AssetsHelper.wallHit.play(1);
				}
			}
		}
	};

	private final int level_number_with_zero;
	private TextureRegion gameBg;
	private final int NUMBER_OF_PARTICLES;
	private boolean redirect, backPressed;
	public static float previousX;

	public GameScreen(int level_num_with_zero)
	{
		// level_num_with_zero is zero-based: the loader gets the one-based number, while
		// ornamentCount and the follow-up screens get the zero-based one.
		level_number_with_zero = level_num_with_zero;
		gameBg =  new TextureRegion(atlas.findRegion("BgGameboard"));
		// The level loader is created lazily and reused on later constructions.
		if (loader == null)
		{
			loader = new levelLoader();
		}
		/*
		 * Invocation of LEVEL LOADER AND SETTING CONTACT LISTENER TO CREATED
		 * world TOO.
		 */

		loader.loadLevelOntoWorld(level_number_with_zero + 1);
		world.setContactListener(listener);
		/*
		 * PAUSE buttons
		 */
		if (pause == null)
		{
			yes = new FakeButton("ButtonYes", "ButtonYes2");
			no = new FakeButton("ButtonNo", "ButtonNo2");

			pause = new FakeButton("ButtonPause", "ButtonPause2");
			// Pause button near the top-left corner, inset by 35 percent of its width and 105
			// percent of its height.
			pause.setPosition(pause.getRegionWidth() * .35f, height
					- (pause.getRegionHeight() * 1.05f));
			pausePopup = new Sprite(
					 atlas.findRegion("Popup"));
			pausePopup.setPosition(width / 2f - pausePopup.getRegionWidth() / 2f,
					height / 2f - pausePopup.getRegionHeight() / 2f);
			resume = new FakeButton("ButtonResume", "ButtonResume2");
			// Menu buttons are centered horizontally at 60, 50, 40 and 30 percent of the screen
			// height.
			resume.setPosition(width * .5f - (resume.getRegionWidth() / 2f),
					height * .6f);
			help = new FakeButton("help1", "help2");
			help.setPosition(width * .5f - (help.getRegionWidth() / 2f),
					height * .5f);
			levels = new FakeButton("ButtonTextMenu", "ButtonTextMenu2");
			levels.setPosition(width * .5f - (levels.getRegionWidth() / 2f),
					height * .4f);
			exitgame = new FakeButton("ButtonExitGame", "ButtonExitGame2");
			exitgame.setPosition(width * .5f - (exitgame.getRegionWidth() / 2f),
					height * .3f);
			tryAgain = new Sprite(
					 atlas.findRegion("TryAgain"));
			tryAgain.setPosition(
					width / 2f - tryAgain.getRegionWidth() / 2f,
					pausePopup.getY() + pausePopup.getRegionHeight() * .6f);

			gameExitQuestion = new Sprite(
					 atlas.findRegion("ExitText"));
			gameExitQuestion.setPosition(
					width / 2f - gameExitQuestion.getRegionWidth() / 2f,
					pausePopup.getY() + pausePopup.getRegionHeight() * .6f);

			retry_tryAgain = new FakeButton("ButtonRestart", "ButtonRestart2");
			// Game-over buttons sit 38 and 20 percent of the popup height above its bottom edge,
			// and yes and no reuse those same spots.
			retry_tryAgain.setPosition(help.getX(), pausePopup.getY()
					+ pausePopup.getRegionHeight() * .38f);
			yes.setPosition(retry_tryAgain.getX(), retry_tryAgain.getY());
			levels_tryAgain = new FakeButton("ButtonTextMenu",
					"ButtonTextMenu2");
			levels_tryAgain.setPosition(levels.getX(), pausePopup.getY()
					+ pausePopup.getRegionHeight() * .2f);
			no.setPosition(levels_tryAgain.getX(), levels_tryAgain.getY());
			fontPos.set(width * .45f, height * .985f, width * .4f);
		}

		// Paddle starts at size 1; tempX and lastPointX begin at its x so it stays put until
		// touched.
		createPaddle(CURRENTPADDLE);
		tempX = paddle.getPosition().x;
		lastPointX = tempX;
		// Three calls fill the life icons up to the cap of three.
		createBallLife();
		createBallLife();
		createBallLife();
		NUMBER_OF_PARTICLES = GaneshData.ornamentCount(level_number_with_zero);
		// No gravity, so balls move only through the impulses applied in this class.
		world.setGravity(free_space);
		// The ball is created on the first touch.
		if (ball != null)
		{
			world.destroyBody(ball);
			ball = null;
		}

	}

	public void createBallLife()
	{
		// Adds an icon only below three, each 5.5 percent of the width left of the previous: at
		// width 800 the icons sit at x 731.6, 687.6 and 643.6.
		if (balls.size() < 3)
		{
			Sprite sp = new Sprite(atlas.findRegion("LifeIcon"));
			sp.setPosition(width - .0855f * width - .055f * width * balls.size(),
					0.955f * height);
			balls.add(sp);
		}
	}

	/**
	 * A more effective way to speedUpAndSlowDown ball.
	 * */

	public void change_speed(final int dir)
	{
		// Every call restarts a 10 second timer; a dir of zero only restarts it without changing
		// speed.
		TOTAL_SPEED_TIMER = 10;
		if (dir > 0)
			speed_check(true);
		else if (dir < 0)
			speed_check(false);
	}

	public static final float unit_speed_up = 7f, slight_impulse = .10f;

	/**
	 * Kicks a ball out of a wall bouncing loop: cancels its velocity and
	 * pushes it off at a fixed angle.
	 * 
	 * @param body
	 *            :- Ball that hit the walls too often.
	 * */
	private void kickBall(Body body)
	{
		if (body != null)
		{
			// The first impulse opposes the normalized velocity scaled by current_power_of_ball.
			// The second pushes the ball right at a shallow angle, flipped below the horizontal
			// when the ball was moving down, so its vertical direction is kept.
			position = body.getLinearVelocity();
			position.nor();
			position.mul(-1);
			force.set(position.x * current_power_of_ball, position.y
					* current_power_of_ball);
			body.applyLinearImpulse(force, body.getWorldCenter(), true);
			float kickAngle = .19625f;// 11,25
			if (force.y > 0)
				kickAngle *= -1f;
			force.set((float) Math.cos(kickAngle) * current_power_of_ball,
					(float) Math.sin(kickAngle) * current_power_of_ball);
			body.applyLinearImpulse(force, body.getWorldCenter(), true);
		}
	}

	// SHOULD ONLY BE EXECUTED UPON COMING IN CONTACT WITH PADDLE
	private void currentDirectionOfBall()
	{
		// Only balls whose user data has redirect set by beginContact are changed; the others keep
		// their path.
		redirectionOfBody(ball);
		redirectionOfBody(extraBallA);
		redirectionOfBody(extraBallB);
	}

	private void redirectionOfBody(Body body)
	{

		if (body != null)
		{
			data = (UserData) body.getUserData();
			// user data is null once the ball has left through the extra
			// boundary.
			if (data != null && data.redirect)
			{
				// Example: the paddle moved from x 5.0 to 4.9 over a 0.02 s frame, so velocity is
				// (5.0 - 4.9) / 0.02 = 5 and the outgoing angle rises by 5 degrees; moving right
				// lowers it.
				position = paddle.getPosition();
				velocity = ((paddlePreviousPos.x - position.x) / Gdx.graphics
						.getDeltaTime());
				// Same cancel-then-push pattern as kickBall, keeping the ball's direction but
				// rotated by the paddle speed.
				position = body.getLinearVelocity();
				position.nor();
				// cancel the current velocity
				position.mul(-1);
				force.set(position.x * current_power_of_ball, position.y
						* current_power_of_ball);
				body.applyLinearImpulse(force, body.getWorldCenter(), true);
				position.mul(-1);
				angle = (float) Math.atan2(position.y, position.x);
				angle *= MathUtils.radiansToDegrees;
				// shift the path by the paddle velocity
				angle += velocity;
				angle *= MathUtils.degreesToRadians;

				force.set((float) Math.cos(angle) * current_power_of_ball,
						(float) Math.sin(angle) * current_power_of_ball);
				body.applyLinearImpulse(force, body.getWorldCenter(), true);
				data.redirect = false;
			}
		}
	}

	private void normalizeSpeed(Body body)
	{
		if (body != null)
		{
			// current_power_of_ball is reset to power_of_ball before the push, so once the timer
			// ends each ball uses the base power again.
			position = body.getLinearVelocity();
			position.nor();

			// The impulse goes to the body returned by createBallOnPosition, along the direction
			// read from the old body.
			Body ball = createBallOnPosition(body);

			current_power_of_ball = power_of_ball;

			force.set(position.x * current_power_of_ball, position.y
					* current_power_of_ball);
			ball.applyLinearImpulse(force, ball.getWorldCenter(), true);
		}
	}

	// THIS SPEED CHECK SHOULD ONLY BE EXECUTED WHILE THE TRANSFER OF SPEED ON
	// BALL FOR TOTAL_BALL_SPEED_TIMER duration fo time.
	private void speed_check(boolean speedup)
	{
		// Directions are read before createBallOnPosition replaces each body, and are used
		// afterwards on the returned bodies.
		Vector2 p1 = null, p2 = null, p3 = null;
		// if all are null thats it no work here.
		if (ball != null || extraBallA != null || extraBallB != null)
		{

			if (ball != null)
			{
				p1 = ball.getLinearVelocity();
				p1.nor();
				ball = createBallOnPosition(ball);
			}
			if (extraBallA != null)
			{
				p2 = extraBallA.getLinearVelocity();
				p2.nor();
				extraBallA = createBallOnPosition(extraBallA);
			}
			if (extraBallB != null)
			{
				p3 = extraBallB.getLinearVelocity();
				p3.nor();
				extraBallB = createBallOnPosition(extraBallB);
			}

			// APPLY FORCE TO ALL THE BALLS.
			if (speedup)
			{
				// Speeding up a slowed ball only restores the base power; at base power it jumps
				// to 27, and above it nothing changes. Slowing down mirrors this with 10, so base,
				// speed-up, slow-down ends at base.
				if (current_power_of_ball < power_of_ball)
					current_power_of_ball = power_of_ball;
				else if (current_power_of_ball == power_of_ball)
					current_power_of_ball = 27f;
			} else
			{
				if (current_power_of_ball > power_of_ball)
					current_power_of_ball = power_of_ball;
				else if (current_power_of_ball == power_of_ball)
					current_power_of_ball = 10f;
			}
			// Each surviving ball is pushed along the direction saved before it was replaced, with
			// the new power.
			if (ball != null)
			{
				force.set(p1.x * current_power_of_ball, p1.y
						* current_power_of_ball);
				ball.applyLinearImpulse(force, ball.getWorldCenter(), true);
			}
			if (extraBallA != null)
			{
				force.set(p2.x * current_power_of_ball, p2.y
						* current_power_of_ball);
				extraBallA.applyLinearImpulse(force,
						extraBallA.getWorldCenter(), true);
			}
			if (extraBallB != null)
			{
				force.set(p3.x * current_power_of_ball, p3.y
						* current_power_of_ball);
				extraBallB.applyLinearImpulse(force,
						extraBallB.getWorldCenter(), true);
			}
		}
	}

	/**
	 * DEFAULT GENERAL APPLICATION OF FORCE
	 * */
	public void resetBallAndApplyForce()
	{
		// Creates a ball if none exists, places it at the paddle x and launches it with the base
		// power.
		if (ball == null)
		{
			createBall();
		}
		ball.setTransform(paddle.getPosition().x, 3.3175f, 0);
		// random launch angle between 70 and 109 degrees
		float angle = (random.nextInt(40) + 70) * MathUtils.degreesToRadians;

		current_power_of_ball = power_of_ball;

		// Sine is positive for every angle in that range, so the launch always has an upward part.
		force.set((float) Math.cos(angle) * current_power_of_ball,
				(float) Math.sin(angle) * current_power_of_ball);

		ball.applyLinearImpulse(force, ball.getWorldCenter(), true);
	}

	public void initParticles(float x, float y)
	{
		PARTICLE_TIME = true;
		// Replaces any running shower with one ParticleData per GaneshData.ornamentCount for this
		// level, all starting at the given point.
		particles.clear();
		for (int i = NUMBER_OF_PARTICLES; i > 0; i--)
		{
			particles.add(new ParticleData(x, y));
		}
		AssetsHelper.coinShowerGeneralSound.play(1);
	}

	@Override
	public void render(float delta)
	{
		// Redirection from paddle hits during the last step runs first, using paddlePreviousPos
		// recorded in the previous frame.
		if (redirect)
		{
			redirect = false;
			currentDirectionOfBall();
		}
		LocalTime += delta;
		/*
		 * Number of fixed physics steps for this frame.
		 */
		timeiteratorlimit = (int) (delta / TIMESTEP);
		// Truncation drops leftover time: a 0.05 s frame gives 2 steps, and a 0.016 s frame gives
		// 0, raised here to 1 so the world always advances.
		if (timeiteratorlimit < 1)
			timeiteratorlimit = 1;
		// At most one overloaded ball is kicked per frame; any other waits for a later frame.
		if (WALL_HIT_ball > WALL_HIT_LIMIT)
		{
			WALL_HIT_ball = 0;
			kickBall(ball);
		} else if (WALL_HIT_extraA > WALL_HIT_LIMIT)
		{
			WALL_HIT_extraA = 0;
			kickBall(extraBallA);
		} else if (WALL_HIT_extraB > WALL_HIT_LIMIT)
		{
			WALL_HIT_extraB = 0;
			kickBall(extraBallB);
		}

		// Balls are destroyed each frame while won; the screen switches only after the particle
		// shower started by the star brick has ended.
		if (GAME_WON)
		{
			// WORLD DESTROY CHECK REQUIRED TO AVOID THE BALL OVER THE BOUNDRY.
			if (ball != null)
			{
				world.destroyBody(ball);
				ball = null;
			}
			if (extraBallA != null)
			{
				world.destroyBody(extraBallA);
				extraBallA = null;
			}
			if (extraBallB != null)
			{
				world.destroyBody(extraBallB);
				extraBallB = null;
			}
			if (!PARTICLE_TIME)
			{
				stopGameMusic();
				game.setScreen(new GameWinScreen(level_number_with_zero,
						NUMBER_OF_PARTICLES_COLLECTED, LEVEL_POINTS,BALL_STRIKES));
			}
		}
		if (TOTAL_SPEED_TIMER > 0)
		{
			TOTAL_SPEED_TIMER -= delta;
			if (TOTAL_SPEED_TIMER <= 0)
			{
				TOTAL_SPEED_TIMER = 0;
				normalizeSpeed(ball);
				normalizeSpeed(extraBallA);
				normalizeSpeed(extraBallB);
			}
		}
		// If every ball is gone while no loss is flagged, a life is taken here, or the game is
		// lost when none remain.
		if (!BALL_LOST && ball == null && extraBallA == null
				&& extraBallB == null && !GAME_WON && !GAME_LOST)
		{
			if (balls.size() < 1)
			{
				GAME_LOST = true;
			} else
			{
				AssetsHelper.ballLost.play(1);
				BALL_LOST = true;
				balls.remove(balls.size() - 1);
			}
		}
		// While a ball is lost, a remaining extra ball takes over at once; otherwise a new ball is
		// created after the one-second timer and waits on the paddle for a fresh touch.
		if (BALL_LOST && !GAME_LOST && !GAMEPAUSED)
		{
			ball_lost_set_timer += delta;

			// a remaining extra ball becomes the main ball
			if (extraBallA != null)
			{
				ball = extraBallA;
				extraBallA = null;
				BALL_LOST = false;
				ball_lost_set_timer = 0;
			} else if (extraBallB != null)
			{
				ball = extraBallB;
				extraBallB = null;
				BALL_LOST = false;
				ball_lost_set_timer = 0;
			}
			if (ball_lost_set_timer >= 1)
			{
				if (ball != null)
				{
					world.destroyBody(ball);
					ball = null;
				}
				createBall();

				BALL_LOST = false;
				ball_lost_set_timer = 0;
				FIRST_TOUCH_APPLIED = false;
			}

		}

		/*
		 * logic loop/Process.
		 */
		if (!GAMEPAUSED)
		{
			// Paddle eases toward lastPointX by 55 percent of the gap per frame: from x 4 with
			// target 6 it moves to 4 + 2 * 0.55 = 5.1. paddleBounds.x converts back to pixels, so
			// x 5 on an 800-wide screen gives 400 minus half the bounds width.
			currentPaddleX = paddle.getPosition().x;
			nextPaddleX = (currentPaddleX + ((lastPointX - currentPaddleX) * 0.55f));
			paddlePreviousPos.set(paddle.getPosition());
			paddle.setTransform(nextPaddleX, STANDARD_PADDLE_POSITION_Y_IN_METERS, tempRotation);
			paddleBounds.x = ((nextPaddleX / 10) * width) - (paddleBounds.width / 2);
			for (timeiterator = 0; timeiterator < timeiteratorlimit; timeiterator++)
			{
				world.step(TIMESTEP, 8, 1);
			}
		}
		// From here delta only drives effects and particles, which freeze while lost, paused,
		// waiting for a ball or before launch; the game-over timer therefore reads
		// Gdx.graphics.getDeltaTime instead.
		if (GAME_LOST || GAMEPAUSED || BALL_LOST || !FIRST_TOUCH_APPLIED)
			delta = 0;
		// Before launch the ball rides on the paddle each frame.
		if (!FIRST_TOUCH_APPLIED && ball != null && paddle != null)
		{
			ball.setTransform(paddle.getPosition().x, 3.5f, 0);
		}

		// Back acts on release: the first frame without the key after it was held toggles pause,
		// or returns from the exit question to the pause menu.
		if (Gdx.input.isKeyPressed(Keys.BACK))
		{
			backPressed = true;
		} else if (backPressed)
		{
			backPressed = false;
			if (GAMEPAUSED)
			{
				// IF LEVEL IS PAUSED IN GAME AND GOES BACK WILL RESUME THE
				// GAME.
				if (EXITGAME)
					EXITGAME = false;
				else
					GAMEPAUSED = false;
			} else
				GAMEPAUSED = true;
		}
		Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		batch.disableBlending();
		// PICTORIAL VIEW
		batch.draw(gameBg, 0, 0);
		batch.enableBlending();

		pause.draw(batch);

		// Bodies flagged selfDestruct are destroyed here, outside world.step, and their points
		// added; the index and count step back so the body shifted into this slot is not skipped.
		for (drawIndex = 0, drawCount = allBodies.size(); drawIndex < drawCount; drawIndex++)
		{
			data = ((UserData) allBodies.get(drawIndex).getUserData());
			if (data.selfDestruct)
			{
				// THIS DATA REMOVAL AND DESTROYED
				dataListForEffects.add(data);
				LEVEL_POINTS += data.POINT;
				world.destroyBody(allBodies.remove(drawIndex));
				drawIndex--;
				drawCount--;
			} else
			{
				// DRAW NORMALLY
				data.draw();
			}
		}
		if (ball != null)
		{
			((UserData) ball.getUserData()).drawBall(ball.getPosition());
		}
		if (extraBallA != null)
		{
			((UserData) extraBallA.getUserData()).drawBall(extraBallA.getPosition());
		}
		if (extraBallB != null)
		{
			((UserData) extraBallB.getUserData()).drawBall(extraBallB.getPosition());
		}
		// A destroy-slot ball whose user data was cleared on reaching extraBoundary is destroyed
		// now; until then it keeps being drawn.
		if (destroyBall != null)
		{
			if (destroyBall.getUserData() == null)
			{
				world.destroyBody(destroyBall);
				destroyBall = null;

			} else
				((UserData) destroyBall.getUserData())
						.drawBall(destroyBall.getPosition());
		}
		if (destroyA != null)
		{
			if (destroyA.getUserData() == null)
			{
				world.destroyBody(destroyA);
				destroyA = null;

			} else
				((UserData) destroyA.getUserData())
						.drawBall(destroyA.getPosition());
		}

		if (destroyB != null)
		{
			if (destroyB.getUserData() == null)
			{
				world.destroyBody(destroyB);
				destroyB = null;

			} else
				((UserData) destroyB.getUserData())
						.drawBall(destroyB.getPosition());
		}
		if (PADDLE_ANIM_TIME)
		{
			// TIME DURATION ENDED
			if (LocalTime > .25F)
				PADDLE_ANIM_TIME = false;
			((UserData) paddle.getUserData()).draw(paddle.getPosition(), true);
		} else
		{
			((UserData) paddle.getUserData()).draw(paddle.getPosition());
		}
		// FOR DRAWING EFFECTS
		for (drawIndex = 0, drawCount = dataListForEffects.size(); drawIndex < drawCount; drawIndex++)
		{
			// A finished effect is removed, and if it hid a bonus that was acquired, that bonus
			// takes effect now and starts the paddle highlight.
			data = dataListForEffects.get(drawIndex);
			if (data.drawEffectAndAnimation(delta))
			{
				dataListForEffects.remove(drawIndex--);
				drawCount--;
				if (data.hiddenData != null)
				{
					if (data.hiddenData.acquiredHiddenData)
					{
						PADDLE_ANIM_TIME = true;
						LocalTime = 0;
						// Apply the collected bonus item.
						switch (data.hiddenData.item)
						{
						case EXTRA_BALL:
						{
							AssetsHelper.collectible.play(1);
							createExtraBallOnPaddle();
							// Clearing BALL_LOST stops the respawn branch from replacing the balls
							// on the next frame.
							if (BALL_LOST)
							{
								BALL_LOST = false;
								ball_lost_set_timer = 0;
							}
						}
							break;
						case WIDE_PADDLE:
						{
							AssetsHelper.collectible.play(1);
							// WIDE_PADDLE and NARROW_PADDLE step CURRENTPADDLE by one and rebuild
							// the paddle at its current x.
							createPaddle(++CURRENTPADDLE, paddle.getPosition().x);
						}
							break;
						case BALL_SPEEDUP:
							AssetsHelper.collectible.play(1);
							change_speed(1);
							break;
						case EXTRA_LIFE:
							AssetsHelper.collectible.play(1);
							createBallLife();
							break;
						case NARROW_PADDLE:
						{
							AssetsHelper.collectible.play(1);
							createPaddle(--CURRENTPADDLE, paddle.getPosition().x);
						}
							break;
						case BALL_SLOW_DOWN:
							AssetsHelper.collectible.play(1);
							change_speed(-1);
							break;
						}
					}
				}

			}
		}
		for (drawIndex = 0, drawCount = balls.size(); drawIndex < drawCount; drawIndex++)
		{
			balls.get(drawIndex).draw(batch);
		}
		if (PARTICLE_TIME)
		{
			manager.update(delta);
			for (drawIndex = 0, drawCount = particles.size(); drawIndex < drawCount; drawIndex++)
			{
				// A finished particle is removed with the same index step-back as above and its
				// points added to LEVEL_POINTS.
				if (particles.get(drawIndex).draw(batch, delta))
				{
					tempX = particles.remove(drawIndex).getPoints();
					LEVEL_POINTS += tempX;
					// only particles with points count as collected
					if (tempX > 0)
					{
						PADDLE_ANIM_TIME = true;
						NUMBER_OF_PARTICLES_COLLECTED++;
						AssetsHelper.collectible.play(1);
						LocalTime = 0;
					}
					drawCount--;
					drawIndex--;
				}
			}
			// Once empty, PARTICLE_TIME drops, which also lets a won game move on to
			// GameWinScreen.
			if (particles.size() < 1)
			{
				particles.clear();
				PARTICLE_TIME = false;
			}
		}
		batch.end();
		// Overlay order: the pause menu wins, then the game-over popup after a 2 second delay,
		// otherwise normal touch input.
		if (GAMEPAUSED)
		{
			render_pause();
		} else if (GAME_LOST)
		{
			exit_timer += Gdx.graphics.getDeltaTime();
			if (exit_timer > 2)
			{
				// WORLD DESTROY CHECK REQUIRED TO AVOID THE BALL OVER THE
				// BOUNDARY.
				if (ball != null)
				{
					world.destroyBody(ball);
					ball = null;
				}
				if (extraBallA != null)
				{
					world.destroyBody(extraBallA);
					extraBallA = null;
				}
				if (extraBallB != null)
				{
					world.destroyBody(extraBallB);
					extraBallB = null;
				}
				render_GAMELOSS();
			}
		} else
		{
			if (Gdx.input.isTouched())
			{
				SCREEN_TOUCHED = true;
				// The touch goes through guiCam into screen space, and tempX rescales it to 0 to
				// 10: x 200 on an 800-wide screen gives 2.5.
				guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input
						.getY(), 0));
				// DETERMINE WHERE THE TOUCH POINT IS LOCATED
				tempX = (touchpoint.x / width) * 10;

				// Lower half steers: touches past LEFT_PADDLE_LIMIT or RIGHT_PADDLE_LIMIT are
				// clamped and tilt the paddle by minus or plus STANDARD_ANGLE, while touches
				// between them keep it level.
				if ((touchpoint.y < (height / 2f)) && !GAMEPAUSED)
				{
					if (tempX < LEFT_PADDLE_LIMIT)
					{
						tempRotation = -STANDARD_ANGLE;
						tempX = LEFT_PADDLE_LIMIT;
					} else if (tempX > RIGHT_PADDLE_LIMIT)
					{
						tempRotation = STANDARD_ANGLE;
						tempX = RIGHT_PADDLE_LIMIT;
					} else
					{
						lastPointX -= tempX;
						tempRotation = 0.0f;
					}
					lastPointX = tempX;
				} else
				{
					// Upper half of the screen: pause button.
					if (pause.getBounds().contains(touchpoint.x, touchpoint.y))
					{
						// The pause button highlights while the finger is on it and loses the
						// highlight when the finger slides off.
						if (!pause.touched)
							pause.switchTexture();
					} else if (pause.touched)
						pause.switchTexture();
				}
			} else
			{
				// A touch ends on the first frame the screen is no longer touched.
				if (SCREEN_TOUCHED)
				{
					// The ball is launched when the first touch is released.
					SCREEN_TOUCHED = false;
					if (!FIRST_TOUCH_APPLIED)
					{
						FIRST_TOUCH_APPLIED = true;
						resetBallAndApplyForce();
						tempRotation = 0;

					}
				}
				// Releasing while the pause button is highlighted pauses the game.
				if (pause.touched)
				{
					pause.switchTexture();
					GAMEPAUSED = true;
				}

			}
		}

	}

	private boolean gameTrans = false;

	public void render_GAMELOSS()
	{
		// Touching highlights a button only when the other one is not highlighted, and sliding off
		// clears it. Releasing with retry highlighted opens PreludeScreen for this level, and
		// releasing with the menu button highlighted goes to levelScreen.
		if (Gdx.input.isTouched())
		{
			guiCam.unproject(touchpoint
					.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (retry_tryAgain.getBounds().contains(touchpoint.x, touchpoint.y) && !levels_tryAgain.touched)
			{
				if (!retry_tryAgain.touched)
					retry_tryAgain.switchTexture();
			} else if (levels_tryAgain.getBounds().contains(touchpoint.x,
					touchpoint.y) && !retry_tryAgain.touched)
			{
				if (!levels_tryAgain.touched)
					levels_tryAgain.switchTexture();
			} else if (retry_tryAgain.touched)
				retry_tryAgain.switchTexture();
			else if (levels_tryAgain.touched)
				levels_tryAgain.switchTexture();
		} else if (retry_tryAgain.touched)
		{
			retry_tryAgain.switchTexture();
			game.setScreen(new PreludeScreen(level_number_with_zero));
		} else if (levels_tryAgain.touched)
		{
			levels_tryAgain.switchTexture();
			game.setScreen(levelScreen);
		}
		/*
		 * BLACK MIST PORTION OF THE CODE
		 */
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		// The mist is two three-vertex strips drawn with blending on, before the popup batch.
		mistMesh.setIndices(mistIndex1);
		mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
		mistMesh.setIndices(mistIndex2);
		mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
		Gdx.gl10.glDisable(GL10.GL_BLEND);

		batch.begin();
		pausePopup.draw(batch);
		tryAgain.draw(batch);
		retry_tryAgain.drawRegions(batch);
		levels_tryAgain.drawRegions(batch);
		batch.end();
	}

	public void render_pause()
	{
		if (Gdx.input.isTouched())
		{
			guiCam.unproject(touchpoint
					.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// EXITGAME switches the popup between the menu buttons and the yes/no question. Only
			// the visible set reacts, and a button is highlighted only once no other one is.
			boolean pressed = resume.touched || help.touched || levels.touched || exitgame.touched || yes.touched
					|| no.touched;
			if (!EXITGAME && resume.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (resume.touched || !pressed))
			{
				if (!resume.touched)
					resume.switchTexture();
			} else if (!EXITGAME && help.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (help.touched || !pressed))
			{
				if (!help.touched)
					help.switchTexture();
			} else if (!EXITGAME && levels.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (levels.touched || !pressed))
			{
				if (!levels.touched)
					levels.switchTexture();
			} else if (!EXITGAME && exitgame.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (exitgame.touched || !pressed))
			{
				if (!exitgame.touched)
					exitgame.switchTexture();
			} else if (EXITGAME && yes.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (yes.touched || !pressed))
			{
				if (!yes.touched)
					yes.switchTexture();
			} else if (EXITGAME && no.getBounds().contains(touchpoint.x, touchpoint.y)
					&& (no.touched || !pressed))
			{
				if (!no.touched)
					no.switchTexture();
			} else if (!EXITGAME && resume.touched)
			{
				resume.switchTexture();
			} else if (!EXITGAME && help.touched)
			{
				help.switchTexture();
			} else if (!EXITGAME && levels.touched)
			{
				levels.switchTexture();
			} else if (!EXITGAME && exitgame.touched)
				exitgame.switchTexture();
			else if (EXITGAME && yes.touched)
				yes.switchTexture();
			else if (EXITGAME && no.touched)
				no.switchTexture();
		} else if (!EXITGAME && resume.touched)
		{
			// Release actions: resume unpauses, and help opens HelpScreen with this screen passed
			// in. Levels stops the music and goes to levelScreen, exit game switches to the yes/no
			// question, yes calls destroy, and no returns to the menu.
			resume.switchTexture();
			GAMEPAUSED = false;
		} else if (!EXITGAME && help.touched)
		{
			help.switchTexture();
			game.setScreen(new HelpScreen(this));
		} else if (!EXITGAME && levels.touched)
		{
			levels.switchTexture();
			stopGameMusic();
			game.setScreen(levelScreen);
		} else if (!EXITGAME && exitgame.touched)
		{
			exitgame.switchTexture();
			EXITGAME = true;
		} else if (EXITGAME && yes.touched)
		{
			yes.switchTexture();
			destroy();
		} else if (EXITGAME && no.touched)
		{
			no.switchTexture();
			EXITGAME = false;
		}
		/*
		 * BLACK MIST PORTION OF THE CODE
		 */
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		mistMesh.setIndices(mistIndex1);
		mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
		mistMesh.setIndices(mistIndex2);
		mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
		Gdx.gl10.glDisable(GL10.GL_BLEND);

		batch.begin();
		pausePopup.draw(batch);
		if (!EXITGAME)
		{
			resume.draw(batch);
			help.draw(batch);
			levels.draw(batch);
			exitgame.draw(batch);
		} else
		{
			gameExitQuestion.draw(batch);
			yes.draw(batch);
			no.draw(batch);
		}
		batch.end();
		if (gameTrans)
		{
			Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
		}
	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void show()
	{
		// Game music starts each time this screen is shown.
		playGameMusic();
	}

	@Override
	public void hide()
	{

	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{
	}

}
