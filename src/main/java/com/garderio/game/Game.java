package com.garderio.game;

import com.garderio.game.util.KeyManager;
import com.garderio.game.util.TimeSpan;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * A base class that provides basic support for real-time 2D game programming
 * on top of JavaFX.
 * 
 */
public abstract class Game implements Updateable
{
	/**
	 * The {@link Scene} object associated with the {@link Game}; Each
	 * {@link Game} has a single {@link Scene} object whose nodes are updated
	 * by the game loop.
	 */
	private final Scene scene;

	/**
	 * The {@link Group} object associated with the {@link Scene} object of the
	 * {@link Game}; this group contains all {@link Node} objects contained in
	 * the {@link Game}'s {@link Scene}.
	 */
	private final Group sceneNodes = new Group();

	/**
	 * The {@link Stage} object associated with the {@link Game}; A
	 * {@link Scene} is associated with the {@link Stage}.
	 */
	protected final Stage stage;

	/**
	 * Timeline object used to implement the main game loop.
	 */
	private final Timeline gameLoop;

	/**
	 * The title of the {@link Game}.
	 */
	private final String title;

	/**
	 * Keeps track of the status (i.e., pressed or not) of each key present on
	 * a keyboard.
	 */
	private final KeyManager keyManager = new KeyManager();

	/**
	 * We use this variable to keep track of game time.
	 */
	private final GameTime gameTime = new GameTime();

	/**
	 * Queue that contains the frames per second of the {@link Game} for the
	 * past 60 frames.
	 */
	private final Queue<Double> fpsQueue = new ArrayBlockingQueue<Double>(60);

	/**
	 * Constructor for {@link Game}.
	 * 
	 * @param stage
	 *            the {@link Stage} to which a {@link Scene} will be displayed.
	 * @param title
	 *            the {@link Game#title} of the game.
	 * @param fps
	 *            the number of game frames to be processed per second; this can
	 *            be though of as the "frame rate" for the game.
	 * @param width
	 *            the width of the surface on which the {@link Game} is played.
	 * @param height
	 *            the height of the surface on which the {@link Game} is played.
	 */
	public Game(final Stage stage, final String title, final int fps,
			final int width, final int height)
	{
		this.stage = stage;
		this.title = title;
		this.scene = new Scene(sceneNodes, width, height);

		// One frame lasts 1000/fps milliseconds. For example, 60 fps gives about 16.67 ms per key
		// frame.
		Duration oneFrameTime = Duration.millis(1000.0 / fps);
		KeyFrame oneFrame = new KeyFrame(oneFrameTime, new EventHandler()
		{
			@Override
			public void handle(Event event)
			{
				// The subclass update runs before lastUpdate is reset, so inside update the
				// elapsed game time covers the whole gap since the previous frame.
				Game.this.update(Game.this, gameTime);

				// The queue holds at most 60 samples and add throws when it is full, so the oldest
				// sample is dropped first.
				if (fpsQueue.size() == 60)
				{
					fpsQueue.remove();
				}
				double fpsv = getFPS();
				// If no whole millisecond has passed since the last update, 1000/0 gives positive
				// infinity. That sample is skipped so the average stays finite.
				if (fpsv != Double.POSITIVE_INFINITY)
				{
					fpsQueue.add(fpsv);
				}
				// This is reset only after the FPS sample is taken; moving it earlier would make
				// the sample measure almost zero time.
				gameTime.lastUpdate = TimeSpan.now();
			}
		});
		gameLoop = new Timeline();
		// The key frame repeats until stop() is called.
		gameLoop.setCycleCount(Timeline.INDEFINITE);
		gameLoop.getKeyFrames().add(oneFrame);

	}

	/**
	 * Start the game loop.
	 */
	public void run()
	{
		if (scene == null)
		{
			throw new NullPointerException(
					"surface Scene object cannot be null!");
		}

		// The key handlers are attached and the start time recorded before play(), so the first
		// frame already sees key state and a valid total time.
		stage.sizeToScene();
		getKeyManager().attachToScene(scene);
		gameTime.start = TimeSpan.now();
		gameLoop.play();
	}

	/**
	 * Stop a game.
	 */
	public void stop()
	{
		gameLoop.stop();
	}

	/**
	 * Computes the number of frames per second.
	 * 
	 * @return the number of frames per second.
	 */
	public double getFPS()
	{
		// For example, 16 ms since the last update gives 1000 / 16 = 62.5. Zero elapsed
		// milliseconds gives positive infinity.
		return 1000 / gameTime.getElapsedGameTime().getTotalMilliseconds();
	}

	/**
	 * Computes the average number of frames per second for the previous 60
	 * frames.
	 * 
	 * @return the average number of frames per second for the previous 60
	 *         frames.
	 */
	public double getAverageFPS()
	{
		double sum = 0;
		// Iterates over a snapshot array rather than the live queue.
		for (double fpsi : fpsQueue.toArray(new Double[fpsQueue.size()]))
		{
			sum += fpsi;
		}
		// With no samples yet, this is 0.0 / 0, which is NaN.
		return sum / fpsQueue.size();
	}

	/**
	 * Returns the title of the {@link Game}.
	 * 
	 * @return the title of the {@link Game}.
	 */
	public String getTitle()
	{
		return this.title;
	}

	/**
	 * Returns the {@link Scene} associated with the {@link Game}.
	 * 
	 * @return the {@link Scene} associated with the {@link Game}.
	 */
	public Scene getScene()
	{
		return scene;
	}

	/**
	 * Returns the bounds of the {@link Game}'s {@link Game#scene}
	 * 
	 * @return the bounds of the {@link Game}'s {@link Game#scene}
	 */
	public Bounds getSceneBounds()
	{
		// The origin is always (0, 0). Width and height are read live, so a resized scene gives
		// new bounds.
		return new BoundingBox(0, 0, scene.getWidth(), scene.getHeight());
	}

	/**
	 * Returns the {@link Game}'s {@link Game#sceneNodes}
	 */
	public Group getSceneNodes()
	{
		return sceneNodes;
	}

	/**
	 * Returns a copy of the {@link Game}'s {@link GameTime} object.
	 * 
	 * @return a copy of the {@link Game}'s {@link GameTime} object.
	 */
	public GameTime getGameTime()
	{
		// Changing the returned copy never moves the timestamps the game loop relies on.
		return new GameTime(gameTime);
	}

	/**
	 * Returns the {@link Game}'s {@link KeyManager}
	 * 
	 * @return the {@link Game}'s {@link KeyManager}
	 */
	public KeyManager getKeyManager()
	{
		return keyManager;
	}

	/**
	 * Returns the {@link Game}'s {@link Stage}
	 * 
	 * @return the {@link Game}'s {@link Stage}
	 */
	public Stage getStage()
	{
		return stage;
	}

}
