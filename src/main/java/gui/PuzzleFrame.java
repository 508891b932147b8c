/*
 * Builds the main window: a puzzle panel in the center and a user panel on the right, both given
 * the same model and Settings object, plus File, Options and Help menus. Each item is created from
 * its label and, where it is a choice, preselected from the current settings. All items are wired
 * to a single FileMenuListener. That listener tells items apart only by action command, which for
 * these items is their label text, so a label here and the string tested in the listener must
 * change together.
 */
package gui;

import Controls.FileMenuListener;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import model.ScramblerPuzzleModel;
import model.Settings;

/**
 * This is the primary class for creating the game.
 * It handles the setting up of what is shown on screen.
 */
public class PuzzleFrame extends JFrame {

    private ScramblerPuzzleModel spm;
    private PuzzlePanel pp;
    private UserPanel up;
    /**
     * Shared with the panels and the listener; this frame only reads it, to preselect menu items.
     */
    private Settings mySets;

    /**
     * Constructor.
     * Sets up the panels and the menus.
     */
    public PuzzleFrame(ScramblerPuzzleModel mySpm,Settings settings) {
        mySets=settings;
        spm=mySpm;
        // Only the starting size; the puzzle panel scales the picture to whatever area it gets,
        // keeping the picture's aspect ratio.
        setSize(700, 500);
        // Closing the window ends the program, just as the Quit item does.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

//        Items in the main window:
        pp=new PuzzlePanel(spm,mySets);
        // Receives the same model, puzzle panel and settings as the menus.
        up=new UserPanel(spm,pp,mySets);
        // The center region takes the remaining space, so resizing the window resizes the puzzle
        // panel, which rescales the picture on its next paint.
        getContentPane().add(pp, BorderLayout.CENTER);
        getContentPane().add(up, BorderLayout.EAST);

//      Menubar creation
        JMenuBar menuBar;
        menuBar = new JMenuBar();
        setJMenuBar(menuBar);


//      Creating the different menu tabs
        JMenu gameMenu = new JMenu("File");
        JMenu optionsMenu = new JMenu("Options");
        JMenu helpMenu = new JMenu("Help");

//      Adding the different tabs to the menubar
        gameMenu.setMnemonic(KeyEvent.VK_F);
        optionsMenu.setMnemonic(KeyEvent.VK_O);
        helpMenu.setMnemonic(KeyEvent.VK_H);
        menuBar.add(gameMenu);
        menuBar.add(optionsMenu);
        menuBar.add(helpMenu);

//      Adds all elements to the "File" menu
        JMenuItem reset = new JMenuItem("New Game");
        JMenuItem exit = new JMenuItem("Quit");
        reset.setMnemonic(KeyEvent.VK_N);
        // Ctrl+N runs the same steps as the New Game item, and Ctrl+Q quits from anywhere in the
        // window.
        reset.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK));
        exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,ActionEvent.CTRL_MASK));
        gameMenu.add(reset);
        gameMenu.addSeparator();
        gameMenu.add(exit);

//      Adds all elements to the "Options" menu
        JMenuItem loadPicture = new JMenuItem("Load Picture");
        loadPicture.setMnemonic(KeyEvent.VK_L);
        JCheckBoxMenuItem cbShowGrid = new JCheckBoxMenuItem("Show Grid");
        // The check box starts in step with the stored flag; the listener toggles the flag on
        // every click and relies on this starting match.
        if(mySets.showGrid) cbShowGrid.setSelected(true);
        cbShowGrid.setMnemonic(KeyEvent.VK_G);

//      Creates the Size sub-menu
        JMenu sizeMenu=new JMenu("Size");
        sizeMenu.setMnemonic(KeyEvent.VK_Z);
        // The group allows at most one size to be selected; if the stored size is outside 2 to 10,
        // no item starts selected.
        ButtonGroup sizeGroup=new ButtonGroup();
        JRadioButtonMenuItem size2 = new JRadioButtonMenuItem("2x2");
        // Each item is preselected when it equals the stored size, so the menu shows the size
        // loaded from the settings file.
        if( mySets.size==2) size2.setSelected(true);
        JRadioButtonMenuItem size3 = new JRadioButtonMenuItem("3x3");
        if( mySets.size==3) size3.setSelected(true);
        JRadioButtonMenuItem size4 = new JRadioButtonMenuItem("4x4");
        if( mySets.size==4) size4.setSelected(true);
        JRadioButtonMenuItem size5 = new JRadioButtonMenuItem("5x5");
        if( mySets.size==5) size5.setSelected(true);
        JRadioButtonMenuItem size6 = new JRadioButtonMenuItem("6x6");
        if( mySets.size==6) size6.setSelected(true);
        JRadioButtonMenuItem size7 = new JRadioButtonMenuItem("7x7");
        if( mySets.size==7) size7.setSelected(true);
        JRadioButtonMenuItem size8 = new JRadioButtonMenuItem("8x8");
        if( mySets.size==8) size8.setSelected(true);
        JRadioButtonMenuItem size9 = new JRadioButtonMenuItem("9x9");
        if( mySets.size==9) size9.setSelected(true);
        JRadioButtonMenuItem size10 = new JRadioButtonMenuItem("10x10");
        if( mySets.size==10) size10.setSelected(true);

        size2.setMnemonic(KeyEvent.VK_2);
        size3.setMnemonic(KeyEvent.VK_3);
        size4.setMnemonic(KeyEvent.VK_4);
        size5.setMnemonic(KeyEvent.VK_5);
        size6.setMnemonic(KeyEvent.VK_6);
        size7.setMnemonic(KeyEvent.VK_7);
        size8.setMnemonic(KeyEvent.VK_8);
        size9.setMnemonic(KeyEvent.VK_9);
        // The 10x10 item uses the 0 key as its mnemonic, since no single key stands for 10.
        size10.setMnemonic(KeyEvent.VK_0);

        sizeGroup.add(size2);
        sizeGroup.add(size3);
        sizeGroup.add(size4);
        sizeGroup.add(size5);
        sizeGroup.add(size6);
        sizeGroup.add(size7);
        sizeGroup.add(size8);
        sizeGroup.add(size9);
        sizeGroup.add(size10);
        sizeMenu.add(size2);
        sizeMenu.add(size3);
        sizeMenu.add(size4);
        sizeMenu.add(size5);
        sizeMenu.add(size6);
        sizeMenu.add(size7);
        sizeMenu.add(size8);
        sizeMenu.add(size9);
        sizeMenu.add(size10);

//      creates the resize submenu
        JMenu resizeMenu=new JMenu("Scaling method");
        resizeMenu.setMnemonic(KeyEvent.VK_C);
        ButtonGroup resizeGroup=new ButtonGroup();
        JRadioButtonMenuItem defaultScale = new JRadioButtonMenuItem("Default");
        // Preselected by comparing with the Image scaling constants stored in the settings; a
        // stored value matching none of the five leaves no item selected.
        if( mySets.scaleType==Image.SCALE_DEFAULT ) defaultScale.setSelected(true);
        JRadioButtonMenuItem areaScale = new JRadioButtonMenuItem("Area Averaging");
        if( mySets.scaleType==Image.SCALE_AREA_AVERAGING) areaScale.setSelected(true);
        JRadioButtonMenuItem fastScale = new JRadioButtonMenuItem("Fast");
        if( mySets.scaleType==Image.SCALE_FAST) fastScale.setSelected(true);
        JRadioButtonMenuItem replicateScale = new JRadioButtonMenuItem("Replicate");
        if( mySets.scaleType==Image.SCALE_REPLICATE) replicateScale.setSelected(true);
        JRadioButtonMenuItem smoothScale = new JRadioButtonMenuItem("Smooth");
        if( mySets.scaleType==Image.SCALE_SMOOTH) smoothScale.setSelected(true);

        defaultScale.setMnemonic(KeyEvent.VK_D);
        areaScale.setMnemonic(KeyEvent.VK_A);
        fastScale.setMnemonic(KeyEvent.VK_T);
        replicateScale.setMnemonic(KeyEvent.VK_R);
        smoothScale.setMnemonic(KeyEvent.VK_S);

        resizeGroup.add(defaultScale);
        resizeGroup.add(areaScale);
        resizeGroup.add(fastScale);
        resizeGroup.add(replicateScale);
        resizeGroup.add(smoothScale);
        resizeMenu.add(defaultScale);
        resizeMenu.add(areaScale);
        resizeMenu.add(fastScale);
        resizeMenu.add(replicateScale);
        resizeMenu.add(smoothScale);

//    	Adds the elements to the options menu
        optionsMenu.add(loadPicture);
        optionsMenu.addSeparator();
        optionsMenu.add(cbShowGrid);
        optionsMenu.addSeparator();
        optionsMenu.add(sizeMenu);
        optionsMenu.add(resizeMenu);

//  	adds all elements to the "help" menu
        JMenuItem helpContents = new JMenuItem("Contents");
        JMenuItem helpAbout = new JMenuItem("About");
        helpContents.setMnemonic(KeyEvent.VK_C);
        helpAbout.setMnemonic(KeyEvent.VK_A);
        helpMenu.add(helpContents);
        helpMenu.add(helpAbout);

//      Add actionlistener to the menus
        FileMenuListener fileMenuListener = new FileMenuListener(settings,spm,pp);
        reset.addActionListener(fileMenuListener);
        exit.addActionListener(fileMenuListener);
        loadPicture.addActionListener(fileMenuListener);
        helpAbout.addActionListener(fileMenuListener);
        helpContents.addActionListener(fileMenuListener);
        size2.addActionListener(fileMenuListener);
        size3.addActionListener(fileMenuListener);
        size4.addActionListener(fileMenuListener);
        size5.addActionListener(fileMenuListener);
        size6.addActionListener(fileMenuListener);
        size7.addActionListener(fileMenuListener);
        size8.addActionListener(fileMenuListener);
        size9.addActionListener(fileMenuListener);
        size10.addActionListener(fileMenuListener);
        // The check box and every radio item make the listener save the settings file; among the
        // plain items, only Load Picture does, and only after a file is chosen.
        cbShowGrid.addActionListener(fileMenuListener);
        defaultScale.addActionListener(fileMenuListener);
        areaScale.addActionListener(fileMenuListener);
        fastScale.addActionListener(fileMenuListener);
        replicateScale.addActionListener(fileMenuListener);
        smoothScale.addActionListener(fileMenuListener);

    }
}
