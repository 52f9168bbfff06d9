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
	 * This is the speed in pixels per frame along each axis, so the ball always moves diagonally.
	 */
	private double v = 3;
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
		// Each axis gets its own random sign, so the start direction is one of four diagonals.
		dx = getInitialDirection() * v;
		dy = getInitialDirection() * v;
	}

	@Override
	public void update(final Game game, final GameTime gameTime)
	{
		// Touching either paddle reverses only the horizontal direction; vertical motion is kept.
		if (collides(left))
		{
			dx = -dx;
		}

		if (collides(right))
		{
			dx = -dx;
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
