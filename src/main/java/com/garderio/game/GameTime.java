package com.garderio.game;

import com.garderio.game.util.TimeSpan;

import java.io.Serializable;

/**
 * A class that provides information about the elapsed game time and the total
 * game time.
 */
public class GameTime implements Serializable
{
	/**
	 * The {@link TimeSpan} of the last update to the {@link Game}.
	 */
	protected TimeSpan lastUpdate = TimeSpan.ZERO;

	/**
	 * The {@link TimeSpan} of the start of the game.
	 */
	protected TimeSpan start = TimeSpan.ZERO;

	/**
	 * Constructor for {@link GameTime}.
	 */
	public GameTime()
	{
	}

	/**
	 * Copy constructor for {@link GameTime}.
	 * 
	 * @param gameTime
	 *            a {@link GameTime} object.
	 */
	public GameTime(final GameTime gameTime)
	{
		// Both timestamps get fresh TimeSpan objects, so this copy shares none with the source.
		this.lastUpdate = new TimeSpan(gameTime.lastUpdate);
		this.start = new TimeSpan(gameTime.start);
	}

	/**
	 * Calculates the elapsed game time.
	 * 
	 * @return a {@link TimeSpan} object that records the game time that has
	 *         elapsed since the previous update to the game.
	 */
	public final TimeSpan getElapsedGameTime()
	{
		// This is measured against the clock at call time, so calls later in the same frame return
		// larger values. Until the first frame, lastUpdate is ZERO and this returns the whole
		// epoch time.
		return new TimeSpan(TimeSpan.now().subtract(this.lastUpdate));
	}

	/**
	 * Calculates the total game time.
	 * 
	 * @return a {@link TimeSpan} object that records the game time that has
	 *         elapsed since the game began.
	 */
	public final TimeSpan getTotalGameTime()
	{
		// Before run() sets start, this is measured from ZERO.
		return new TimeSpan(TimeSpan.now().subtract(this.start));
	}

	@Override
	/** Returns a string representation of this {@link GameTime} object. */
	public String toString()
	{
		return String.format(
				"[%s][%s]",
				getElapsedGameTime(),
				getTotalGameTime());
	}
}
