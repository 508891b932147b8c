package Controls;

import gui.PuzzlePanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles all mouse control, passing left clicks on to the puzzle panel.
 */
public class PuzzleMouseAdapter extends MouseAdapter {

    private PuzzlePanel pp;

    public PuzzleMouseAdapter(PuzzlePanel myPP)
    {
        pp=myPP;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Only left clicks reach the panel. The coordinates are panel pixels, which the panel maps
        // to a cell.
        if (SwingUtilities.isLeftMouseButton(e))
        	pp.FieldClicked(e.getX(),e.getY());
    }

}
