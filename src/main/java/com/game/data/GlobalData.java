/*
 * Holds the game's shared physics world and the objects built in it, and creates balls and paddles
 * on demand. Init builds a zero-gravity Box2D world walled by static chain loops, loads the brick
 * particle effect, registers tween accessors and prepares the mist mesh; it reads the atlas and
 * the screen size, so both must be set before it runs. The instance methods then create the main
 * ball, up to two extra balls, randomly chosen symbol balls and one of three paddle sizes, keeping
 * the paddle's pixel rectangle and travel limits in step with its body. Static helpers shut the
 * game down and switch between two looping music tracks, each stopping the other track before
 * starting its own.
 */
package com.game.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;
import com.game.ganesha.Settings;
import com.game.ganesha.levelLoader;
import com.game.screens.LevelScreen;
import com.game.screens.MenuScreen;

import java.util.ArrayList;

public class GlobalData extends GlobalSettings {

	/**
	 * Magnitude of the impulse given to extra balls; current_power_of_ball starts equal to it but,
	 * unlike it, is not final.
	 */
	public static final float power_of_ball = 20.0f;
	public static float current_power_of_ball = power_of_ball;
	public static Mesh mistMesh;
	public static TextureAtlas atlas = null;
	public static MenuScreen menuScreen;
	public static LevelScreen levelScreen;
	public static Music MantraChant;
	public static ParticleEffect effect;
	public static TextureRegion paddleGlowReg,mute;
	public static TextureRegion[] ballRegions = null;
	public static LevelBox[] levelList;
	/**
	 * Created empty by Init, so it is null until Init has run.
	 */
	public static ArrayList<Body> allBodies;

	public static Body paddle = null, ball = null, extraBallA = null,
			extraBallB = null;
	public static levelLoader loader;
	public static Body whiteBoundary = null,extraBoundary=null,forbiddenBody=null;
	public static Box2DDebugRenderer debugRenderer;
	public static World world = null;
	public static Rectangle paddleBounds = null;
	public int i;

	/**
	 * Stops and disposes the chant, then nulls the field so later calls skip it.
	 */
	public void stopSound() {
		if (MantraChant != null) {
			MantraChant.stop();
			MantraChant.dispose();
			MantraChant = null;
		}
	}

	/**
	 * Must run after atlas is loaded and after a GlobalSettings constructor has set width and
	 * height; otherwise findRegion is called on a null atlas and the ground height and mist
	 * vertices come out as zero.
	 */
	public static void Init() {

		// Zero gravity vector: balls keep moving from impulses and collisions rather than falling.
		world = new World(new Vector2(), true);
		ChainShape chain = new ChainShape();
		Vector2[] v = new Vector2[4];
		v[0] = new Vector2(-5.0f, -7.5f);
		v[1] = new Vector2(-5f, 7.5f);
		v[2] = new Vector2(5f, 7.5f);
		v[3] = new Vector2(5.0f, -7.5f);
		// Loop vertices are relative to the body placed at (5, 7.5), so this rectangle spans x 0
		// to 10 and y 0 to 15 meters; this body is kept only as a local.
		chain.createLoop(v);

		BodyDef chainBodyDef = new BodyDef();
		chainBodyDef.type = BodyDef.BodyType.StaticBody;
		chainBodyDef.position.x = 5;
		chainBodyDef.position.y = 7.5f;
		Body chainBody = world.createBody(chainBodyDef);
		chainBody.createFixture(chain, 0.0f);
		chain.dispose();

		ChainShape extraChain = new ChainShape();
		Vector2[] extraEdge = new Vector2[4];
		extraEdge[0] = new Vector2(-5.0f, -7.5f);
		extraEdge[1] = new Vector2(-5f, 7.5f);
		extraEdge[2] = new Vector2(5f, 7.5f);
		extraEdge[3] = new Vector2(5.0f, -7.5f);
		extraChain.createLoop(extraEdge);

		BodyDef extraChainBodyDef = new BodyDef();
		extraChainBodyDef.type = BodyDef.BodyType.StaticBody;
		extraChainBodyDef.position.x = 5;
		extraChainBodyDef.position.y = 7.5f;
		// The same outer rectangle again, this time kept in a field so it can be reached later.
		extraBoundary = world.createBody(extraChainBodyDef);
		extraBoundary.createFixture(extraChain, 0.0f);
		extraChain.dispose();

		ChainShape whiteChain = new ChainShape();
		// Inner playfield outline in the same body-relative frame: walls at x -4.7 and 4.7 (world
		// 0.3 and 9.7) and a shallow peak at top centre, y 6.66 against 6.57 at the sides. It is
		// static because createPaddle and paddleReset derive positions from it.
		innerBounds = new Vector2[5];
		innerBounds[0] = new Vector2(-4.7f, -7.35f);
		innerBounds[1] = new Vector2(-4.7f, 6.57f);
		innerBounds[2] = new Vector2(0f, 6.66f);
		innerBounds[3] = new Vector2(4.7f, 6.57f);
		innerBounds[4] = new Vector2(4.7f, -7.35f);

		// inner bounds followed by the outer corners in reverse order
		Vector2[] whiteEdges = new Vector2[innerBounds.length + v.length];

		// Copy the five inner points first, then append the outer corners from v[3] back to v[0],
		// so one loop runs around the inner outline and returns along the outer rectangle in the
		// opposite direction, enclosing the band between them.
		for (int i = 0; i < innerBounds.length; i++)
			whiteEdges[i] = innerBounds[i];
		for (int i = innerBounds.length, j = 0; i < whiteEdges.length; i++, j++)
			whiteEdges[i] = v[v.length - 1 - j];

		whiteChain.createLoop(whiteEdges);

		BodyDef whiteChainBodyDef = new BodyDef();
		whiteChainBodyDef.type = BodyDef.BodyType.StaticBody;
		whiteChainBodyDef.position.x = 5;
		whiteChainBodyDef.position.y = 7.5f;
		whiteBoundary = world.createBody(whiteChainBodyDef);
		whiteBoundary.createFixture(whiteChain, 0.0f);
		whiteChain.dispose();

		// innerBounds[0].y=-7.35f--> current y position of ground;

		STANDARD_GROUND_Y = (innerBounds[0].y + 7.5f);
		// The inner bottom is 0.15 m above the world floor (-7.35 + 7.5); dividing by the 15 m
		// world height and scaling to the screen gives pixels, e.g. 0.15 / 15 * 800 = 8 for a
		// height of 800.
		STANDARD_GROUND_Y = (STANDARD_GROUND_Y / 15.0f) * height;

		/*
		 * Create forbidden socket
		 */
		world.setContinuousPhysics(true);
		// Full-width strip whose loop, offset by the body at (5, 2.375), covers world y from 2.375
		// - 0.90625 = 1.46875 up to 2.375 + 0.6328125 = 3.0078125.
		ChainShape forbiddenShape = new ChainShape();

		Vector2[] forbiddenEdges = new Vector2[4];
		forbiddenEdges[0]=new Vector2(-5.f,-0.90625f);
		forbiddenEdges[1]=new Vector2(-5.f,0.6328125f);
		forbiddenEdges[2]=new Vector2(5.f,0.6328125f);
		forbiddenEdges[3]=new Vector2(5.f,-0.90625f);

		forbiddenShape.createLoop(forbiddenEdges);
		
		BodyDef forbiddenSocketChainDef = new BodyDef();
		forbiddenSocketChainDef.type = BodyDef.BodyType.StaticBody;
		forbiddenSocketChainDef.position.x = 5.0f;
		forbiddenSocketChainDef.position.y = 7.5f-5.125f;
		forbiddenBody = world.createBody(forbiddenSocketChainDef);
		forbiddenBody.createFixture(forbiddenShape, 0.0f);
		forbiddenShape.dispose();
		
		/*
		 * Debug Renderer
		 */
		debugRenderer = new Box2DDebugRenderer();

		allBodies = new ArrayList<Body>();

		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("effects/brickEffect"),
				Gdx.files.internal("effects"));

		paddleBounds = new Rectangle();

		manager = new TweenManager();

		// Tweens on these five types need their accessor registered before the tweens are built.
		Tween.registerAccessor(Vector2.class, new VectorAccessor());
		Tween.registerAccessor(FakeButton.class, new FakeButtonAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(ParticleData.class,
				new ParticleDataAccessor());
		Tween.registerAccessor(OrnamentBox.class,
				new OrnamentSliderAccessor());
		// Caps waypoints at two for every tween in the engine.
		Tween.setWaypointsLimit(2);

		paddleGlowReg = atlas.findRegion("PaddleGlow");

		// position and packed color
		mistMesh = new Mesh(true, 4, 3, new VertexAttribute(
				Usage.Position, 3, "a_position"), new VertexAttribute(
				Usage.ColorPacked, 4, "a_color"));
		// Four corners of a full-screen quad, each given as x, y, z and one packed colour float to
		// match the attribute layout above: black with alpha 150 at bottom-left, bottom-right and
		// top-right, and alpha 69 at top-left, so the shade is lighter toward that corner. The
		// mesh has room for three indices, one triangle at a time.
		mistMesh.setVertices(new float[] { 0, 0, 0,
				Color.toFloatBits(0, 0, 0, 150), width, 0, 0,
				Color.toFloatBits(0, 0, 0, 150), width, height, 0,
				Color.toFloatBits(0, 0, 0, 150), 0, height, 0,
				Color.toFloatBits(0, 0, 0, 69) });

	}

	/**
	 * Two triangles sharing corners 0 and 2 that together cover the quad; each fits the
	 * three-index capacity of mistMesh.
	 */
	public static final short[] mistIndex1 = { 0, 1, 2 }, mistIndex2 = { 0, 3,
			2 };

	/**
	 * Replaces the main ball with a new one at the paddle's x and y 3.3175. It reads paddle and
	 * uses loader, both of which createPaddle sets up, so a paddle must exist first.
	 */
	public void createBall() {
		if (ball != null) {
			world.destroyBody(ball);
			ball = null;
		}

		ball = loader.createBall(RADIUS_OF_BALL_IN_METERS, paddle.getPosition().x, 3.3175f);

		// Ball textures are looked up once and the same array is shared by every ball created in
		// this class.
		if (ballRegions == null) {
			ballRegions = new TextureRegion[2];
			ballRegions[0] = atlas.findRegion("Ball");
			ballRegions[1] = atlas.findRegion("BallFire");
		}
		ball.setUserData(new UserData(0, 0, 0, -1,
				ballRegions));
	}

	/**
	 * Recreates a body as a standard-radius ball at its current position with its user data. The
	 * passed body is destroyed, so callers must switch to the returned one; only position and user
	 * data are carried over here.
	 */
	public Body createBallOnPosition(Body body) {

		Vector2 pos = body.getPosition();
		UserData datalocal = (UserData) body.getUserData();
		// Position and user data are read before the destroy, since the body can't be queried
		// afterwards.
		world.destroyBody(body);

		body = loader.createBall(RADIUS_OF_BALL_IN_METERS, pos.x, pos.y);
		body.setUserData(datalocal);
		return body;
	}

	/**
	 * Adds an extra ball above the paddle and launches it, filling extraBallA first, then
	 * extraBallB; when both are taken the new body is destroyed again and nothing is launched, so
	 * this method never yields a third.
	 */
	public void createExtraBallOnPaddle() {

		Body bodyLocal = loader.createBall(RADIUS_OF_BALL_IN_METERS, paddle.getPosition().x,
				3.28125f);

		if (ballRegions == null) {
			ballRegions = new TextureRegion[2];
			ballRegions[0] = atlas.findRegion("Ball");
			ballRegions[1] = atlas.findRegion("BallFire");
		}
		bodyLocal.setUserData(new UserData(0, 0, 0, -1,
				ballRegions));

		if (extraBallA == null)
			extraBallA = bodyLocal;
		else if (extraBallB == null)
			extraBallB = bodyLocal;
		else {
			world.destroyBody(bodyLocal);
			return;
		}

		// Paddle rotation is reset to zero and the ball is placed 0.9425 m above the paddle's
		// centre before the launch.
		paddle.setTransform(paddle.getPosition(), 0);
		bodyLocal.setTransform(paddle.getPosition().x, paddle.getPosition().y
				+ 0.9425f, 0);
		// degrees to radians
		float angle = (70 + random.nextInt(40)) * MathUtils.degreesToRadians;
		// Launch angle is 70 to 109 degrees, since nextInt(40) gives 0 to 39, so the ball leaves
		// upward with a random lean. The impulse has the fixed magnitude power_of_ball: at 70
		// degrees it is about (6.84, 18.79), at 90 degrees (0, 20).
		Vector2 forces = new Vector2();
		forces.set(power_of_ball * (float) Math.cos(angle), power_of_ball
				* (float) Math.sin(angle));

		bodyLocal.applyLinearImpulse(forces, bodyLocal.getWorldCenter(), true);
	}

	/**
	 * Spawns a ball of radius 0.35 at the playfield centre (5, 7.5) showing one of three symbols
	 * picked evenly by nextInt(3): 1 gold, 2 silver, 0 bronze. The body is not stored in any field
	 * here; the caller keeps it.
	 */
	public Body createParticleBall() {

		String regionName;
		// randomly generated particle ball
		switch (random.nextInt(3)) {
		case 1:
			regionName = "SymbolGold";
			break;
		case 2:
			regionName = "SymbolSilver";
			break;
		default:
			regionName = "SymbolBronze";
			break;
		}

		Body bodyLocal = loader.createBall(
				0.35f, 5, 7.5f);

		TextureRegion logozReg = atlas.findRegion(regionName);
		UserData newOne = new UserData(0, 0, 0,
				0, logozReg);
		newOne.setParticleData(logozReg);
		bodyLocal.setUserData(newOne);

		// Impulse scale is 0.7 to 1.0 in steps of 0.1, and the ball is pushed at 45 degrees
		// up-left or up-right with equal chance, e.g. value 0.8 gives (-1.6, 1.6) or (1.6, 1.6).
		float value = (7 + random.nextInt(4)) / 10.0f;
		if (random.nextBoolean())
			bodyLocal.applyLinearImpulse(new Vector2(-2.0f * value, 2.f * value),
					bodyLocal.getWorldCenter(), true);
		else
			bodyLocal.applyLinearImpulse(new Vector2(2.f * value, 2.f * value),
					bodyLocal.getWorldCenter(), true);

		return bodyLocal;
	}

	/*
	 * sets the width of the paddle
	 */
	public void createPaddle(int size) {
		// innerBounds[2].x is 0, so the paddle starts at x 5, the horizontal centre of the 10 m
		// playfield.
		createPaddle(size, innerBounds[2].x+5);
	}

	/**
	 * Moves the paddle body back to the centre with no rotation and recentres its pixel rectangle
	 * using the current paddleBounds.width, which createPaddle must already have set.
	 */
	public void paddleReset() {
		
		paddle.setTransform(innerBounds[2].x+5, STANDARD_PADDLE_POSITION_Y_IN_METERS, 0);
		paddleBounds.x = width / 2.0f - paddleBounds.width / 2.0f;
	}
	/**
	 * Builds a paddle of the given size at posX meters and keeps its pixel rectangle and travel
	 * limits matched to the body. Sizes below 0 or above 2 are clamped, and any previous paddle
	 * body is destroyed first.
	 */
	public void createPaddle(int size, float posX) {

		if (size < 0)
			size = 0;
		else if (size > 2)
			size = 2;

		if (paddle != null) {
			world.destroyBody(paddle);
			paddle = null;
		}
		// The loader is created lazily here, and the ball methods use it, so they depend on a
		// paddle having been made.
		if (loader == null) {
			loader = new levelLoader();

		}
		switch (size) {
		case 0:
			paddle = loader.createPaddle(posX, STANDARD_PADDLE_POSITION_Y_IN_METERS,
					paddlesmall);
			paddle.setUserData(new UserData(0,
					1.03125f, 0.90625f, -1, atlas.findRegion("PaddleSmall"),
					paddleGlowReg));
			// Pixel width is the full paddle width over the 10 m world width times the screen
			// width: the 1.03125 passed to UserData doubled is 2.0625, and 2.0625 / 10 = 0.20625.
			// The big (1.65625) and normal (1.203125) cases follow the same rule.
			paddleBounds.width = 0.20625f * width;
			break;
		case 2:
			paddle = loader.createPaddle(posX, STANDARD_PADDLE_POSITION_Y_IN_METERS,
					paddlebig);
			paddle.setUserData(new UserData(0,
					1.65625f, 0.90625f, -1, atlas.findRegion("PaddleBig"),
					paddleGlowReg));
			paddleBounds.width = 0.33125f * width;
			break;
		default:
			paddle = loader.createPaddle(posX, STANDARD_PADDLE_POSITION_Y_IN_METERS,
					paddlenormal);
			paddle.setUserData(new UserData(0,
					1.203125f, 0.90625f, -1, atlas.findRegion("Paddle"),
					paddleGlowReg));
			paddleBounds.width = 0.240625f * width;
			break;

		}
		// Converts the centre from meters to pixels and subtracts half the width: with a screen
		// width of 480, a normal paddle at posX 5 is 115.5 wide and x = 240 - 57.75 = 182.25.
		paddleBounds.x = (posX/10) * width - paddleBounds.width
				/ 2f;
		// The rectangle's top edge sits on the paddle's pixel height line, hanging below it by its
		// own height.
		paddleBounds.height = 0.060416665f * height;
		paddleBounds.y = STANDARD_PADDLE_HEIGHT_POSITION_Y_IN_PIXELS
				- paddleBounds.height;

		// Travel limits for the paddle's centre: the inner walls are at world x 0.3 and 9.7, and
		// each limit is pulled inward by the new paddle's UserData x, so changing paddle size also
		// changes how far it can move.
		float wallX = innerBounds[0].x + 5f;
		LEFT_PADDLE_LIMIT =  ((UserData)paddle.getUserData()).x + wallX;
		RIGHT_PADDLE_LIMIT = (innerBounds[4].x + 5f) - ((UserData)paddle.getUserData()).x;

	}

	/**
	 * Settings are saved before assets and the game are disposed, and the platform handler is
	 * asked to exit last.
	 */
	public static void destroy() {
		Settings.save();
		AssetsHelper.dispose();
		game.dispose();
		handler.exitApp();
	}

	/**
	 * Starts the healing track only if it isn't already playing, stopping gameplay music first so
	 * the two don't overlap through these helpers.
	 */
	public static void playHealing() {
		if (!AssetsHelper.healingHeart.isPlaying()) {
			stopGameMusic();
			AssetsHelper.healingHeart.play();
			AssetsHelper.healingHeart.setLooping(true);
			AssetsHelper.healingHeart.setVolume(1);
		}
	}

	public static void stopHealing() {
		if (AssetsHelper.healingHeart.isPlaying())
			AssetsHelper.healingHeart.stop();
	}

	/**
	 * Mirror of playHealing for the gameplay track.
	 */
	public static void playGameMusic() {
		if (!AssetsHelper.gameplay.isPlaying()) {
			stopHealing();
			AssetsHelper.gameplay.play();
			AssetsHelper.gameplay.setLooping(true);
			AssetsHelper.gameplay.setVolume(1);
		}
	}

	/**
	 * Always draws the big paddle texture, stretched to paddleBounds whatever the paddle's size;
	 * the batch must already be begun.
	 */
	public static void drawPaddle() {
		batch.draw(atlas.findRegion("PaddleBig"), paddleBounds.x,
				paddleBounds.y, paddleBounds.width, paddleBounds.height);
	}

	public static void stopGameMusic() {
		if (AssetsHelper.gameplay.isPlaying()) {
			AssetsHelper.gameplay.stop();
		}
	}

}
