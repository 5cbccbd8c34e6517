package gui;

import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * Class ContactDialog
 * 
 * Pop dialog introducing author's contact information.
 */
public class ContactDialog extends JDialog {

    /**
     * Set up the dialog.
     *
     * @param parent the parent frame
     * @param modal specifies whether dialog blocks user input to other top-level windows when shown
     */
    public ContactDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Set before pack() so the dialog opens at 400x300 instead of the size the text area's
        // rows and columns would give.
        setPreferredSize(new Dimension(400, 300));

        initComponents();

        // Must follow initComponents(), because the text area does not exist before it.
        textArea.setText("\n\n    Author: Dr. Alex Doe & Dr. Sam Roe\n\n    EMail: alex.doe@mail.example ; sam.roe@mail.example\n\n" +
                         "    Address:\n    The Example Workgroup,\n    Science Building, No.100,\n" +
                         "    School of Sciences,\n    Example University\n    Example City, 00000, Example Province");

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        scrollPane = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();

        // Closing frees only this dialog; the owner frame is left alone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Contact");

        scrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null , "Contact Us", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        textArea.setColumns(20);
        textArea.setEditable(false);
        textArea.setFont(new java.awt.Font("Arial", 0, 14));
        textArea.setRows(5);
        scrollPane.setViewportView(textArea);

        getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextArea textArea;

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Swing components are built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A hidden JFrame is the owner when run standalone; being modal, setVisible blocks
                // until the dialog closes.
                ContactDialog dialog = new ContactDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // The hidden owner frame is never disposed, so the process is ended here
                        // when the dialog closes.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}
