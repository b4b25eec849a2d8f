// Stand-in for the add-on library's about dialog: a description above two tabs, the about text (HTML) and the system properties.
package de.javasoft.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.html.HTMLDocument;

public class AboutDialog extends JDialog {

	/** The title defaults to "About"; sortable lets the system table sort by its headers. */
	public AboutDialog(Window owner, boolean modal, String title, boolean sortable) {
		super(owner, title != null ? title : "About", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.sortable = sortable;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private final boolean sortable;

	public static void showDialog(Window owner, String title, String description, String aboutText, URL baseURL, boolean sortable) {
		showDialog(owner, title, description, aboutText, baseURL, null, sortable);
	}

	/** Shows a modal about dialog; relative images in aboutText are resolved against baseURL; icon goes beside the description. */
	public static void showDialog(Window owner, String title, String description, String aboutText, URL baseURL, Icon icon, boolean sortable) {
		AboutDialog d = new AboutDialog(owner, true, title, sortable);
		d.setContent(description, aboutText, baseURL, icon);
		d.setVisible(true);
	}

	private void setContent(String description, String aboutText, URL baseURL, Icon icon) {
		JLabel desc = new JLabel(description, icon, JLabel.LEADING);
		desc.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JEditorPane about = new JEditorPane();
		about.setContentType("text/html");
		about.setEditable(false);
		((HTMLDocument) about.getDocument()).setBase(baseURL);
		about.setText(aboutText);
		about.setCaretPosition(0);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("About", new JScrollPane(about));
		tabs.addTab("System", new JScrollPane(createSystemTable()));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		south.add(close);
		getRootPane().setDefaultButton(close);
		getContentPane().add(desc, BorderLayout.NORTH);
		getContentPane().add(tabs);
		getContentPane().add(south, BorderLayout.SOUTH);
		setSize(new Dimension(520, 480));
		setLocationRelativeTo(getOwner());
	}

	private JTable createSystemTable() {
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Property", "Value" }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (Map.Entry<Object, Object> e : new TreeMap<>(System.getProperties()).entrySet())
			model.addRow(new Object[] { e.getKey(), e.getValue() });
		JTable table = new JTable(model);
		table.setAutoCreateRowSorter(sortable);
		return table;
	}
}
