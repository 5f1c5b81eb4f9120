/*
 * Provides Swing JTable helpers for scrolling, finding the first visible row, reading header names
 * and pulling cell values of one exact class from the last rows or the selected rows. View row
 * indices are converted to model indices before the model is read. It also builds a row sorter
 * whose comparator orders numeric cells by value and all other cells by their string form.
 */
package com.mu.util.ui;

import com.mu.util.log.Log;

import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableRowSorter;

public class TableUtil {


    //滚动到可见位置
    public static void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
        // The table must sit directly in a viewport, as it does inside a JScrollPane; otherwise
        // nothing is scrolled.
        if (!(table.getParent() instanceof JViewport)) {
            return;
        }
        JViewport viewport = (JViewport) table.getParent();

        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle v = table.getVisibleRect();
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

        // The target is enlarged to the visible width and a third of the visible height, so the
        // cell is brought into view together with some space below it.
        rect.setSize(v.getSize().width,v.getSize().height/3);

        Point pt = viewport.getViewPosition();
        // viewport.scrollRectToVisible expects viewport coordinates, so the current view position
        // is subtracted from the table-relative rectangle.
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);

        // Scroll the area into view
        viewport.scrollRectToVisible(rect);
    }

    //获取第一条可见的行号
    public static int getFirstVisibleRow(JTable table){
        Rectangle rect=table.getVisibleRect();
        // rowAtPoint returns -1 when the top-left of the visible area is over no row, as in an
        // empty table.
        return table.rowAtPoint(rect.getLocation());
    }

    //表头文字集合
    public static Object[] getTableHeaders(JTable table){
        Object[] re=new Object[table.getColumnCount()];
        for (int i = 0; i < re.length; i++) {
            re[i]=table.getColumnName(i);
        }
        return re;
    }

    //************获取指定类型值的数据********************
    public static List getLastNObj(JTable tbl,Class c,int col,int n){
        // Rows are walked from the bottom in view order, so the result follows the current
        // sorting. For example, with n=2 it collects C and then B, and reversing gives [B, C] in
        // on-screen order.
        List re = new ArrayList();

        for (int i = tbl.getRowCount()-1; i >=0 ; i--) {
            // col goes straight to the model, so it is a model column index; only the row is
            // converted from view to model.
            Object o = tbl.getModel().getValueAt(tbl.convertRowIndexToModel(i),col);
            // The class must match exactly, so subclasses are rejected; null and mismatched values
            // are logged and skipped without stopping the scan.
            if (o != null && o.getClass() == c) {
                re.add(o);
            }else {
                Log.info("Unknown Selected, "+o);
            }
            if (re.size()>=n)break;
        }

        Collections.reverse(re);
        return re;
    }

    public static Object getLastObj(JTable tbl,Class c,int col){
        List list = getLastNObj(tbl,c,col,1);
        if (list.isEmpty())return null;
        else return list.get(0);
    }

    public static List getSelectedObj(JTable tbl,Class c,int col){
        List re = new ArrayList();
        // getSelectedRows returns view indices, and an empty selection gives an empty list.
        int[] arr = tbl.getSelectedRows();
        for(int i:arr){
            Object o = tbl.getModel().getValueAt(tbl.convertRowIndexToModel(i),col);
            if (o != null && o.getClass() == c) {
                re.add(o);
            }else {
                Log.info("Unknown Selected, "+o);
            }
        }
        return re;
    }

    public static Object getFirstSelectedObj(JTable tbl,Class c,int col){
        List list = getSelectedObj(tbl,c,col);
        if (list.isEmpty())return null;
        else return list.get(0);
    }

    //************获取指定类型值的数据  end********************


    public static TableRowSorter getSorter(JTable tbl) {
        // The same comparator replaces the default ordering on every model column.
        TableRowSorter t = new TableRowSorter(tbl.getModel());
        TableComparator tc = new TableComparator();
        for (int i = 0; i < tbl.getModel().getColumnCount(); i++) {
            t.setComparator(i, tc);
        }
        return t;
    }

    public static class TableComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            int result = 0;
            // Nulls become "", so they sort before non-empty strings, and a null compared with a
            // number falls through to the string comparison.
            o1 = o1==null?"":o1;
            o2 = o2==null?"":o2;

            // Two Integer, Float or Double values are compared numerically through BigDecimal.
            // Integer 9 against Double 10.0 gives 9 < 10.0, whereas comparing their strings would
            // put "9" after "10.0". Other numeric types such as Long are compared as strings.
            if((o1 instanceof Integer || o1 instanceof Float || o1 instanceof Double)
                    &&  (o2 instanceof Integer || o2 instanceof Float || o2 instanceof Double)){
                BigDecimal s1= new BigDecimal(o1.toString()) ;
                BigDecimal s2=new BigDecimal(o2.toString());
                result = s1.compareTo(s2);
            }else {
                // The comparison is lexicographic by character code, so "10" sorts before "9" and
                // uppercase sorts before lowercase.
                result = o1.toString().compareTo(o2.toString());
            }
            return result;
        }
    }

}
