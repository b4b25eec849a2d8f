/*
 * Stacks two tool bars top to bottom with a vertical BoxLayout. The first is the standard bar,
 * holding file, mail, spelling, clipboard and undo actions in groups split by separators. The
 * second is a text formatting bar with a font family combo, a size combo and three style toggle
 * buttons. Both bars are left-aligned, so BoxLayout lines them up on the left edge.
 */
package de.javasoft.mockup.office;

import de.javasoft.mockup.office.actions.OfficeAction;
import de.javasoft.mockup.office.actions.OpenAction;
import de.javasoft.mockup.office.actions.PrintAction;
import de.javasoft.mockup.office.actions.SaveAsAction;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The tool bars above the split: the standard bar over the text formatting bar.
 */
public class NorthPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public NorthPanel() {
		init();
	}

	private void init() {
		// PAGE_AXIS lays the children out top to bottom in the order they are added, so the
		// standard bar sits above the formatting bar.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JToolBar standard = new JToolBar("Standard"); // NON-NLS
		standard.add(new OfficeAction("New", 'N', "eclipse/new_con.png", null)); // NON-NLS
		standard.add(new OpenAction());
		standard.add(new SaveAsAction());
		standard.addSeparator();
		standard.add(new OfficeAction("Export as PDF...", 'D', "famfamfam/page_white_acrobat.png", null)); // NON-NLS
		standard.add(new PrintAction());
		standard.add(new OfficeAction("Send Mail", 'd', "famfamfam/email_go.png", null)); // NON-NLS
		standard.addSeparator();
		standard.add(new OfficeAction("Spellcheck", 'S', "famfamfam/spellcheck.png", null)); // NON-NLS
		standard.addSeparator();
		standard.add(new OfficeAction("Cut", 't', "famfamfam/cut_red.png", null)); // NON-NLS
		standard.add(new OfficeAction("Copy", 'C', "famfamfam/page_copy.png", null)); // NON-NLS
		standard.add(new OfficeAction("Paste", 'P', "famfamfam/paste_plain.png", null)); // NON-NLS
		standard.addSeparator();
		standard.add(new OfficeAction("Undo", 'U', "undo.png", null)); // NON-NLS
		standard.add(new OfficeAction("Redo", 'd', "redo.png", null)); // NON-NLS
		// BoxLayout positions children by their alignmentX. Both bars use LEFT_ALIGNMENT, so the
		// narrower bar stays on the left instead of being offset against the wider one.
		standard.setAlignmentX(LEFT_ALIGNMENT);
		add(standard);

		JToolBar format = new JToolBar("Text Formatting"); // NON-NLS
		// Lists every font family the local graphics environment reports. If Font.SANS_SERIF is
		// not among them, setSelectedItem leaves the combo on its first entry, because the combo
		// is not editable.
		JComboBox<String> fonts = new JComboBox<String>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		fonts.setSelectedItem(Font.SANS_SERIF);
		// Inside a tool bar, a combo would otherwise stretch into all spare width. Capping its
		// maximum at its preferred size keeps it at its natural width.
		fonts.setMaximumSize(fonts.getPreferredSize());
		format.add(fonts);
		JComboBox<Integer> sizes = new JComboBox<Integer>(new Integer[]{8, 10, 12, 14, 18, 24, 32, 44});
		// The int 18 is autoboxed to an Integer, which equals the Integer entry 18 in the list, so
		// that entry is selected.
		sizes.setSelectedItem(18);
		sizes.setMaximumSize(sizes.getPreferredSize());
		format.add(sizes);
		format.addSeparator();
		for (String s : new String[]{"B", "I", "U"}) { // NON-NLS
			JToggleButton b = new JToggleButton(s);
			// These buttons cannot take focus, so clicking one leaves keyboard focus where it was.
			b.setFocusable(false);
			format.add(b);
		}
		format.setAlignmentX(LEFT_ALIGNMENT);
		add(format);
	}
}
