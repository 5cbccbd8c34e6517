package gui;

import java.awt.Dimension;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

/**
 * Class CitationDialog
 * 
 * Pop out the citation message.
 */
public class CitationDialog extends JDialog {

    /**
     * Set up the dialog and create a hyper link for the reference.
     *
     * @param parent the parent frame
     * @param modal specifies whether dialog blocks user input to other top-level windows when shown
     */
    public CitationDialog(java.awt.Frame parent, boolean modal, String filePath) {
        super(parent, modal);
        // Set before initComponents() so pack() sizes the dialog to 520x200.
        setPreferredSize(new Dimension(520, 200));
        initComponents();
        try {
            // filePath is resolved against this class's package unless it starts with '/'. A
            // missing resource gives a null URL, which setPage rejects with an IOException that is
            // logged below.
            editorPane.setPage(this.getClass().getResource(filePath));
            // JEditorPane fires hyperlink events only when it is not editable, which openHyperlink
            // relies on.
            editorPane.setEditable(false);
        } catch (IOException ex) {
            Logger.getLogger(CitationDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        scrollPane = new javax.swing.JScrollPane();
        editorPane = new javax.swing.JEditorPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Citation");

        scrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null , "For publication of results, please cite the following article:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        editorPane.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {

            @Override
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                openHyperlink(evt);
            }
        });
        scrollPane.setViewportView(editorPane);

        getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void openHyperlink(javax.swing.event.HyperlinkEvent evt) {
        // Only clicks open the browser; hover enter and exit events are ignored.
        if (evt.getEventType().equals(javax.swing.event.HyperlinkEvent.EventType.ACTIVATED)) {
            UrlOpener.openUrl(evt.getURL().toString());
        }
    }

    private javax.swing.JEditorPane editorPane;
    private javax.swing.JScrollPane scrollPane;

}
