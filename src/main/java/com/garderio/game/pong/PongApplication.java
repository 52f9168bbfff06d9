package com.garderio.game.pong;

import javafx.application.Application;
import javafx.stage.Stage;

/**
 * Starts the {@link PongGame} in a window.
 */
public class PongApplication extends Application
{
	/**
	 * Creates the {@link PongGame}, puts its scene on the {@link Stage}, starts
	 * its game loop and shows the {@link Stage}.
	 * 
	 * @param stage
	 *            the primary {@link Stage} given by JavaFX.
	 */
	@Override
	public void start(final Stage stage)
	{
		PongGame game = new PongGame(stage);
		stage.setTitle(game.getTitle());
		stage.setScene(game.getScene());
		game.run();
		stage.show();
	}

	/**
	 * Launches the JavaFX application.
	 * 
	 * @param args
	 *            the command line arguments.
	 */
	public static void main(final String[] args)
	{
		launch(args);
	}
}
