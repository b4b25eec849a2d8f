// Stand-in for the table library's date field (de.javasoft.swing.DateComboBox): SwingX's JXDatePicker that
// also fires an action event whenever its date changes.
package de.javasoft.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;

import org.jdesktop.swingx.JXDatePicker;

@SuppressWarnings("serial")
public class DateComboBox extends JXDatePicker {

	public DateComboBox() {
		addPropertyChangeListener("date", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				fireActionPerformed("dateChanged");
			}
		});
	}

	public void setDateFormats(DateFormat[] dateFormats) {
		setFormats(dateFormats);
	}
}
