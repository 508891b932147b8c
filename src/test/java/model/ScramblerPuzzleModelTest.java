/*
 * Checks model rules the game depends on. Moves and clicks off the board are ignored, and a new
 * game restores solved order and drops the mark. The console check program prints the solved 4x4
 * board before a scrambled one.
 */
package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The rules of the model that the game rests on, and the model print check.
 */
public class ScramblerPuzzleModelTest {

    @Test
    public void moveAndClickIgnoreCellsOffTheBoard() {
        ScramblerPuzzleModel spm=new ScramblerPuzzleModel(3);
        int[][] before=spm.getPieces();
        // Column 3 is past the last index of a 3x3 board, and -1 is before the first.
        spm.Move(0,0,3,0);
        spm.Move(-1,0,1,1);
        assertArrayEquals(before,spm.getPieces());

        // The swap unsolves the board, so the off-board clicks are tried where an on-board click
        // could set a mark.
        spm.Move(0,0,1,0);
        assertFalse(spm.click(3,0));
        assertFalse(spm.click(0,-1));
        assertArrayEquals(new int[] {-1,-1},spm.getMark());
    }

    @Test
    public void newGameClearsMarkAndRestoresOrder() {
        ScramblerPuzzleModel spm=new ScramblerPuzzleModel(3);
        spm.Move(0,0,2,2);
        assertTrue(spm.click(1,1));
        spm.NewGame(3);
        assertFalse(spm.Scrambled());
        assertArrayEquals(new int[] {-1,-1},spm.getMark());
    }

    @Test
    public void printCheckShowsSolvedThenScrambled() {
        PrintStream out=System.out;
        ByteArrayOutputStream printed=new ByteArrayOutputStream();
        // Captures the check program's printing; the finally block restores the real output even
        // if it throws.
        System.setOut(new PrintStream(printed,true));
        try {
            tests.PuzzleModelTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text=printed.toString();
        assertTrue(text.startsWith("0 1 2 3 \n4 5 6 7 \n8 9 10 11 \n12 13 14 15 \n"));
        assertTrue(text.contains("Scrambled: false"));
        assertTrue(text.indexOf("Scrambled: false")<text.indexOf("Scrambled: true"));
    }
}
