package gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI of ResultTable: a label row (column 0 empty or starting with '>') is painted as one
 * cell across the whole row, in the widened rectangle ResultTable.getCellRect gives; other rows
 * are painted cell by cell with their grid.
 */
public class CTUI extends BasicTableUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        Rectangle clip = g.getClipBounds();
        int firstRow = table.rowAtPoint(new Point(0, clip.y));
        int lastRow = table.rowAtPoint(new Point(0, clip.y + clip.height - 1));
        if (firstRow < 0) {
            firstRow = 0;
        }
        if (lastRow < 0) {
            lastRow = table.getRowCount() - 1;
        }
        for (int row = firstRow; row <= lastRow; row++) {
            String valueStr = String.valueOf(table.getValueAt(row, 0));
            if (valueStr.equals("") || valueStr.charAt(0) == '>') {
                paintCell(g, table.getCellRect(row, 0, true), row, 0);
            } else {
                for (int column = 0; column < table.getColumnCount(); column++) {
                    paintCell(g, table.getCellRect(row, column, true), row, column);
                }
            }
        }
    }

    /**
     * Paints the grid around the cell, then its renderer inside it.
     */
    private void paintCell(Graphics g, Rectangle rect, int row, int column) {
        g.setColor(table.getGridColor());
        g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
        Component renderer = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        rendererPane.paintComponent(g, renderer, table, rect.x, rect.y, rect.width - 1, rect.height - 1, true);
    }
}
