/*
 * A column filter whose component is a panel holding the match-rule selector and two editable date
 * boxes. The first box holds the single or lower date; the second holds the upper date and is
 * visible only while a range rule is chosen. Edits in either box fire one shared action from
 * createMatchValueChangedAction. matchValueChanged() reads the boxes and pushes a Boundaries pair
 * or the first date into the row filter model. Model changes come back through
 * matchValueChanged(oldValue, newValue), which updates the boxes. Methods that use the boxes call
 * getFilteringComponent() first, so that the fields from createFilteringComponent exist.
 */
package de.javasoft.swing.filter;

import de.javasoft.swing.DateComboBox;
import de.javasoft.swing.sort.RowFilters;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;

import org.jdesktop.swingx.util.Contract;

public class DateColumnFilter<M> extends AbstractComparableColumnFilter<M> {

    /**
     * Lower bound for range rules, or the only date for any other rule.
     */
    protected DateComboBox filterField;
    /**
     * Upper bound, read only when the match rule is a range type.
     */
    protected DateComboBox toField;
    /**
     * One action instance shared by both boxes, created on first install, so doRelease can remove
     * the same listener from each.
     */
    private Action filterFieldActionListener;

    public DateColumnFilter(int columnIndex) {
        super(columnIndex);
    }

    public DateColumnFilter(int columnIndex, IRowFilterModel<M> filterModel) {
        super(columnIndex, filterModel);
    }

    /**
     * Set a {@link DateFormat} for both text fields of this component.
     *
     * @param format A DateFormat for the text fields of this component, cannot
     * be null.
     */
    public void setDateFormat(DateFormat format) {
        setDateFormats(new DateFormat[]{format});
    }

    /**
     * Set all available {@link DateFormat}s for both text fields of this
     * component.
     *
     * @param dateFormats all available DateFormats for the component, cannot be
     * null.
     */
    public void setDateFormats(DateFormat[] dateFormats) {
        Contract.asNotNull(dateFormats, "formatter/factory must not be null");
        // Makes sure both date fields have been created before their formats are set.
        getFilteringComponent();
        filterField.setDateFormats(dateFormats);
        toField.setDateFormats(dateFormats);
    }

    @Override
    protected void doRelease() {
        // Detaches the shared action from both boxes before the superclass releases the rest.
        filterField.removeActionListener(filterFieldActionListener);
        toField.removeActionListener(filterFieldActionListener);
        super.doRelease();
    }

    @Override
    protected void matchValueChanged() {
        // Example: with a range rule and dates A and B, the model gets Boundaries(A, B); with any
        // other rule it gets only A and the upper box is ignored.
        if (getRowFilterModel().getMatchRule() instanceof RowFilters.RangeType) {
            getRowFilterModel().setMatchValue(new Boundaries(getFrom(), getTo()));
        } else {
            getRowFilterModel().setMatchValue(getFrom());
        }
    }

    @Override
    protected void matchValueChanged(Object oldValue, Object newValue) {
        getFilteringComponent();
        // Each box is written only when its date differs from the incoming one, so a box already
        // showing the value is not set again.
        if (newValue instanceof Boundaries) {
            Boundaries boundaries = (Boundaries) newValue;
            if(!areEqual(getFrom(), boundaries.from)) {
                // The bounds and single values are cast to Date, so any other type throws
                // ClassCastException.
                setFrom((Date) boundaries.from);
            }
            if(!areEqual(getTo(), boundaries.to)) {
                setTo((Date) boundaries.to);
            }
        } else {
            if (areEqual(getFrom(), newValue)) {
                return;
            }
            setFrom((Date) newValue);
        }
    }

    protected Date getFrom() {
        return filterField.getDate();
    }

    protected void setFrom(Date date) {
        filterField.setDate(date);
    }

    protected Date getTo() {
        return toField.getDate();
    }

    protected void setTo(Date date) {
        toField.setDate(date);
    }

    @Override
    protected void updateComponentsAfterMatchRuleChanged(Object rule) {
        super.updateComponentsAfterMatchRuleChanged(rule);
        // The rule is unwrapped before the type check. Revalidating lays the panel out again, so
        // the space of the upper box is freed or given to it.
        toField.setVisible(unwrapMatchRule(rule) instanceof RowFilters.RangeType);
        getFilteringComponent().revalidate(); // e.g. when toField was visible
    }

    private void installFilterFieldListeners(DateComboBox field) {
        if (filterFieldActionListener == null) {
            filterFieldActionListener = createMatchValueChangedAction();
        }
        field.addActionListener(filterFieldActionListener);
    }

    protected DateComboBox createDateComboBox() {
        DateComboBox comboBox = new DateComboBox() {
            @Override
            public Dimension getMinimumSize() {
                Dimension dim = super.getMinimumSize();
                // A minimum width of 0 lets the layout shrink the box below its preferred width
                // instead of forcing the panel wider.
                dim.width = 0;
                return dim;
            }
        };
        // With no popup of its own, the box shows the parent's popup menu.
        comboBox.setInheritsPopupMenu(true);
        comboBox.setEditable(true);
        // The box starts without a date.
        comboBox.setDate(null);
        comboBox.setCursor(comboBox.getCursor());
        return comboBox;
    }

    @Override
    protected JComponent createFilteringComponent() {
        filterField = createDateComboBox();
        installFilterFieldListeners(filterField);

        toField = createDateComboBox();
        // Hidden until a range rule is chosen; updateComponentsAfterMatchRuleChanged toggles it.
        toField.setVisible(false);
        installFilterFieldListeners(toField);

        JComponent panel = new FilterContainer();

        // Added in visual order: rule selector, lower date, upper date.
        panel.add(getMatchRuleComponent());
        panel.add(filterField);
        panel.add(toField);

        return panel;
    }

    private static final Logger LOG = Logger.getLogger(DateColumnFilter.class.getName());
}
