/*
 * Runs a two-player Pong game on the Game loop at 60 frames per second in a 640 by 480 scene.
 * Field initializers build the background, text readouts, paddles and ball, and the constructor
 * adds their nodes to the scene group. Each frame, update refreshes the readouts, moves the
 * paddles and then the ball, and scores a point when the ball leaves sideways, replacing it with a
 * centred ball.
 */
package com.garderio.game.pong;

import com.garderio.game.Game;
import com.garderio.game.GameTime;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Implementation of the classic pong game.
 * 
 */
public class PongGame extends Game
{
	/**
	 * Queue with room for the FPS of 32 frames.
	 */
	private final Queue<Double> fpsQueue = new ArrayBlockingQueue<Double>(32);

	private int scoreLeft = 0;
	private int scoreRight = 0;
	private final Rectangle bg = new Rectangle(0, 0, 640, 480)
	{
		{
			this.setFill(Color.BLACK);
		}
	};
	private final Text fps = new Text()
	{
		{
			this.setTranslateX(10);
			this.setTranslateY(20);
			this.setFill(Color.YELLOWGREEN);
		}
	};

	private final Text score = new Text()
	{
		{
			this.setTranslateX(PongGame.this.getSceneBounds().getWidth()
					- this.getBoundsInParent().getWidth()
					- 10d);
			this.setTranslateY(20);
			this.setFill(Color.YELLOWGREEN);
		}
	};
	private final Text time = new Text()
	{
		{
			this.setTranslateX(10);
			this.setTranslateY(40);
			this.setFill(Color.YELLOWGREEN);
		}
	};

	private final Paddle left = new Paddle(KeyCode.A, KeyCode.Z)
	{
		{
			this.getNode().setTranslateX(10);
			// Centres the paddle vertically: 480 / 2 - 100 / 2 = 190.
			this.getNode().setTranslateY(PongGame.this.getSceneBounds().getHeight() / 2.0
					- this.getBounds().getHeight()
					/ 2.0);
		}
	};

	private final Paddle right = new Paddle(KeyCode.QUOTE, KeyCode.SLASH)
	{
		{
			// Gives x = 640 - 10 - 10 = 620, mirroring the left paddle's 10-pixel gap.
			this.getNode().setTranslateX(PongGame.this.getSceneBounds().getWidth()
					- this.getBounds().getWidth()
					- 10d);
			this.getNode().setTranslateY(PongGame.this.getSceneBounds().getHeight() / 2.0
					- this.getBounds().getHeight()
					/ 2.0);
		}
	};

	/**
	 * This field must stay below both paddle fields, because initializers run in textual order and
	 * an earlier position would pass null paddles to Ball.
	 */
	private Ball ball = makeBall();

	public PongGame(final Stage stage)
	{
		super(stage, "Pong", /* fpsMax */60, /* width */640, /* height */480);
		// Children paint in list order, so bg goes first to sit behind everything.
		this.getSceneNodes().getChildren().addAll(
				bg,
				fps,
				time,
				left.getNode(),
				right.getNode(),
				ball.getNode(),
				score);
	}

	private Ball makeBall()
	{
		// Each serve starts at 320, 240 and moves 3 pixels per frame on each axis, with zero
		// acceleration.
		return new Ball(left, right, 3, 0)
		{
			{
				this.setCenterX(PongGame.this.getSceneBounds().getWidth() / 2.0);
				this.setCenterY(PongGame.this.getSceneBounds().getHeight() / 2.0);
			}
		};
	}

	@Override
	public void update(final Game game, final GameTime gameTime)
	{
		fps.setText("" + getAverageFPS());
		time.setText("" + gameTime.getTotalGameTime());
		score.setText(String.format("%d : %d", scoreLeft, scoreRight));
		// The text width changes with the digits, so this is recomputed every frame to keep a
		// 10-pixel right margin.
		score.setTranslateX(this.getSceneBounds().getWidth()
				- score.getBoundsInParent().getWidth()
				- 10d);
		// Paddles move before the ball, so its collision test sees this frame's paddle positions.
		left.update(game, gameTime);
		right.update(game, gameTime);
		ball.update(game, gameTime);

		// The ball has fallen past the left paddle.
		if (ball.getBounds().getMaxX() <= this.getSceneBounds().getMinX())
		{
			// The point counts only once the ball's right edge reaches x 0 or less, meaning it is
			// fully off screen.
			scoreRight++;
			this.getSceneNodes().getChildren().remove(ball.getNode());
			ball = makeBall();
			this.getSceneNodes().getChildren().add(ball.getNode());
		}

		// The ball has fallen past the right paddle.
		if (ball.getBounds().getMinX() >= this.getSceneBounds().getMaxX())
		{
			scoreLeft++;
			this.getSceneNodes().getChildren().remove(ball.getNode());
			ball = makeBall();
			this.getSceneNodes().getChildren().add(ball.getNode());
		}
	}
}
