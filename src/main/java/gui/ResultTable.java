/*
 * Table that installs a CTUI as its user interface and reports wider bounds for any cell whose
 * value is empty or starts with '>'.
 */
package gui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ResultTable extends JTable {

    public ResultTable(TableModel tbl) {
        super(tbl);
        setUI(new CTUI());
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        Rectangle r1 = super.getCellRect(row, column, includeSpacing);
        String valueStr = String.valueOf(getValueAt(row, column));
        if (valueStr.equals("") || (valueStr.charAt(0) == '>')) {
            // The width of every column after the first is added, so with widths 100, 80 and 60
            // such a cell's rectangle is 240 wide.
            for (int i = 1; i < getColumnCount(); i++) {
                r1.width += getColumnModel().getColumn(i).getWidth();
            }
        }
        return r1;
    }

    @Override
    public int columnAtPoint(Point p) {
        return super.columnAtPoint(p);
    }

}
