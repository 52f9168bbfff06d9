package com.garderio.game.pong;

import com.garderio.game.Game;
import com.garderio.game.GameTime;
import com.garderio.game.Sprite;

import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

public class Paddle extends Sprite
{
	/**
	 * The button the {@link Paddle} uses to move the {@link Paddle}'s position
	 * up.
	 */
	private final KeyCode up;

	/**
	 * The button the {@link Paddle} uses to move the {@link Paddle}'s position
	 * down.
	 */
	private final KeyCode down;

	/**
	 * Constructor for {@link Paddle}.
	 * 
	 * @param up
	 *            {@link Paddle#up}
	 * @param down
	 *            {@link Paddle#down}
	 */
	public Paddle(KeyCode up, KeyCode down)
	{
		// The paddle is a 10 by 100 rectangle at local (0, 0), so translateY is its top edge.
		super(new Rectangle(10, 100)
		{
			{
				this.setFill(Color.WHITE);
			}
		});
		this.up = up;
		this.down = down;
	}

	@Override
	public void update(final Game game, final GameTime gameTime)
	{
		// Keep track of the translation (positional change).
		double dy = 0;
		// Holding both keys cancels out to no movement. Each key moves the paddle 2.5 pixels per
		// frame.
		if (game.getKeyManager().isKeyPressed(up))
		{
			dy -= 2.5;
		}
		if (game.getKeyManager().isKeyPressed(down))
		{
			dy += 2.5;
		}

		// Calculate the new translation
		double y = this.getNode().translateYProperty().add(dy).get();

		// Verify that no translation causes the Paddle to leave the game
		// window. The order is important here--we don't want to paddle exiting
		// from the bottom of the screen.
		if (y <= game.getSceneBounds().getMinY())
		{
			// Allow only repositioning such that the top of the paddle will not
			// exit the top of the screen.
			y = game.getSceneBounds().getMinY();
		}

		// The lowest allowed top edge is scene height minus paddle height, for example 480 - 100 =
		// 380. This check runs last, so it wins if both limits apply.
		if (y >= game.getSceneBounds().getHeight() - this.getBounds().getHeight())
		{
			// Allow only repositioning such that the bottom of the paddle will
			// not exit the bottom of the screen.
			y = game.getSceneBounds().getHeight() - this.getBounds().getHeight();
		}
		// This is set after clamping, so the paddle is never drawn outside the scene.
		this.getNode().setTranslateY(y);
	}
}
