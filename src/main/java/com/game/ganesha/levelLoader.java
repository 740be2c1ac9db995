/*
 * Builds the Box2D bodies for a brick level and its moving pieces. Each brick or paddle outline is
 * a closed ChainShape loop around the body origin, which createBoxObject or createPaddleBox places
 * as a static body in the inherited world. createBall makes the one dynamic circle.
 * loadLevelOntoWorld destroys the previous level's bodies, then walks the LevelData grid, pairing
 * each non-empty cell with a UserData record and a body shaped by the cell code, and stores the
 * bodies in allBodies.
 */
package com.game.ganesha;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.Shape;
import com.game.data.GlobalData;
import com.game.data.UserData;

public class levelLoader extends GlobalData{

	
	/**
	 * Triangle inside the brick rectangle of half-extents w=0.3846154 and h=0.21428572; the loop
	 * uses three corners and leaves out the top-left (-w,+h).
	 */
	public Body createUpperLeftBlankBox(float x_in_meters, float y_in_meters) {
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-0.3846154f, -0.21428572f);

		verts[1] = new Vector2(0.3846154f, -0.21428572f);

		verts[2] = new Vector2(0.3846154f, 0.21428572f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}

	/**
	 * Same scheme, leaving out the top-right corner (+w,+h).
	 */
	public Body createUpperRightBlankBox(float x_in_meters, float y_in_meters) {
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-0.3846154f, -0.21428572f);

		verts[1] = new Vector2(0.3846154f, -0.21428572f);

		verts[2] = new Vector2(-0.3846154f, 0.21428572f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}

	/**
	 * Leaves out the bottom-right corner (+w,-h).
	 */
	public Body createLowerRightBlankBox(float x_in_meters, float y_in_meters) {
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-0.3846154f, -0.21428572f);

		verts[1] = new Vector2(0.3846154f, 0.21428572f);
		verts[2] = new Vector2(-0.3846154f, 0.21428572f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}

	/**
	 * Leaves out the bottom-left corner (-w,-h).
	 */
	public Body createLowerLeftBlankBox(float x_in_meters, float y_in_meters) {
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(0.3846154f, -0.21428572f);

		verts[1] = new Vector2(0.3846154f, 0.21428572f);
		verts[2] = new Vector2(-0.3846154f, 0.21428572f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}

	
	/**
	 * Full brick outline, counter-clockwise from the bottom-left; used for every cell code not
	 * mapped to a triangle.
	 */
	public Body createRectangleBox(float x_in_meters, float y_in_meters){
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[4];
		verts[0] = new Vector2(-0.3846154f, -0.21428572f);

		verts[1] = new Vector2(0.3846154f, -0.21428572f);

		verts[2] = new Vector2(0.3846154f, 0.21428572f);
		verts[3] = new Vector2(-0.3846154f, 0.21428572f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}

	/**
	 * Static, so shared by all instances and overwritten by each createPaddle call; deltaSize is
	 * 12% of the latest paddle width and halfDelta is half of that.
	 */
	public static float deltaSize;
	public static float halfDelta;
	
	/**
	 * Downward-pointing triangle with a flat top 2.0625 wide at y=0.90625 and its apex at
	 * (0,-0.90625); the big and normal variants differ only in top width.
	 */
	public Body createPaddleSmall(float x_in_meters, float y_in_meters){
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-1.03125f, 0.90625f);

		verts[1] = new Vector2(1.03125f, 0.90625f);

		verts[2] = new Vector2(0f, -0.90625f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);		
	}

	/**
	 * Six-sided outline with a flat top at y=0.87 and bevels down to vertical sides at
	 * ±(PaddleWidth/2+deltaSize), closed by a flat bottom at y=0.634375. For PaddleWidth=2,
	 * deltaSize=0.24 and halfDelta=0.12, so the top spans -1.12..1.12 and the sides sit at ±1.24.
	 */
	public Body createPaddle(float x_in_meters, float y_in_meters, float PaddleWidth) {
		deltaSize = 0.12f * PaddleWidth;
		halfDelta = deltaSize*0.5f;
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[6];
		verts[0] = new Vector2(-0.5f * PaddleWidth - halfDelta, 0.87f);

		verts[1] = new Vector2(0.5f * PaddleWidth + halfDelta, 0.87f);

		verts[2] = new Vector2(0.5f * PaddleWidth + deltaSize, 0.81562495f);
		verts[3] = new Vector2(0.5f * PaddleWidth + deltaSize, 0.634375f);
		verts[4] = new Vector2(-0.5f * PaddleWidth - deltaSize, 0.634375f);
		verts[5] = new Vector2(-0.5f * PaddleWidth - deltaSize, 0.81562495f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);
	}
	
	public Body createPaddleBig(float x_in_meters, float y_in_meters){
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-1.65625f, 0.90625f);

		verts[1] = new Vector2(1.65625f, 0.90625f);

		verts[2] = new Vector2(0f, -0.90625f);
		shape.createLoop(verts);
		return createBoxObject(shape, x_in_meters, y_in_meters);		
	}
	
	public Body createPaddleNormal(float x_in_meters, float y_in_meters){
		ChainShape shape = new ChainShape();
		Vector2 verts[] = new Vector2[3];
		verts[0] = new Vector2(-1.203125f, 0.90625f);

		verts[1] = new Vector2(1.203125f, 0.90625f);

		verts[2] = new Vector2(0f, -0.90625f);
		shape.createLoop(verts);
		// Unlike the other paddle shapes, this one goes through createPaddleBox.
		return createPaddleBox(shape, x_in_meters, y_in_meters);
		
	}
	
	/**
	 * Static body with zero density, friction and restitution, whose mass is overwritten to 10
	 * after resetMassData. The passed shape is disposed here because the fixture keeps its own
	 * copy, so callers must not reuse the shape.
	 */
	public Body createPaddleBox(Shape box, float x_in_meters,
			float y_in_meters) {
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.StaticBody;

		boxBodyDef.position.x = x_in_meters;
		boxBodyDef.position.y = y_in_meters;

		FixtureDef fDef = new FixtureDef();
		fDef.shape = box;
		fDef.density = 0;
		fDef.friction = 0;
		fDef.restitution = 0;

		Body boxBody = world.createBody(boxBodyDef);
		boxBody.createFixture(fDef);
		
		boxBody.resetMassData();
		MassData md = boxBody.getMassData();
		md.mass = 10;
		boxBody.setMassData(md);

		box.dispose();
		return boxBody;

	}

	/**
	 * Same steps as createPaddleBox but with density 1, restitution 1 and mass 1; it also disposes
	 * the passed shape.
	 */
	public Body createBoxObject(Shape box, float x_in_meters,
			float y_in_meters) {
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.StaticBody;

		boxBodyDef.position.x = x_in_meters;
		boxBodyDef.position.y = y_in_meters;

		FixtureDef fDef = new FixtureDef();
		fDef.shape = box;
		fDef.density = 1;
		fDef.friction = 0;
		fDef.restitution = 1;

		Body boxBody = world.createBody(boxBodyDef);
		boxBody.createFixture(fDef);
		
		boxBody.resetMassData();
		MassData md = boxBody.getMassData();
		md.mass = 1;
		boxBody.setMassData(md);

		box.dispose();
		return boxBody;

	}

	/**
	 * Circle centred on the body origin, with no friction, restitution 1 and zero linear and
	 * angular damping, so none of its own settings slow it. Its mass is forced to 3 after the
	 * density-based reset.
	 */
	public Body createBall(float radius_in_meters, float x_in_meters,
			float y_in_meters) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius_in_meters);

		shape.setPosition(new Vector2(0, 0));

		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.DynamicBody;

		boxBodyDef.position.x = x_in_meters;
		boxBodyDef.position.y = y_in_meters;

		FixtureDef fDef = new FixtureDef();
		fDef.shape = shape;
		fDef.density = 1;
		fDef.friction = 0f;
		fDef.restitution = 1;

		Body boxBody = world.createBody(boxBodyDef);
		boxBody.createFixture(fDef);
		boxBody.setLinearDamping(0);
		boxBody.setAngularDamping(0);
		
		boxBody.resetMassData();
		MassData md = boxBody.getMassData();
		md.mass = 3;
		boxBody.setMassData(md);

		shape.dispose();
		return boxBody;
	}

	public void loadLevelOntoWorld(int levelnum){
		LevelData ld = new LevelData(levelnum);
		// Bodies sit at cell centres: x starts at boxWidth and grows by boxWidth per column, and y
		// starts at 13.6171875 and drops by boxHeight per row.
		float x=boxWidth,y=13.6171875f;
		Body body;
		int i,j,size;
		UserData d;
		TextureRegion[] regions;
		
		// Every old brick body is destroyed before the list is cleared, so none is left in the
		// world without a reference.
		size = allBodies.size();
		for(i=0;i<size;++i){
			world.destroyBody(allBodies.get(i));
		}
		allBodies.clear();
		
		if(paddle!=null){
			// Any exception from destroyBody is swallowed, so the reference is still cleared and
			// loading goes on; ball and both extra balls repeat this.
			try{
				world.destroyBody(paddle);
			}
			catch(Exception e){
				
			}
			paddle=null;
		}

		if(ball!=null){
			try{
				world.destroyBody(ball);
			}
			catch(Exception e){
			
			}
			ball=null;
		}

		if(extraBallA!=null){
			try{
				world.destroyBody(extraBallA);
			}
			catch(Exception e){
			
			}
			extraBallA=null;
		}

		if(extraBallB!=null){
			try{
				world.destroyBody(extraBallB);
			}
			catch(Exception e){
			
			}
			extraBallB=null;
		}
		
		// Walk the 14x12 brick grid row by row, from the top of the field downwards
		for(i=0;i<14;++i){
			for(j=0;j<12;++j){
				// Code 0 is an empty cell, where only the x cursor advances so that later cells
				// keep their columns.
				if(ld.currentLevelData[i][j]==0){
					x+=boxWidth;
					continue;
				}
					// UserData gets the brick's lower-left corner: the centre minus the
					// half-extents, scaled by width/10 and height/15, so x=2 gives
					// 1.6153846*width/10. Each case picks the point value, the atlas region and a
					// flag, and unlisted codes become normal bricks drawn with the region named by
					// the code.
					switch(ld.currentLevelData[i][j]){
						case 15:
						d = new UserData(BONUS_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,0,
								atlas.findRegion(""+ld.currentLevelData[i][j]));
						break;
						case 30:
							d = new UserData(STAR_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,0,
									atlas.findRegion(""+ld.currentLevelData[i][j]));
							d.isStarBrick = true;
							break;
						case 35:
							d = new UserData(0,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,-1,
									atlas.findRegion(""+ld.currentLevelData[i][j]));
							d.isIronBrick = true;
							break;
						case 10:
							// Two regions are set here, with BrickCement at index 0 and region 10
							// at index 1, and the fourth argument is 1 instead of 0.
							regions = new TextureRegion[2];
							regions[1] = atlas.findRegion("10");
							regions[0] = atlas.findRegion("BrickCement");
							d = new UserData(CEMENT_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,1,
									regions);
							break;
						case 20:
							d = new UserData(FIRE_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,0,
									atlas.findRegion("20"));
							d.isFireBrick = true;
							break;
						default:
							d = new UserData(NORMAL_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,0,
									atlas.findRegion(""+ld.currentLevelData[i][j]));
							break;
					}
					// The animation is indexed by the raw cell code, so GaneshData.animations
					// needs an entry for every code a level uses.
					d.setAnimation(GaneshData.animations[ld.currentLevelData[i][j]]);
					// The outline depends only on the code: each group of five codes maps to one
					// triangle orientation, and any other code gets the full rectangle.
					switch(ld.currentLevelData[i][j]){
						case 6:
						case 11:
						case 16:
						case 26:
						case 31:
							body = createUpperLeftBlankBox(x, y);
							break;
						case 7:
						case 12:
						case 17:
						case 27:
						case 32:
							body = createUpperRightBlankBox(x, y);
							break;
						case 8:
						case 13:
						case 18:
						case 28:
						case 33:
							body = createLowerLeftBlankBox(x, y);
							break;
						case 9:
						case 14:
						case 19:
						case 29:
						case 34:
							body = createLowerRightBlankBox(x, y);
							break;
						default:
							body = createRectangleBox(x, y);
					}
					// HIDDEN_STAR_BRICK replaces the brick's UserData entirely. Flags set above for
					// that cell are dropped.
					switch(ld.currentPowerData[i][j]){
						// Listed power-ups are attached to the brick data already built, and power
						// values not named here leave d unchanged.
						case EXTRA_BALL:
						case WIDE_PADDLE:
						case BALL_SPEEDUP:
						case EXTRA_LIFE:
						case NARROW_PADDLE:
						case BALL_SLOW_DOWN: 
							d.setHiddenData(ld.currentPowerData[i][j]);
							break;
						case HIDDEN_STAR_BRICK:
							// The replacement keeps the cell code's animation but uses region 30
							// at index 0 and region 25 at index 1.
							regions = new TextureRegion[2];
							regions[1] = atlas.findRegion("25");
							regions[0] = atlas.findRegion("30");
							d = new UserData(STAR_BRICK_POINT,(x-0.3846154f)*width/10,(y-0.21428572f)*height/15,1,
									regions);
							d.isFakeStarBrick = true;
							d.setAnimation(GaneshData.animations[ld.currentLevelData[i][j]]);
							break;
					}
					// Each body is recorded so that the next loadLevelOntoWorld call can destroy
					// it.
					body.setUserData(d);
					allBodies.add(body);	
				x+=boxWidth;
			}
			// Return to the first column and move down one row.
			x = boxWidth;
			y-=boxHeight;
		}
	}
	
}
