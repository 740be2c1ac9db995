/*
 * Lets the tween engine read and write a FakeButton's x, y or both, chosen by the three type
 * constants.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

public class FakeButtonAccessor implements TweenAccessor<FakeButton> {
   public static final int POSITION_X = 1;
   public static final int POSITION_Y = 2;
   public static final int POSITION_XY = 3;

   @Override
   public int getValues(FakeButton target, int tweenType, float[] returnValues) {
      // Returns how many slots of returnValues were filled, which the engine uses as the number of
      // values it tweens.
      switch (tweenType) {
      case POSITION_X: returnValues[0] = target.getX(); return 1;
      case POSITION_Y: returnValues[0] = target.getY(); return 1;
      case POSITION_XY: returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
      default: assert false; return -1;
      }
   }

   @Override
   public void setValues(FakeButton target, int tweenType, float[] newValues) {
      // Clearing the cached bounds makes getBounds rebuild the hit rectangle at the new position.
      target.bounds = null;
      switch (tweenType) {
      case POSITION_X: target.setX(newValues[0]); break;
      case POSITION_Y: target.setY(newValues[0]); break;
      case POSITION_XY: target.setPosition(newValues[0], newValues[1]); break;
      default: assert false; break;
      }
   }
}
