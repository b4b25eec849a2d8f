/*
 * Sort controller for table models that limits the sorter to one sort key by default and removes
 * every UNSORTED key before any key list reaches the superclass. toggleSortOrder first checks the
 * column's range and skips unsortable columns. It then either hands off to the superclass
 * single-column toggle or edits a copy of the current keys, moving one column's order along the
 * sort order cycle. Every key list, including those built on the multiple-sort path, goes through
 * setSortKeys and so through removeUnsorted. A column whose order reaches UNSORTED therefore drops
 * out of the sort.
 */
package de.javasoft.swing.jytable.sort;

import de.javasoft.swing.sort.ISortController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.sort.SortUtils;
import org.jdesktop.swingx.sort.TableSortController;

/**   
 * @param <M> the model for the sorter
 */
public class JYTableSortController<M extends TableModel> extends TableSortController<M> implements ISortController<M> {
        /**
         * Constructor
         */
        public JYTableSortController() {
            this(null);
        }
        /**
         * Constructor
         * @param model the model
         */
        public JYTableSortController(M model) {
            super(model);
            init();
        }
        
        private void init(){
            // Runs from the model constructor, which the no-arg constructor also reaches through
            // this(null), so each instance starts limited to one sort key.
            setMaxSortKeys(1);
        }
        
        public int getSortCount() {
            return getSortKeys().size();
        }
        /**
         * Returns the column's priority, meaning its position in the key list with 0 for the
         * primary key, using the first key found for that column; -1 when the column has no key.
         */
        public int getSortIndex(int columnIndex) {
            List<? extends SortKey> sortKeys = getSortKeys();
            SortKey key = SortUtils.getFirstSortKeyForColumn(sortKeys, columnIndex);
            return key!=null?sortKeys.indexOf(key):-1;
        }
        public void toggleSortOrder(int columnIndex, boolean isMultipleSort) {
            // The range check runs before isSortable, so an out-of-range index throws
            // IndexOutOfBoundsException instead of being silently ignored.
            checkColumn(columnIndex);
            if (!isSortable(columnIndex)) return;
            if (isMultipleSort){
                toggleMultipleSort(columnIndex);
            }else{
                toggleSingleSort(columnIndex);
            }
        }
        @Override
        public void setSortKeys(List<? extends SortKey> sortKeys) {
            // Because filtering happens here, callers such as toggleMultipleSort can pass a key
            // with UNSORTED order to take a column out of the sort.
            super.setSortKeys(removeUnsorted(sortKeys));
        }
        @Override
        public void setMaxSortKeys(int max) {
            super.setMaxSortKeys(max);
        }

        /**
         * Creates and returns a copy of the specifies <code>original</code> List where all
         * unsorted elements are removed.
         * @param original the original sort keys, eventually containing unsorted element
         * @return a sort keys List without unsorted keys
         */
        protected List<? extends SortKey> removeUnsorted(List<? extends SortKey> original){
            // Copies into a new list so the caller's list is not changed; a null argument yields
            // an empty list, which clears all sort keys.
            List<? extends SortKey> sortKeys = original==null?new ArrayList<SortKey>():new ArrayList<SortKey>(original);
            Iterator<?> iterator = sortKeys.iterator();
            while(iterator.hasNext()){
                SortKey item = (SortKey)iterator.next();
                if (item.getSortOrder() == SortOrder.UNSORTED) {
                    iterator.remove();
                }
            }
            return sortKeys;
        }
        /**
         * Toggles the SortOrder for the given column, replacing any other sort keys.
         * @param columnIndex the column index.
         */
        protected void toggleSingleSort(int columnIndex){
            super.toggleSortOrder(columnIndex);
        }
        /**
         * Toggles the SortOrder for the given column along the sort order cycle,
         * keeping the sort keys of the other columns.
         * @param columnIndex the column index.
         */
        protected void toggleMultipleSort(int columnIndex){
            // Raw mutable copy, because the wildcard-typed list from getSortKeys cannot accept set
            // or add with a SortKey.
            List sortKeys = new ArrayList<SortKey>(getSortKeys());
            SortKey key = SortUtils.getFirstSortKeyForColumn(sortKeys, columnIndex);
            if (key != null){
                // Example with a cycle of ASCENDING, DESCENDING, UNSORTED: a DESCENDING key turns
                // into UNSORTED, and setSortKeys then removes it.
                SortOrder order = getNextInCycle(getCycle(), key.getSortOrder());
                if (order == null){
                    return;
                }else{
                    SortKey toggled = new SortKey(columnIndex, order);
                    // The new key takes the old key's index, so the column keeps its priority
                    // among the other sorted columns.
                    sortKeys.set(sortKeys.indexOf(key), toggled);
                    setSortKeys(sortKeys);
                }
            }else{
                SortOrder order = getFirstInCycle(getCycle());
                if (order == null){
                    return;
                }else{
                    // A column not yet sorted is appended and gets the lowest priority, behind
                    // every existing key.
                    sortKeys.add(new SortKey(columnIndex, order));
                    setSortKeys(sortKeys);
                }
            }
        }

        private List<SortOrder> getCycle() {
            return Arrays.asList(getSortOrderCycle());
        }
        private SortOrder getNextInCycle(List<SortOrder> sortCycle, 
                                         SortOrder current) {
            // An order that is not in the cycle restarts at the first entry; stepping past the end
            // wraps to index 0, e.g. in a two-entry cycle pos 1 becomes 2 and then 0.
            int pos = sortCycle.indexOf(current);
            if (pos < 0) return getFirstInCycle(sortCycle);
            pos++;
            if (pos >= sortCycle.size()) pos = 0;
            return sortCycle.get(pos);
        }
        
        private SortOrder getFirstInCycle(List<SortOrder> sortCycle) {
            // An empty cycle yields null, which makes toggleMultipleSort return without changing
            // any key.
            return sortCycle.size() > 0 ? sortCycle.get(0) : null;
        }
        private void checkColumn(int column) {
            if (column < 0 || column >= getModelWrapper().getColumnCount()) {
                throw new IndexOutOfBoundsException(
                        "column beyond range of TableModel");
            }
        }

    }
