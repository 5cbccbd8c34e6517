package gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class AcknowledgementDialog
 * 
 * Pop out the acknowledgement message.
 */
public class AcknowledgementDialog extends javax.swing.JDialog {

    /**
     * Each resource line must supply these three fields in this order, separated by '|'.
     */
    private String[] columnNames = {"Name", "From", "Tool"};
    private String[][] rowData;

    /**
     * Set up the dialog and load the acknowledgement list from the bundled resource.
     *
     * @param parent the parent frame
     * @param modal specifies whether dialog blocks user input to other top-level windows when shown
     */
    public AcknowledgementDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // read the acknowledgement records from the bundled resource
        LinkedList acknowList = new LinkedList();
        try {
            // The path is absolute on the classpath; the file must be bundled with the classes.
            BufferedReader in = new BufferedReader(new InputStreamReader(AcknowledgementDialog.class.getResourceAsStream(
                    "/gui/Acknowledgement.txt")));
            // Every line read becomes a row, so the file must not hold blank lines.
            while (in.ready()) {
                String lineStr = in.readLine().trim();
                acknowList.add(lineStr);
            }
            in.close();
        } catch (IOException ex) {
            // On a read error, the lines already read are still shown.
            Logger.getLogger(AcknowledgementDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        // fetch the acknowledgements
        rowData = new String[acknowList.size()][3];
        int k = 0;
        Iterator it = acknowList.iterator();
        while (it.hasNext()) {
            String acknow = (String) it.next();
            StringTokenizer st = new StringTokenizer(acknow, "|");
            rowData[k][0] = st.nextToken();
            rowData[k][1] = st.nextToken();
            rowData[k][2] = st.nextToken();
            k++;
        }

        // Runs after rowData is filled, because the table model is built from it.
        initComponents();

        // set column width
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        // Widths are set here because the table exists only after initComponents().
        table.getColumnModel().getColumn(2).setPreferredWidth(40);
        // enable auto sort
        table.setAutoCreateRowSorter(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" Acknowledgement");

        scrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null , "Acknowledgement", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        table.setModel(new javax.swing.table.DefaultTableModel(
                rowData, columnNames
                ));
        scrollPane.setViewportView(table);

        getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTable table;
}
