package com.garderio.game;

/**
 * Both Game and Sprite implement this. The game loop calls Game.update once per frame, and that
 * update calls the sprites.
 */
public interface Updateable
{

	/**
	 * Updating a {@link Sprite} object usually involves updating its
	 * {@linkplain Sprite#node}.
	 * 
	 * @param game
	 *            the {@link Game} object that will be updated.
	 * @param gameTime
	 *            the {@link GameTime} object that records game time.
	 */
	public void update(final Game game, final GameTime gameTime);
}
