// Stand-in for the maker's file chooser UI (part of de.javasoft.plaf.synthetica): the Metal file chooser with
// its file panel and south panel named, and a popup menu for the file under a right click.
package de.javasoft.plaf.synthetica;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class PopupFileChooserUI extends MetalFileChooserUI {
	private JPanel filePanel;

	public PopupFileChooserUI(JFileChooser fc) {
		super(fc);
	}

	public static ComponentUI createUI(JComponent c) {
		return new PopupFileChooserUI((JFileChooser) c);
	}

	@Override
	public void installComponents(JFileChooser fc) {
		super.installComponents(fc);
		getBottomPanel().setName("JFileChooser.SouthPanel");
		// the file list goes into a named panel; the popup of a right-clicked file is added to that panel
		Component filePane = ((BorderLayout) fc.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		filePanel = new JPanel(new BorderLayout());
		filePanel.setName("JFileChooser.FilePanel");
		filePanel.add(filePane, BorderLayout.CENTER);
		fc.add(filePanel, BorderLayout.CENTER);
		// the list and details views are made lazily, each time the view type changes to a new one
		filePane.addPropertyChangeListener("viewType", e -> hookViews((JComponent) filePane));
	}

	private void hookViews(JComponent filePane) {
		List<JComponent> views = new ArrayList<>();
		SyntheticaLookAndFeel.findComponents(JList.class, filePane, views);
		SyntheticaLookAndFeel.findComponents(JTable.class, filePane, views);
		for (JComponent view : views) {
			view.setInheritsPopupMenu(false); // files get this UI's popup instead of the pane's
			if (view.getClientProperty(FilePopupHandler.class) == null) {
				FilePopupHandler h = new FilePopupHandler();
				view.putClientProperty(FilePopupHandler.class, h);
				view.addMouseListener(h);
			}
		}
	}

	private class FilePopupHandler extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			if (!e.isPopupTrigger())
				return;
			JFileChooser fc = getFileChooser();
			File file;
			if (e.getSource() instanceof JList) {
				JList<?> list = (JList<?>) e.getSource();
				int i = list.locationToIndex(e.getPoint());
				if (i < 0 || !list.getCellBounds(i, i).contains(e.getPoint()))
					return;
				list.setSelectedIndex(i);
				file = (File) list.getModel().getElementAt(i);
			} else {
				JTable table = (JTable) e.getSource();
				int row = table.rowAtPoint(e.getPoint());
				if (row < 0)
					return;
				table.setRowSelectionInterval(row, row);
				file = (File) table.getModel().getValueAt(table.convertRowIndexToModel(row), 0);
			}
			if (fc.isTraversable(file))
				return;
			fc.setSelectedFile(file);
			JPopupMenu popup = new JPopupMenu();
			popup.add(new AbstractAction(UIManager.getString("FileChooser.openButtonText", fc.getLocale())) {
				@Override
				public void actionPerformed(ActionEvent evt) {
					fc.setSelectedFile(file);
					fc.approveSelection();
				}
			});
			// showing the popup moves it from the file panel into the popup layer
			filePanel.add(popup, BorderLayout.NORTH);
			popup.show((Component) e.getSource(), e.getX(), e.getY());
			e.consume();
		}
	}
}
