/*
 * Default table cell renderer whose one change is centring each cell's text horizontally.
 */
package gui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CenteredCellRenderer extends DefaultTableCellRenderer {

    public CenteredCellRenderer() {
        super();
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }
}
