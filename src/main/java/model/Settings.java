package model;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;

/**
 * 
 * This is the settings class that contains all information about the current
 * puzzle settings
 * 
 */
public class Settings implements Serializable {

	// Color of the lines of the puzzle
	public Color gridColor;

	// Size of current game puzzle
	public int size = 3;

	// Boolean that shows if grid should be shown
	public boolean showGrid;

	// Shows what type of resizing should be done to picture
	public int scaleType;

	// Current file used to make puzzle
	public String filePath;

	/**
	 * Constructor for the settings of the puzzle
	 */
	public Settings()
	{
		// set instance variables
		gridColor = Color.red;
		// A new Settings shows a red grid over a 3 by 3 puzzle.
		showGrid = true;
		scaleType = Image.SCALE_DEFAULT;
		// filePath starts empty rather than null.
		filePath = "";
	}
}
