/*
 * Draws one table cell by returning a fresh one-row, one-column JTable that holds the text. A
 * column 0 value that opens a group gets a bold, fixed-colour style; any other value is centred
 * with CenteredCellRenderer and coloured like the host table's selection state.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CellRenderer extends DefaultTableCellRenderer {

    public CellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        String valueStr = String.valueOf(value);

        JTable tablecell = new JTable(1, 1);
        // Only column 0 values beginning with '>' are wrapped in bold HTML on a grey-blue
        // background, or plain grey when selected. The empty check keeps charAt(0) from failing,
        // and a null value arrives here as the text "null".
        if ((column == 0) && (!valueStr.equals("")) && (valueStr.charAt(0) == '>')) {
            valueStr = "<html><Strong>" + valueStr + "</Strong></html>";
            if (isSelected) {
                tablecell.setBackground(new Color(200, 200, 200));
            } else {
                tablecell.setBackground(new Color(211, 218, 226));
            }
        } else {
            tablecell.setDefaultRenderer(Object.class, new CenteredCellRenderer());
            if (isSelected) {
                tablecell.setBackground(table.getSelectionBackground());
                tablecell.setGridColor(table.getSelectionBackground());
            } else {
                tablecell.setBackground(table.getBackground());
                tablecell.setGridColor(table.getBackground());
            }
        }
        tablecell.setValueAt(valueStr, 0, 0);
        // Copying the host row height makes the nested table fill the row.
        tablecell.setRowHeight(table.getRowHeight());
        return tablecell;
    }
}
