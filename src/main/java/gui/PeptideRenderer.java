/*
 * Renders a peptide cell as HTML inside a fresh one-cell JTable, in a 14-point Courier New font,
 * centred by CenteredCellRenderer and coloured to match the host table's selection state. A value
 * starting with a space is a heading, shown in bold without that space. Any other value is copied
 * letter by letter, with one zero-based position painted red.
 */
package gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PeptideRenderer extends DefaultTableCellRenderer {

    private int highlightIndex;

    public PeptideRenderer(int up) {
        super();
        highlightIndex = up;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        String peptide = String.valueOf(value);
        StringBuffer sb = new StringBuffer("<html>");
        if (!peptide.equals("")) {
            if (peptide.charAt(0) == ' ') {
                sb.append("<Strong>" + peptide.substring(1) + "</Strong>");
            } else {
                for (int i = 0; i < peptide.length(); i++) {
                    // With highlightIndex 2, "ACDEF" becomes AC, a red D, then EF; an index
                    // outside the string colours nothing.
                    if (i == highlightIndex) {
                        sb.append("<font color='red'>" + peptide.charAt(i) + "</font>");
                    } else {
                        sb.append(peptide.charAt(i));
                    }
                }
            }
        }
        sb.append("</html>");
        JTable tablecell = new JTable(1, 1);
        tablecell.setDefaultRenderer(Object.class, new CenteredCellRenderer());
        tablecell.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 14));
        tablecell.setValueAt(sb.toString(), 0, 0);
        if (isSelected) {
            tablecell.setBackground(table.getSelectionBackground());
            tablecell.setGridColor(table.getSelectionBackground());
        } else {
            tablecell.setBackground(table.getBackground());
            tablecell.setGridColor(table.getBackground());
        }
        tablecell.setRowHeight(table.getRowHeight());
        return tablecell;
    }
}
