package gui;

import Controls.UserPanelListener;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.ScramblerPuzzleModel;
import model.Settings;

/**
 * 
 *         Layout for the buttons that appear to the right of the puzzle window
 */
public class UserPanel extends JPanel {

	// variables
	private JButton bNew = new JButton("New Picture");
	private JButton bScramble = new JButton("Scramble");
	/**
	 * The blank labels act as spacers in the grid, so each button sits below an empty row.
	 */
	private JLabel empty = new JLabel("");
	private JLabel empty2 = new JLabel("");

	/**
	 * Constructor
	 * 
	 * @param spm
	 *            The logics of the puzzle
	 * @param pp
	 *            The puzzle
	 * @param settings
	 *            The settings of the puzzle
	 */
	UserPanel(ScramblerPuzzleModel spm, PuzzlePanel pp, Settings settings) {

		// set up buttons
		bNew.setOpaque(true);
		// Mnemonics let the keyboard trigger the buttons: P for New Picture, S for Scramble.
		bNew.setMnemonic(KeyEvent.VK_P);
		bScramble.setOpaque(true);
		bScramble.setMnemonic(KeyEvent.VK_S);

		// set up empty labels
		empty.setOpaque(true);
		empty2.setOpaque(true);

		// set the layout for this panel
		setLayout(new GridLayout(4, 1, 10, 10));

		// add label
		add(empty);

		// add buttons
		add(bNew);
		// The add order fixes the rows of the 4 by 1 grid: spacer, New Picture, spacer, Scramble.
		add(empty2);
		add(bScramble);

		// creation of the listener
		UserPanelListener panelList = new UserPanelListener(spm, pp, settings);

		// set up the listeners to the buttons
		bNew.addActionListener(panelList);
		// One listener instance receives the events from both buttons.
		bScramble.addActionListener(panelList);
	}
}
