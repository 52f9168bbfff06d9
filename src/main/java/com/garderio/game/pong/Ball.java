package com.garderio.game.pong;

import com.garderio.game.Game;
import com.garderio.game.GameTime;
import com.garderio.game.Sprite;
import com.garderio.random.Bernoulli;
import com.garderio.random.Variate;

import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

public class Ball extends Sprite
{
	private final Paddle left;
	private final Paddle right;
	/**
	 * This is the starting speed in pixels per frame along each axis, so the ball always moves
	 * diagonally.
	 */
	private double v;
	/**
	 * The change of speed in pixels per frame along each axis, added every frame.
	 */
	private final double acceleration;
	private double dx = 0;
	private double dy = 0;
	/**
	 * One stream for all balls, so each axis of each new ball takes the next
	 * draw of the same sequence.
	 */
	private static final Variate direction = new Bernoulli(0.5, System.currentTimeMillis());

	public Ball(final Paddle left, final Paddle right, double initialVelocity,
			double acceleration)
	{
		// Create the node
		super(new Circle()
		{
			{
				this.setRadius(5);
				this.setFill(Color.WHITE);
			}
		});

		// Set the left and right paddle objects.
		this.left = left;
		this.right = right;
		this.v = initialVelocity;
		this.acceleration = acceleration;
		// Each axis gets its own random sign, so the start direction is one of four diagonals.
		dx = getInitialDirection() * v;
		dy = getInitialDirection() * v;
	}

	@Override
	public void update(final Game game, final GameTime gameTime)
	{
		// Touching either paddle sends the ball away from it horizontally; vertical motion is kept.
		if (collides(left))
		{
			dx = Math.abs(dx);
		}

		if (collides(right))
		{
			dx = -Math.abs(dx);
		}

		// Vertical plane (top)
		if (getBounds().getMinY() <= game.getSceneBounds().getMinY())
		{
			// Bounce off of the top border of the game.
			dy = -dy;
		}

		// Vertical plane (bottom)
		if (getBounds().getMaxY() >= game.getSceneBounds().getMaxY())
		{
			// Bounce off of the bottom border of the game.
			dy = -dy;
		}

		// Speed up (or slow down) along both axes, keeping the direction.
		dx += Math.signum(dx) * acceleration;
		dy += Math.signum(dy) * acceleration;

		// Update the ball position.
		this.getNode().setTranslateX(this.getNode().translateXProperty().add(dx).get());
		// The ball moves by translation. Its center, set once when the ball is made, stays
		// unchanged.
		this.getNode().setTranslateY(this.getNode().translateYProperty().add(dy).get());

	}

	public void setCenterX(double x)
	{
		((Circle) this.getNode()).setCenterX(x);
	}

	public void setCenterY(double y)
	{
		((Circle) this.getNode()).setCenterY(y);
	}

	private double getInitialDirection()
	{
		// A fair draw. Any result other than exactly 1.0 gives -1.
		if (direction.gen() == 1.0)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}
}
