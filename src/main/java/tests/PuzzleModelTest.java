package tests;

import model.ScramblerPuzzleModel;

/**
 * Prints the board after each model call. Results are checked by eye, since nothing is asserted.
 */
public class PuzzleModelTest {

	private static int[][] testBoard;
	private static int size;

	/**
	 * This main function tests the different functions in the model class
	 */
	public static void main(String[] args) {

		// create new model and set size
		size = 4;
		ScramblerPuzzleModel spm = new ScramblerPuzzleModel(size);

		testBoard = spm.getPieces();
		printBoard();

		System.out.println("Scrambled: " + spm.Scrambled());

		spm.Scrambler();

		testBoard = spm.getPieces();
		printBoard();

		System.out.println("Scrambled: " + spm.Scrambled());

		spm.Move(1, 0, 2, 1);

		testBoard = spm.getPieces();
		printBoard();

		System.out.println("Scrambled: " + spm.Scrambled());

		// y2 = 4 lies outside a size-4 board, so this move is ignored and the board prints
		// unchanged.
		spm.Move(1, 0, 2, 4);

		testBoard = spm.getPieces();
		printBoard();

		System.out.println("Scrambled: " + spm.Scrambled());

	}

	/**
	 * This prints out the components of the puzzle
	 */
	private static void printBoard() {

		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				// Indexing [j][i] prints the solved board as 0 1 2 3 on the first line.
				System.out.print(testBoard[j][i] + " ");
			}
			System.out.println();
		}
		System.out.println();
		System.out.println();
	}
}
