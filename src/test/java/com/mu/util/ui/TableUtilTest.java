/*
 * Exercises TableUtil on JTables backed by a two-column DefaultTableModel: scrolling a row into
 * view and finding the first visible row, reading headers, collecting values of a given class from
 * the end or from the selection, and a row sorter that orders numbers by value and everything else
 * as text.
 */
package com.mu.util.ui;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableUtilTest {

    private static JTable table(Object[][] rows) {
        return new JTable(new DefaultTableModel(rows, new Object[] {"No", "Name"}));
    }

    @Test
    public void movesAroundTheTable() {
        Object[][] rows = new Object[100][];
        for (int i = 0; i < rows.length; i++) rows[i] = new Object[] {i, "row " + i};
        JTable tbl = table(rows);
        // Sizing, laying out and painting the scroll pane gives the table a real visible rectangle
        // for the visibility checks.
        JScrollPane pane = new JScrollPane(tbl);
        pane.setSize(300, 200);
        pane.doLayout();
        pane.getViewport().doLayout();
        pane.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertEquals(0, TableUtil.getFirstVisibleRow(tbl));

        TableUtil.scrollToVisible(tbl, 60, 0);
        int first = TableUtil.getFirstVisibleRow(tbl);
        // Row 60 must fall inside the visible window starting at first, and the table must have
        // scrolled away from row 0.
        int shown = tbl.getVisibleRect().height / tbl.getRowHeight();
        assertTrue("first visible " + first, first > 0 && first <= 60 && 60 < first + shown);
        assertArrayEquals(new Object[] {"No", "Name"}, TableUtil.getTableHeaders(tbl));

        // An empty table must not throw when asked to scroll to a row it lacks.
        TableUtil.scrollToVisible(new JTable(), 1, 0);
    }

    @Test
    public void takesTypedValuesSkippingOtherClasses() {
        // Rows holding a String or null in column 0 must be skipped by the typed lookups.
        JTable tbl = table(new Object[][] {{1, "a"}, {2, "b"}, {"x", "c"}, {null, "e"}, {4, "d"}});
        // Scanning from the end past null and "x", the last two Integers are 4 and 2, returned in
        // table order.
        assertEquals(Arrays.asList(2, 4), TableUtil.getLastNObj(tbl, Integer.class, 0, 2));
        assertEquals(4, TableUtil.getLastObj(tbl, Integer.class, 0));
        assertNull(TableUtil.getLastObj(tbl, Double.class, 0));

        // Rows 1 to 3 hold 2, "x" and null, so only 2 is an Integer.
        tbl.setRowSelectionInterval(1, 3);
        assertEquals(Arrays.asList(2), TableUtil.getSelectedObj(tbl, Integer.class, 0));
        assertEquals("b", TableUtil.getFirstSelectedObj(tbl, String.class, 1));
        tbl.clearSelection();
        assertNull(TableUtil.getFirstSelectedObj(tbl, Integer.class, 0));
    }

    @Test
    public void sortsNumbersByValueAndTheRestAsText() {
        // Column 0 mixes Integer, Double, null and Float.
        JTable tbl = table(new Object[][] {{10, "b"}, {9.5, "a10"}, {null, "a9"}, {2f, "B"}});
        tbl.setRowSorter(TableUtil.getSorter(tbl));
        tbl.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
        // Numeric sort puts null first, then 2, 9.5, 10, carrying the names a9, B, a10, b.
        assertEquals(Arrays.asList("a9", "B", "a10", "b"), Arrays.asList(column(tbl, 1)));
        assertEquals(Arrays.asList(null, 2f, 9.5, 10), Arrays.asList(column(tbl, 0)));

        tbl.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(1, SortOrder.ASCENDING)));
        // Text sort is plain string order: uppercase B before lowercase, and a10 before a9
        // character by character.
        assertEquals(Arrays.asList("B", "a10", "a9", "b"), Arrays.asList(column(tbl, 1)));
        // After sorting by name the last row holds 10, which is also the column's only Integer.
        assertEquals(10, TableUtil.getLastObj(tbl, Integer.class, 0));
    }

    private static Object[] column(JTable tbl, int col) {
        Object[] re = new Object[tbl.getRowCount()];
        for (int i = 0; i < re.length; i++) re[i] = tbl.getValueAt(i, col);
        return re;
    }
}
