/*
 * Handles every menu command of the game window by comparing the event's action command with fixed
 * menu labels. It changes the shared Settings object, the puzzle model and the puzzle panel in
 * place. Plain menu items start games, load pictures, quit or show dialogs, radio items set the
 * board size or scaling method, and the check box toggles the grid. After each radio or check box
 * event, and after a picture is chosen, the whole Settings object is serialized to
 * pmspSettings.cfg in the working directory, so the next start reads the same choices back.
 */
package Controls;

import gui.PuzzleFrame;
import gui.PuzzlePanel;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

import model.ScramblerPuzzleModel;
import model.Settings;

/**
 * Handles all the menu options and saves the settings when they change.
 */
public class FileMenuListener implements ActionListener {
    /**
     * Same Settings instance the frame and panels hold, so a change made here is seen by them at
     * their next repaint or new game.
     */
    private Settings mySets;
    private ScramblerPuzzleModel spm;
    private PuzzlePanel pp;
    private PuzzleFrame pf;


    /**
     * Constructor
     * @param settings  the settings that the menu options change
     * @param spmodel   the puzzle model
     * @param pPanel    the puzzle panel
     */
    public FileMenuListener(Settings settings,ScramblerPuzzleModel spmodel,PuzzlePanel pPanel) {
        mySets=settings;
        spm=spmodel;
        pp=pPanel;
    }

    /**
     * Controls all menu options
     */
    public void actionPerformed(ActionEvent evt) {

        // Radio and check box menu items are JMenuItem subclasses, so their events also pass
        // through this branch; it does nothing for them only because none of their labels equal
        // the commands tested here.
        if (evt.getSource() instanceof JMenuItem) {
            String command=evt.getActionCommand();
            // Order matters: the model is rebuilt for the chosen size and passed through Scrambler
            // before the panel renews its piece arrays at that same size, since painting indexes
            // the panel's pieces with the values the model returns.
            if (command.equals("New Game")) {
                spm.NewGame(mySets.size);
                spm.Scrambler();
                	pp.newGame();
                }
            if( command.equals("Quit") ) {
                System.exit(0);
            }
            if (command.equals("Load Picture")) {
                // The chooser starts from the path of the last loaded picture, as kept in the
                // settings.
                JFileChooser fileChooser = new JFileChooser(mySets.filePath);
                fileChooser.addChoosableFileFilter(new PictureFilter());
                int returnVal = fileChooser.showOpenDialog(null);
                if (returnVal == JFileChooser.APPROVE_OPTION) {

                    File selectedFile=fileChooser.getSelectedFile();
                    String filename=selectedFile.getPath();
                    // The panel cuts the new picture at the current size first, then the model is
                    // reset to that size without calling Scrambler, and the panel's piece arrays
                    // are renewed so it cuts them again on its next paint.
                    pp.setImage(filename);
                    spm.NewGame(mySets.size);
                    pp.newGame();
                    // Remembered so the next chooser and the next program start begin at this
                    // picture, and saved right away below.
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
            if (command.equals("Contents")) {
                JOptionPane.showMessageDialog(
                        null,
                        "Welcome to Arlo's Multi Puzzle Scrambler Game\n"+
                        "where you can select from multiple images on your harddisk\n"+
                        "Chose \"New Picture\" to load a picture and press \"Scramble\"\n"+
                        "to begin the game.\n"+
                        "You can change the number of pieces and the scaling method used\n"+
                        "on the pictures. Chosing \"Fast\" makes the game run faster when\n"+
                        "you resize the window, but \"Smooth\" looks better!",
                        "Help",
                        JOptionPane.PLAIN_MESSAGE);
            }
            if (command.equals("About")) {
                JOptionPane.showMessageDialog(
                        null,
                        "Arlo's Scrambler Puzzle Game 1.2\n"+
                        "This game freely available under the GPL licens\n"+
                        "The source code is included in the jar file\n"+
                        "Copyright Arlo Fenwick 2005",
                        "About",
                        JOptionPane.PLAIN_MESSAGE);
            }
        }

        // Picking a size only stores it; the board keeps its old size until the next new game or
        // picture load reads it.
        if(evt.getSource() instanceof JRadioButtonMenuItem) {
            String command=evt.getActionCommand();
            if( command.equals("2x2") )
            {
                mySets.size=2;
            }
            if( command.equals("3x3") )
            {
                mySets.size=3;
            }
            if( command.equals("4x4") )
            {
                mySets.size=4;
            }
            if( command.equals("5x5") )
            {
                mySets.size=5;
            }
            if( command.equals("6x6") )
            {
                mySets.size=6;
            }
            if( command.equals("7x7") )
            {
                mySets.size=7;
            }
            if( command.equals("8x8") )
            {
                mySets.size=8;
            }
            if( command.equals("9x9") )
            {
                mySets.size=9;
            }
            if( command.equals("10x10") )
            {
                mySets.size=10;
            }
            if( command.equals("Default") )
            {
                // A repaint is enough here: the panel compares the stored scaling method with the
                // one it last used, and rescales and recuts the pieces when they differ.
                mySets.scaleType=Image.SCALE_DEFAULT;
                pp.repaint();
            }
            if (command.equals("Area Averaging")) {
                mySets.scaleType=Image.SCALE_AREA_AVERAGING;
                pp.repaint();
            }
            if (command.equals("Fast")) {
                mySets.scaleType=Image.SCALE_FAST;
                pp.repaint();
            }
            if (command.equals("Replicate")) {
                mySets.scaleType=Image.SCALE_REPLICATE;
                pp.repaint();
            }
            if (command.equals("Smooth")) {
                mySets.scaleType=Image.SCALE_SMOOTH;
                pp.repaint();
            }
            // Runs for every radio item event, size changes included, and overwrites the whole
            // file with the current settings object.
            File outFile = new File("pmspSettings.cfg");
            //create output stream
            try {
                FileOutputStream file = new FileOutputStream(outFile);
                ObjectOutputStream outStream=new ObjectOutputStream(file);
                outStream.writeObject(mySets);
                file.close();
            } catch (IOException ex){
                System.out.println("Error saving file: " +ex);
            }

        }

        if(evt.getSource() instanceof JCheckBoxMenuItem) {
            String command=evt.getActionCommand();
            if (command.equals("Show Grid")) {
                // Flips the stored flag instead of reading the check box, so the two stay in step
                // only because the frame sets the box from this flag at startup.
                mySets.showGrid=!mySets.showGrid;
                pp.repaint();
            }
            File outFile = new File("pmspSettings.cfg");
            //create output stream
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
}
