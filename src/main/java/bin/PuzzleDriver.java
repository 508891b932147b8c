/*
 * Starts the game: restores saved settings from pmspSettings.cfg, writes them straight back, then
 * builds the model at the saved board size and shows the main window with the model and that same
 * Settings object.
 */
package bin;

import gui.PuzzleFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import model.ScramblerPuzzleModel;
import model.Settings;

public class PuzzleDriver {
    
    public static void main(String[] args) {
        // Starts from the defaults; only the five fields below are copied from the file, so a
        // missing or unreadable file leaves every default in place.
        Settings mySets=new Settings();
        File settingsFile=new File("pmspSettings.cfg");
        try (FileInputStream file = new FileInputStream(settingsFile)) {
            ObjectInputStream inStream=new ObjectInputStream(file);
            try {
                Settings loaded=(Settings)inStream.readObject();
            	mySets.filePath=loaded.filePath;
            	mySets.gridColor=loaded.gridColor;
            	mySets.scaleType=loaded.scaleType;
            	mySets.showGrid=loaded.showGrid;
            	mySets.size=loaded.size;
            } catch (ClassNotFoundException ex){
               ex.printStackTrace();
            }
        } catch (IOException fileEx){
            System.out.println("Problem opening file \""+settingsFile.getPath()+"\"");
            System.out.println("Using default values");
        }

        //create output stream
        try {
            // Rewrites the file at every start, which creates it with the default values on the
            // first run.
            FileOutputStream file2 = new FileOutputStream(settingsFile);
            ObjectOutputStream outStream=new ObjectOutputStream(file2);
            outStream.writeObject(mySets);
            file2.close();
        } catch (IOException saveEx){
            System.out.println("Could not read write file, error message: "+saveEx);
        }
	

        ScramblerPuzzleModel spm=new ScramblerPuzzleModel(mySets.size);
        
        PuzzleFrame pf=new PuzzleFrame(spm,mySets);
        pf.setVisible(true);
        pf.setTitle("Arlo's Scrambler Puzzle Game");
    }
}
