/*
 * Handles two commands. "New Picture" lets the user pick a picture file, loads it into the panel
 * at the current size, resets the model without calling Scrambler and saves the settings with the
 * new picture path. "Scramble" starts a new game at the current size and calls Scrambler. Both
 * follow the same steps as the matching menu commands.
 */
package Controls;

import gui.PuzzlePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;

import model.ScramblerPuzzleModel;
import model.Settings;

/**
 * Listens to what happens on the user panel:
 * loading a new picture and scrambling the puzzle.
 */
public class UserPanelListener implements ActionListener {
    private ScramblerPuzzleModel spm;
    private PuzzlePanel pp;
    private Settings mySets;


    /**
     * Constructor
     * @param spm  	the puzzle model
     * @param pp	the puzzle panel
     * @param mySets the settings
     */
    public UserPanelListener(ScramblerPuzzleModel spm,PuzzlePanel pp,Settings mySets)
    {
        this.spm=spm;
        this.pp=pp;
        this.mySets=mySets;
    }

    /**
     * Controls all options
     */
    public void actionPerformed(ActionEvent evt) {
        // There is no check on the source type, unlike the menu listener; any command other than
        // these two is ignored.
        String command=evt.getActionCommand();
        if (command.equals("New Picture")) {
            JFileChooser fileChooser = new JFileChooser(mySets.filePath);
            fileChooser.addChoosableFileFilter(new PictureFilter());
            int returnVal = fileChooser.showOpenDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {

                File selectedFile=fileChooser.getSelectedFile();
                String filename=selectedFile.getPath();
                pp.setImage(filename);
                spm.NewGame(mySets.size);
                pp.newGame();
                mySets.filePath=filename;
                File outFile = new File("pmspSettings.cfg");
                try {
                    FileOutputStream file = new FileOutputStream(outFile);
                    ObjectOutputStream outStream=new ObjectOutputStream(file);
                    outStream.writeObject(mySets);
                    file.close();
                } catch (IOException ex){
                    System.out.println("Error saving file: " +ex);
                }
            }
        }
        if( command.equals("Scramble") ) {
        	// The model is rebuilt and passed through Scrambler before the panel renews its piece
        	// arrays, so both use the same size when the panel paints.
        	spm.NewGame(mySets.size);
        	spm.Scrambler();
        	pp.newGame();
        	}
    }

}
