/*
 * Drives the game end to end on the Swing event thread. Each test builds a 4x4 model and a visible
 * frame, presses buttons and menu items found by their text, and clicks the puzzle panel with
 * made-up mouse events. It then reads the results from the model, the painted panel and the
 * settings file. A helper thread answers modal dialogs while the action blocks in invokeAndWait.
 * The settings file is deleted before each test and every frame is disposed after it, so each test
 * starts from the same state.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bin.PuzzleDriver;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import model.ScramblerPuzzleModel;
import model.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the game, through the frame, its menus, buttons and puzzle panel as the game joins
 * them. Runs in target/, where the game keeps pmspSettings.cfg.
 */
public class PuzzleFrameTest {

    /**
     * Compared with the window title and with the start of the About text.
     */
    private static final String TITLE="Arlo's Scrambler Puzzle Game";
    /**
     * Read back by saved() to check what the game wrote.
     */
    private static final File CFG=new File("pmspSettings.cfg");
    private Settings sets;
    private ScramblerPuzzleModel spm;
    private PuzzleFrame pf;
    private PuzzlePanel pp;

    @Before
    public void setUp() throws Exception {
        // Without this delete, one test's saved settings would carry into the next.
        CFG.delete();
        sets=new Settings();
        sets.size=4;
        // The model is built with the same size as the settings, so panel and model agree on 4
        // rows.
        spm=new ScramblerPuzzleModel(sets.size);
        SwingUtilities.invokeAndWait(() -> {
            pf=new PuzzleFrame(spm,sets);
            pf.setVisible(true);
        });
        // The panel is found by type because the frame gives no direct handle on it.
        pp=find(pf,PuzzlePanel.class,null);
    }

    @After
    public void tearDown() {
        // This also covers frames opened by startDriver.
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    @Test
    public void startReadsSavedSettingsOrWritesDefaults() throws Exception {
        Settings saved=new Settings();
        saved.size=5;
        saved.showGrid=false;
        saved.scaleType=Image.SCALE_SMOOTH;
        // Written with Java serialization, the same format saved() reads.
        try (ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(CFG))) {
            out.writeObject(saved);
        }
        Frame started=startDriver();
        assertEquals(TITLE,started.getTitle());
        assertTrue(find(started,AbstractButton.class,"5x5").isSelected());
        assertTrue(find(started,AbstractButton.class,"Smooth").isSelected());
        assertFalse(find(started,AbstractButton.class,"Show Grid").isSelected());

        // With no file, the driver starts on 3x3 and writes a fresh file, which saved() reads back
        // as size 3.
        CFG.delete();
        assertTrue(find(startDriver(),AbstractButton.class,"3x3").isSelected());
        assertEquals(3,saved().size);
    }

    @Test
    public void loadPictureFromButtonAndMenu() throws Exception {
        Color[] colors={Color.red,Color.green};
        String[] sources={"New Picture","Load Picture"};
        // Runs once per source, first the button and then the menu item, each with its own colored
        // picture.
        for (int i=0;i<2;i++) {
            File png=picture("load"+i+".png",colors[i]);
            // Scrambling first lets the check below show that loading a picture leaves the board
            // unscrambled.
            spm.Scrambler();
            answer(find(pf,AbstractButton.class,sources[i])::doClick,png);
            // Pixel (5,5) sits near the top-left corner, which in unscrambled order shows the
            // picture's colored left half.
            assertEquals(colors[i].getRGB(),paint().getRGB(5,5));
            assertEquals(4,spm.getPieces().length);
            assertFalse(spm.Scrambled());
            assertEquals(png.getPath(),saved().filePath);
        }
        // Cancelling the chooser changes nothing: the board stays scrambled and the settings keep
        // the last picture's path.
        spm.Scrambler();
        answer(find(pf,AbstractButton.class,"New Picture")::doClick,null);
        assertTrue(spm.Scrambled());
        assertEquals("load1.png",sets.filePath);
    }

    @Test
    public void scrambleFromButtonAndMenu() throws Exception {
        answer(find(pf,AbstractButton.class,"New Picture")::doClick,picture("scramble.png",Color.red));
        for (String source : new String[] {"Scramble","New Game"}) {
            spm.Scrambler();
            // Sets a mark so the check below can show that a scramble clears it.
            spm.click(0,0);
            press(source);
            assertEquals(-1,spm.getMark()[0]);
            assertEquals(4,spm.getPieces().length);
            assertTrue(spm.Scrambled());
        }
    }

    @Test
    public void playMarksSwapsAndSaysSolved() throws Exception {
        answer(find(pf,AbstractButton.class,"New Picture")::doClick,picture("play.png",Color.red));
        paint();
        // A click on a solved board leaves no mark.
        SwingUtilities.invokeAndWait(() -> pp.dispatchEvent(clicked(5,5)));
        assertEquals(-1,spm.getMark()[0]);

        // Swapping (0,0) with (1,0) unsolves the board, so the same click now marks cell (0,0).
        spm.Move(0,0,1,0);
        SwingUtilities.invokeAndWait(() -> pp.dispatchEvent(clicked(5,5)));
        assertArrayEquals(new int[] {0,0},spm.getMark());
        // The click at (150,5) hits the swapped partner; trading the two pieces back solves the
        // board, brings up the solved message and clears the mark.
        assertEquals("You have solved the puzzle!",answer(() -> pp.dispatchEvent(clicked(150,5)),null));
        assertFalse(spm.Scrambled());
        assertEquals(-1,spm.getMark()[0]);
    }

    @Test
    public void optionsSetAndSaveSettings() throws Exception {
        // Show Grid starts selected, so one press turns it off, and the change is written to the
        // file at once.
        press("Show Grid");
        assertFalse(sets.showGrid);
        assertFalse(saved().showGrid);

        press("Smooth");
        assertEquals(Image.SCALE_SMOOTH,sets.scaleType);
        assertEquals(Image.SCALE_SMOOTH,saved().scaleType);

        answer(find(pf,AbstractButton.class,"New Picture")::doClick,picture("size.png",Color.red));
        // The new size is saved at once and reaches the model when Scramble starts a game.
        press("6x6");
        assertEquals(6,saved().size);
        press("Scramble");
        assertEquals(6,spm.getPieces().length);
    }

    @Test
    public void helpShowsContentsAndAbout() throws Exception {
        // Each help item opens a message dialog; only the start of its text is checked.
        assertTrue(answer(find(pf,AbstractButton.class,"Contents")::doClick,null).startsWith("Welcome"));
        assertTrue(answer(find(pf,AbstractButton.class,"About")::doClick,null).startsWith(TITLE));
    }

    /**
     * A PuzzlePanel whose piece size equals the scaled picture's still cuts the picture, after a
     * new picture and after a new game.
     */
    @Test
    public void panelCutsPiecesWhenPieceSizeMatches() throws Exception {
        File png=picture("match.png",Color.blue);
        // A separate panel, not the one in the frame, is given a fixed 200x200 size so its size is
        // known without layout.
        pp=new PuzzlePanel(spm,sets);
        pp.setSize(200,200);
        // setImage and newGame run on the event thread, as the game's own calls do.
        SwingUtilities.invokeAndWait(() -> pp.setImage(png.getPath()));
        assertEquals(Color.blue.getRGB(),paint().getRGB(5,5));
        SwingUtilities.invokeAndWait(pp::newGame);
        assertEquals(Color.blue.getRGB(),paint().getRGB(5,5));
    }

    /** Clicks the menu item or button with the given text, on the event thread. */
    private void press(String text) throws Exception {
        SwingUtilities.invokeAndWait(find(pf,AbstractButton.class,text)::doClick);
    }

    /** Starts the game through its main and returns its window. */
    private static Frame startDriver() throws Exception {
        // Earlier frames are disposed first, so the only showing frame afterwards is the one main
        // opened.
        for (Frame f : Frame.getFrames())
            f.dispose();
        PuzzleDriver.main(new String[0]);
        // The window must already be showing when main returns, or this loop finds nothing.
        for (Frame f : Frame.getFrames())
            if (f.isShowing())
                return f;
        throw new AssertionError("no window");
    }

    /** Reads the settings file as the game wrote it. */
    private static Settings saved() throws Exception {
        try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(CFG))) {
            return (Settings)in.readObject();
        }
    }

    /** Writes a 100x100 PNG, its left half in the given color and its right half white. */
    private static File picture(String name,Color left) throws Exception {
        // Columns 0 to 49 get the color and columns 50 to 99 are white.
        BufferedImage img=new BufferedImage(100,100,BufferedImage.TYPE_INT_RGB);
        for (int x=0;x<100;x++)
            for (int y=0;y<100;y++)
                img.setRGB(x,y,x<50?left.getRGB():Color.white.getRGB());
        File f=new File(name);
        ImageIO.write(img,"png",f);
        return f;
    }

    /** Paints the puzzle panel into a picture. */
    private BufferedImage paint() throws Exception {
        // Sized to the panel's current bounds; the panel draws into the image's graphics instead
        // of onto the screen.
        BufferedImage img=new BufferedImage(pp.getWidth(),pp.getHeight(),BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> pp.paint(img.getGraphics()));
        return img;
    }

    /** A left click on the puzzle panel, for its mouse listener. */
    private MouseEvent clicked(int x,int y) {
        // Arguments: source, id, no modifiers, time 0, position, one click, not a popup trigger,
        // left button.
        return new MouseEvent(pp,MouseEvent.MOUSE_CLICKED,0,0,x,y,1,false,MouseEvent.BUTTON1);
    }

    /**
     * Runs an action that opens a modal dialog, and answers it: a file chooser picks the file
     * (or is cancelled when it is null), a message is closed with OK.
     * @return the message shown, or "" for a file chooser
     */
    private static String answer(Runnable action,File pick) throws Exception {
        // A one-slot array lets the lambda hand back its result; null means no dialog has been
        // seen yet.
        String[] shown=new String[1];
        Thread answerer=new Thread(() -> {
            // Polls every 50 ms for up to 200 tries, about ten seconds, and stops once a dialog
            // has been answered.
            for (int tries=0;tries<200&&shown[0]==null;tries++) {
                try {
                    Thread.sleep(50);
                    // Works while the action is blocked, because a modal dialog runs its own event
                    // loop on the event thread.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                            if (w instanceof JDialog&&w.isShowing()) {
                                JFileChooser fc=find(w,JFileChooser.class,null);
                                JOptionPane op=find(w,JOptionPane.class,null);
                                if (fc!=null&&pick!=null) {
                                    fc.setSelectedFile(pick);
                                    fc.approveSelection();
                                } else if (fc!=null) {
                                    fc.cancelSelection();
                                } else if (op!=null) {
                                    op.setValue(JOptionPane.OK_OPTION);
                                }
                                // A chooser records an empty string, which sets it apart from a
                                // message.
                                shown[0]=op!=null?op.getMessage().toString():"";
                            }
                    });
                } catch (Exception e) {
                    // On an interrupt or a failure, the thread stops; if nothing was answered yet,
                    // shown stays null and the assertion below reports it.
                    return;
                }
            }
        });
        answerer.start();
        // Returns only after the answerer has closed the modal dialog that the action opened.
        SwingUtilities.invokeAndWait(action);
        answerer.join();
        assertTrue("no dialog shown",shown[0]!=null);
        return shown[0];
    }

    /**
     * Finds a component of the given type, and with the given text if that is not null, in a
     * container, its menus included.
     */
    private static <T> T find(Component c,Class<T> type,String text) {
        // A non-null text only suits button types, because the match casts to AbstractButton.
        if (type.isInstance(c)&&(text==null||text.equals(((AbstractButton)c).getText())))
            return type.cast(c);
        Component[] kids={};
        // A JMenu keeps its items in a popup rather than as children, so without this branch menu
        // items would not be found.
        if (c instanceof JMenu)
            kids=((JMenu)c).getMenuComponents();
        else if (c instanceof Container)
            kids=((Container)c).getComponents();
        // Depth-first, so the first match in child order wins.
        for (Component k : kids) {
            T found=find(k,type,text);
            if (found!=null)
                return found;
        }
        return null;
    }
}
