package com.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;
import com.game.data.FakeButton;
import com.game.data.GlobalSettings;

import java.lang.reflect.Field;

import phone.Phone;

/** Test helper: a player on the phone stand-in, who reaches the menu and taps the game's own buttons. */
public final class Player {

	private Player() {
	}

	/** A new hdpi phone (480x800), past the splash screen, on the menu. */
	public static Phone atMenu() {
		Phone phone = Phone.start();
		phone.waitFor(6);
		assertEquals("MenuScreen", phone.screen().getClass().getSimpleName());
		return phone;
	}

	/** Taps the middle of a button; game coordinates have their origin at the bottom left. */
	public static void tap(Phone phone, FakeButton button) {
		phone.tap(centreX(button), centreY(button));
	}

	/** Presses one button, moves the finger onto another in one step and lifts it there. */
	public static void slide(Phone phone, FakeButton from, FakeButton to) {
		phone.down(centreX(from), centreY(from));
		phone.move(centreX(to), centreY(to));
		phone.frame();
		phone.up();
		phone.frame();
	}

	private static float centreX(FakeButton button) {
		Rectangle r = button.getBounds();
		return r.x + r.width / 2;
	}

	private static float centreY(FakeButton button) {
		Rectangle r = button.getBounds();
		return GlobalSettings.height - (r.y + r.height / 2);
	}

	/** Reads a field, private or not, of an object, or a static one of a class. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			return (T) field(owner, name).get(owner instanceof Class ? null : owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner instanceof Class ? null : owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object owner, String name) {
		for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}
}
