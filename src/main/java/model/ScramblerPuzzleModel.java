package model;

import java.util.Random;

/**
 * 
 *         Model for the Scrambler Puzzle
 */
public class ScramblerPuzzleModel {

	// integer array that is the puzzle in it current state
	private int[][] Pieces;

	// integer that shows the size of the puzzle
	private int size;

	// integer array that is used to mark pieces for a move
	private int[] mark;

	/**
	 * Used to change the board size and reset the game model
	 * 
	 * @param newSize
	 *            - the new size of the board
	 */
	public void NewGame(int newSize) {

		// set the size
		this.size = newSize;

		// reset the puzzle
		Pieces = new int[size][size];

		// allow the mark array to be filled again
		mark = new int[2];
		// -1 in both slots means no piece is selected, which is the state click tests for.
		mark[0] = -1;
		mark[1] = -1;

		// fill up the puzzle with the values
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				Pieces[i][j] = (size * j) + i;
	}

	/**
	 * This is called to set up a new model
	 * 
	 * @param newSize
	 *            - size of the puzzle
	 */
	public ScramblerPuzzleModel(int newSize) {

		// set the size of the game
		this.size = newSize;

		// instantiate the puzzle and the mark
		Pieces = new int[size][size];
		mark = new int[2];

		// make sure there is nothing in the mark array
		mark[0] = -1;
		mark[1] = -1;

		// put integers in the puzzle array
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				Pieces[i][j] = (size * j) + i;

	}

	/**
	 * This moves the values in the array of two places
	 * 
	 * @param x1
	 *            - first x
	 * @param y1
	 *            - first y
	 * @param x2
	 *            - second x
	 * @param y2
	 *            - second y
	 */
	public void Move(int x1, int y1, int x2, int y2) {

		// An out-of-range coordinate makes the swap a silent no-op instead of throwing an index
		// exception. A cell swapped with itself leaves the board unchanged.
		if ((x1 < 0) || (x1 >= size) || (y1 < 0) || (y1 >= size) || (x2 < 0) || (x2 >= size) || (y2 < 0)
				|| (y2 >= size))
			return;

		int temp = Pieces[x1][y1];
		Pieces[x1][y1] = Pieces[x2][y2];
		Pieces[x2][y2] = temp;

	}

	/**
	 * 
	 * @param x
	 *            - x coordinate
	 * @param y
	 *            - y coordinate
	 * 
	 * @return - a boolean that determines if piece was clicked
	 */
	public boolean click(int x, int y) {

		// Clicks are ignored while the board is in solved order, so nothing can be selected before
		// scrambling.
		if ((x < 0) || (x >= size) || (y < 0) || (y >= size) || (!Scrambled()))
			return false;

		// if piece has not been selected
		if ((mark[0] == -1) && (mark[1] == -1)) {
			// The first click only records the cell. The second click swaps and clears the mark,
			// even when it hits the same cell.
			mark[0] = x;
			mark[1] = y;
		} else {
			// otherwise move the two pieces
			Move(mark[0], mark[1], x, y);
			mark[0] = -1;
			mark[1] = -1;
		}
		return true;
	}

	/**
	 * This randomly swap 100 times the order of the pieces in the Pieces array
	 */
	public void Scrambler() {

		Random generator = new Random();

		// Random pairs may repeat or coincide, so the board can end in solved order and Scrambled
		// then returns false. nextInt throws if size is not positive.
		for (int i = 0; i < 100; i++) {
			int x1 = generator.nextInt(size);
			int x2 = generator.nextInt(size);
			int y1 = generator.nextInt(size);
			int y2 = generator.nextInt(size);
			Move(x1, y1, x2, y2);
		}
	}

	/**
	 * @return - the pieces array
	 */
	public int[][] getPieces() {
		// Changes to the returned copy do not reach the model.
		int[][] copyOfPieces = new int[size][size];
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				copyOfPieces[i][j] = Pieces[i][j];
		return copyOfPieces;
	}

	/**
	 * @return - the mark array
	 */
	public int[] getMark() {
		// Callers get a copy, so they cannot change the selection.
		int[] copyOfMark = new int[2];
		copyOfMark[0] = mark[0];
		copyOfMark[1] = mark[1];
		return copyOfMark;
	}

	/**
	 * This function check if the puzzle is scrambled or not
	 * 
	 * @return - boolean if the puzzle is scrambled or not
	 */
	public boolean Scrambled() {
		boolean scrambled = false;
		// Solved order is Pieces[i][j] == size*j + i. With size 3, the cell i=1, j=2 must hold 7.
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				if (Pieces[i][j] != ((size * j) + i))
					scrambled = true;
		return scrambled;
	}

}
