/*
 * Keeps ten scores in a static array ordered highest first and backs them with a comma-separated
 * local file. load either creates the file from the current array or reads the scores back from
 * it. addScore replaces the lowest entry when a score beats it, and saveScores overwrites the
 * file.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class HighScores {
	public static int[] highScores = new int[10];
	public static String filename = "highscores.txt";
	public static int newHighScore = -1;

	public static void load() {

		if (!Gdx.files.local(filename).exists()) {
			// if highscore file doesn't exist
			makeScoreFile();
		} else {
			// highscore file exists
			loadScores();
		}
	}

	private static void makeScoreFile() {

		FileHandle scoreFile = Gdx.files.local(filename);
		String saveData = "";

		for (int i = 0; i < highScores.length; i++) {
			saveData += highScores[i] + ",";
		}

		scoreFile.writeString(saveData, true);

	}

	private static void loadScores() {

		FileHandle scoreFile = Gdx.files.local(filename);
		String[] recordedScores = scoreFile.readString().split(",");

		for (int i = 0; i < highScores.length; i++) {
			// Expects at least ten comma-separated integers; the trailing comma leaves no empty
			// last field because split drops trailing empty strings.
			highScores[i] = Integer.parseInt(recordedScores[i]);
		}

	}

	private static void sortScores() {
		for (int i = 0; i < highScores.length; i++) {
			for (int j = i + 1; j < highScores.length; j++) {
				if (i != j && highScores[i] < highScores[j]) {
					int temp = highScores[i];
					highScores[i] = highScores[j];
					highScores[j] = temp;
				}
			}
		}
	}

	/**
	 * Only a strictly greater score gets in, so with every entry at 0 a score of 0 is rejected and
	 * newHighScore becomes -1.
	 */
	public static boolean addScore(int score) {

		int lowestIndex = 0;

		// find index of lowest score
		for (int i = 0; i < highScores.length; i++) {
			if (highScores[i] < highScores[lowestIndex])
				lowestIndex = i;
		}

		// new high score
		if (score > highScores[lowestIndex]) {

			highScores[lowestIndex] = score;
			// Re-sorting after the replacement keeps the top score at index 0, which is what
			// getTopScore returns.
			sortScores();
			newHighScore = score;
			return true;
		}
		// not a highscore!
		newHighScore = -1;
		return false;
	}

	public static void saveScores() {

		FileHandle scoreFile = Gdx.files.local(filename);
		String saveData = "";

		for (int i = 0; i < highScores.length; i++) {
			saveData += highScores[i] + ",";
		}

		scoreFile.writeString(saveData, false);
	}

	public static int getTopScore() {
		return highScores[0];
	}

}
