/*
 * Drives a PongGame on the JavaFX application thread. The toolkit is started once for all tests.
 * Each test builds a game with startGame, and most stop its loop at once, then step frames by hand
 * with update and key, so positions and scores depend only on the frame count. Results come back
 * through onFx, which rethrows assertion failures raised on the FX thread. The tests find the time
 * text, paddles, ball and score by their index in the scene's child list, so they rely on that
 * order.
 */
package com.garderio.game.pong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PongGameTest
{
	@BeforeAll
	static void startJavaFX() throws InterruptedException
	{
		// Platform.startup runs the callback once the toolkit is up, and waiting on the latch
		// keeps tests from posting work before then.
		CountDownLatch started = new CountDownLatch(1);
		Platform.startup(started::countDown);
		started.await();
		// Closing the window of the start test must not end JavaFX for the other tests.
		Platform.setImplicitExit(false);
	}

	/**
	 * Runs the code on the JavaFX application thread and waits for its result.
	 */
	private static <T> T onFx(final Callable<T> code) throws Throwable
	{
		FutureTask<T> task = new FutureTask<>(code);
		Platform.runLater(task);
		try
		{
			// Waits at most 30 seconds for the code to finish on the FX thread.
			return task.get(30, TimeUnit.SECONDS);
		}
		catch (ExecutionException e)
		{
			// An assertion that fails inside the code arrives wrapped in ExecutionException;
			// throwing its cause makes JUnit report the original failure.
			throw e.getCause();
		}
	}

	/**
	 * A {@link PongGame} on a {@link Stage}, joined as {@link PongApplication}
	 * joins them.
	 */
	private static PongGame startGame()
	{
		Stage stage = new Stage();
		PongGame game = new PongGame(stage);
		stage.setScene(game.getScene());
		game.run();
		return game;
	}

	private static void key(final PongGame game, final KeyCode code, final boolean pressed)
	{
		Event.fireEvent(game.getScene(), new KeyEvent(
				pressed ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				"", "", code, false, false, false, false));
	}

	private static void update(final PongGame game, final int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			// Each call is one frame, fed the game's own current time.
			game.update(game, game.getGameTime());
		}
	}

	@Test
	void startShowsThePongWindow() throws Throwable
	{
		Stage stage = onFx(() ->
		{
			Stage primary = new Stage();
			new PongApplication().start(primary);
			return primary;
		});
		assertEquals("Pong", stage.getTitle());
		assertTrue(stage.isShowing());
		// These sizes give the centre point 320, 240 that the restart test expects.
		assertEquals(640, stage.getScene().getWidth());
		assertEquals(480, stage.getScene().getHeight());
		onFx(() ->
		{
			stage.close();
			return null;
		});
	}

	@Test
	void keysMoveThePaddlesWithinTheScene() throws Throwable
	{
		onFx(() ->
		{
			PongGame game = startGame();
			// With the loop stopped, update is the only source of frames, so the frame counts
			// below are exact.
			game.stop();
			List<Node> children = game.getSceneNodes().getChildren();
			KeyCode[][] keys = { { KeyCode.A, KeyCode.Z }, { KeyCode.QUOTE, KeyCode.SLASH } };
			for (int side = 0; side < 2; side++)
			{
				// Children 3 and 4 are the left and right paddles, moved by A/Z and QUOTE/SLASH.
				Node paddle = children.get(3 + side);
				key(game, keys[side][0], true);
				update(game, 100);
				// A hundred frames of up is enough to reach the top, where translateY is held at
				// 0.
				assertEquals(0, paddle.getTranslateY(), "up, side " + side);
				key(game, keys[side][0], false);
				key(game, keys[side][1], true);
				update(game, 200);
				// The paddle must come to rest at 380 after 200 frames down in the 480-high scene.
				assertEquals(380, paddle.getTranslateY(), "down, side " + side);
				key(game, keys[side][1], false);
				key(game, keys[side][0], true);
				update(game, 10);
				key(game, keys[side][0], false);
				update(game, 10);
				// Ten frames held up, then ten released, must end at 355, which is 25 above the
				// lowest position.
				assertEquals(355, paddle.getTranslateY(), "released, side " + side);
			}
			return null;
		});
	}

	@Test
	void aMissedBallScoresForTheOtherSideAndRestartsAtTheCentre() throws Throwable
	{
		onFx(() ->
		{
			PongGame game = startGame();
			game.stop();
			List<Node> children = game.getSceneNodes().getChildren();
			// Moving both paddles far off to the left keeps them from reaching the ball, so it
			// leaves the scene.
			children.get(3).setTranslateX(-1000);
			children.get(4).setTranslateX(-1000);
			Node ball = children.get(5);
			Text score = (Text) children.get(6);
			update(game, 1);
			// The first frame fixes the direction: a ball heading left scores for the right side,
			// giving "0 : 1".
			boolean towardsLeft = ball.getTranslateX() < 0;
			// The loop ends once the ball is removed from the children, capped at 500 frames.
			for (int i = 0; i < 500 && children.contains(ball); i++)
			{
				update(game, 1);
			}
			// The new ball is taken as the last child.
			Node restarted = children.get(children.size() - 1);
			assertTrue(restarted instanceof Circle);
			assertEquals(320, restarted.getBoundsInParent().getCenterX());
			assertEquals(240, restarted.getBoundsInParent().getCenterY());
			// The score text is written at the start of the next frame.
			update(game, 1);
			assertEquals(towardsLeft ? "0 : 1" : "1 : 0", score.getText());
			return null;
		});
	}

	@Test
	void theGameLoopUpdatesUntilStopped() throws Throwable
	{
		PongGame game = onFx(PongGameTest::startGame);
		Text time = (Text) game.getSceneNodes().getChildren().get(2);
		// The sleeps happen off the FX thread, so the running loop can advance the time text
		// between reads.
		Thread.sleep(500);
		String first = onFx(time::getText);
		Thread.sleep(500);
		String second = onFx(() ->
		{
			String text = time.getText();
			game.stop();
			return text;
		});
		assertTrue(first.startsWith("00:00:00"), first);
		assertNotEquals(first, second);
		Thread.sleep(500);
		// After stop, another half second must leave the text unchanged.
		assertEquals(second, onFx(time::getText));
	}

	@Test
	void newBallsStartInAllFourDiagonals() throws Throwable
	{
		int[] diagonals = onFx(() ->
		{
			PongGame game = startGame();
			game.stop();
			Paddle left = new Paddle(KeyCode.A, KeyCode.Z);
			Paddle right = new Paddle(KeyCode.QUOTE, KeyCode.SLASH);
			int[] counts = new int[4];
			for (int i = 0; i < 200; i++)
			{
				Ball ball = new Ball(left, right, 3, 0);
				ball.setCenterX(320);
				ball.setCenterY(240);
				ball.update(game, game.getGameTime());
				Node node = ball.getNode();
				// The index is 2 for rightward plus 1 for downward, giving four buckets. An even
				// spread of 200 balls gives 50 each, and each bucket must reach 20.
				counts[(node.getTranslateX() > 0 ? 2 : 0) + (node.getTranslateY() > 0 ? 1 : 0)]++;
			}
			return counts;
		});
		for (int count : diagonals)
		{
			assertTrue(count >= 20, Arrays.toString(diagonals));
		}
	}

	@Test
	void theBallMovesAtItsSpeedAndLeavesAPaddleItOverlaps() throws Throwable
	{
		onFx(() ->
		{
			PongGame game = startGame();
			game.stop();
			Paddle left = new Paddle(KeyCode.A, KeyCode.Z);
			Paddle right = new Paddle(KeyCode.QUOTE, KeyCode.SLASH);
			right.getNode().setTranslateX(620);
			Ball ball = new Ball(left, right, 5, 1);
			ball.setCenterX(320);
			ball.setCenterY(240);
			ball.update(game, game.getGameTime());
			ball.update(game, game.getGameTime());
			// 6, then 7 pixels along each axis.
			assertEquals(13, Math.abs(ball.getNode().getTranslateX()));
			assertEquals(13, Math.abs(ball.getNode().getTranslateY()));
			// The ball starts inside the left paddle and stays in it for three frames.
			Ball inside = new Ball(left, right, 3, 0);
			inside.setCenterX(5);
			inside.setCenterY(50);
			for (int i = 0; i < 3; i++)
			{
				inside.update(game, game.getGameTime());
			}
			// Nine pixels after three frames is 3 per frame, the speed passed to the constructor.
			assertEquals(9, inside.getNode().getTranslateX());
			return null;
		});
	}
}
