package com.garderio.game.util;

import java.util.BitSet;

import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * A class that provides a map of the matrix of keys on a keyboard along with
 * whether or not a key is pressed.
 */
public class KeyManager
{
	/**
	 * Bitset to represent the matrix of keys make up a keyboard. Bit
	 * <tt>i</tt> represents the {@link KeyCode} whose ordinal is <tt>i</tt>.
	 */
	private final BitSet bits = new BitSet();

	/**
	 * Predicate for determining if the key represented by <tt>key</tt> is
	 * pressed.
	 * 
	 * @param key
	 *            a {@link KeyCode} object.
	 * @return <tt>true</tt> if the key represented by <tt>key</tt> is pressed
	 *         and <tt>false</tt> otherwise.
	 */
	public boolean isKeyPressed(final KeyCode key)
	{
		// The bit index is the key's ordinal. Keys never seen read as false.
		return bits.get(key.ordinal());
	}

	/**
	 * This method attaches the key pressed and key released event handlers
	 * that keep {@link KeyManager#bits} up to date.
	 * 
	 * @param scene
	 *            the {@link Scene} whose key events are tracked.
	 */
	public void attachToScene(final Scene scene)
	{

		// This replaces any key-pressed handler already on the scene. Auto-repeat presses just set
		// the same bit again.
		scene.setOnKeyPressed(new EventHandler<KeyEvent>()
		{
			@Override
			public void handle(final KeyEvent event)
			{
				/*
				 * Mark the key as pressed. If the key is already set in
				 * KeyManager#bits, then no change will occur.
				 */
				bits.set(event.getCode().ordinal());
			}
		});

		// A release with no matching press clears a bit that is already clear.
		scene.setOnKeyReleased(new EventHandler<KeyEvent>()
		{
			@Override
			public void handle(final KeyEvent event)
			{
				/*
				 * Remove the key. If the KeyCode is already in
				 * KeyManager#bits, then it is logically removed. If the key
				 * is not in bits, then no change will occur.
				 */
				bits.clear(event.getCode().ordinal());
			}
		});
	}
}
