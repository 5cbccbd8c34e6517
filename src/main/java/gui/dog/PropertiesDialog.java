/*
 * Edits a protein diagram component through three numeric fields (length, height, font size) and a
 * clickable colour swatch, with a preview panel in the centre that draws a single Protein
 * component in the chosen colour. loadComponent fills the form from a stored component, the swatch
 * opens a colour chooser that updates the preview, and OK validates the fields, packs them into
 * one delimited parameter string for a new Protein component and disposes the dialog. Callers read
 * the outcome through getComponent once the dialog has closed.
 */
package gui.dog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import gui.GuiUtils;
import gui.InputValidator;

/**
 * Protein properties option dialog, user can customize the protein component in this dialog
 *
 */
class PropertiesDialog extends ComponentDialog {

    /**
     * Stays null unless OK passes validation, so Cancel or closing the window yields null.
     */
    private DiagramComponent resultComponent;
    /**
     * StringTokenizer treats this string as a set of three single-character delimiters, not as one
     * sequence, so any of '#', '&' or '%' ends a token when the parameters are read back.
     */
    private String delimiter = "#&%";

    /**
     * Default Constructor, set up dialog properties and GUI
     *
     * @param parent the parent window for dialog return to user actions
     * @param title the title of the dialog shown to the user
     * @param modal the Dialogs modal property
     */
    PropertiesDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setPreferredSize(new Dimension(640, 320));
        // initComponents must run before refreshPreview, which reads colorPanel and casts
        // previewPanel; both are null until initComponents has built them.
        initComponents();
        setTitle(title);
        refreshPreview();
    }

    /**
     * Get the DiagramComponent Object when the dialog is closed
     *
     * @return the protein DiagramComponent Object
     */
    @Override
    DiagramComponent getComponent() {
        return resultComponent;
    }

    /**
     * Load DiagramComponent parameters and show in dialog options
     *
     * @param component the protein component which need to be loaded
     */
    @Override
    void loadComponent(DiagramComponent component) {
        colorPanel.setBackground(component.getColor());
        // Three tokens in the order written by onOkClicked: length, height, font size.
        StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
        // nextToken throws NoSuchElementException if the string holds fewer than three tokens, so
        // the component's parameters must be in onOkClicked's format; for example '500#&%30#&%12'
        // fills length 500, height 30 and font size 12.
        lengthField.setText(st.nextToken());
        heightField.setText(st.nextToken());
        fontSizeField.setText(st.nextToken());
        // Redraw so the preview picks up the loaded colour.
        refreshPreview();
    }

    /**
     * Redraw the preview diagram with the chosen colour
     */
    private void refreshPreview() {
        LinkedList componentList = new LinkedList();
        // Only the colour reaches the preview: the Protein component gets empty parameters, so the
        // length, height and font size typed in the form are not passed to the panel.
        componentList.add(new DiagramComponent(ItemType.Protein, "", colorPanel.getBackground()));
        ((ProteinDiagramPanel) previewPanel).setComponents(componentList);
        previewPanel.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel colorLabel;
    private JPanel colorPanel;
    private JLabel fontSizeLabel;
    private JTextField fontSizeField;
    private JLabel heightLabel;
    private JTextField heightField;
    private JLabel lengthLabel;
    private JTextField lengthField;
    private JButton okButton;
    private JPanel optionsPanel;
    private JPanel previewPanel;
    // End of variables declaration//GEN-END:variables

    /**
     * Design the GUI components and add actionlisteners
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // previewPanel is declared as a JPanel but created as a ProteinDiagramPanel, which
        // refreshPreview relies on when it casts it.
        previewPanel = new ProteinDiagramPanel();
        optionsPanel = new JPanel();
        lengthLabel = new JLabel();
        lengthField = new JTextField();
        heightLabel = new JLabel();
        heightField = new JTextField();
        fontSizeLabel = new JLabel();
        fontSizeField = new JTextField();
        colorLabel = new JLabel();
        colorPanel = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();

        // Closing the window disposes the dialog without setting resultComponent, so it has the
        // same outcome as Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(640, 320));

        previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        previewPanel.setMinimumSize(new Dimension(280, 240));
        previewPanel.setLayout(new BorderLayout());

        getContentPane().add(previewPanel, BorderLayout.CENTER);

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Option", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        optionsPanel.setMinimumSize(new Dimension(271, 280));
        optionsPanel.setPreferredSize(new Dimension(320, 100));
        // Four label and input pairs fill rows one to four, two cells a row, and Cancel and OK
        // take the fifth row, so adding a field needs the row count raised.
        optionsPanel.setLayout(new GridLayout(5, 2, 20, 20));

        lengthLabel.setFont(new Font("Arial", 1, 12));
        lengthLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lengthLabel.setText("Length");
        optionsPanel.add(lengthLabel);

        lengthField.setHorizontalAlignment(SwingConstants.CENTER);
        // Length has no default, unlike height (30) and font size (12), so it must be typed or
        // loaded before OK.
        optionsPanel.add(lengthField);

        heightLabel.setFont(new Font("Arial", 1, 12));
        heightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        heightLabel.setText("Height");
        optionsPanel.add(heightLabel);

        heightField.setHorizontalAlignment(SwingConstants.CENTER);
        heightField.setText("30");
        optionsPanel.add(heightField);

        fontSizeLabel.setFont(new Font("Arial", 1, 12));
        fontSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeLabel.setText("Font Size");
        optionsPanel.add(fontSizeLabel);

        fontSizeField.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeField.setText("12");
        optionsPanel.add(fontSizeField);

        colorLabel.setFont(new Font("Arial", 1, 12));
        colorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colorLabel.setText("Color");
        optionsPanel.add(colorLabel);

        // The swatch's background is the only place the chosen colour is kept; refreshPreview and
        // onOkClicked both read it from here.
        colorPanel.setBackground(ProteinDiagramPanel.defaultColor);
        colorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // A plain JPanel sends no action events, so a mouse press on the swatch is what opens the
        // colour chooser.
        colorPanel.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                onColorClicked(evt);
            }
        });
        optionsPanel.add(colorPanel);

        cancelButton.setFont(new Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onCancelClicked(evt);
            }
        });
        optionsPanel.add(cancelButton);

        okButton.setFont(new Font("Arial", 1, 12));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onOkClicked(evt);
            }
        });
        optionsPanel.add(okButton);

        getContentPane().add(optionsPanel, BorderLayout.EAST);

        // pack sizes the dialog from the preferred sizes set above and in the constructor.
        pack();
    }//GEN-END:initComponents

    private void onOkClicked(ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        // Each field is checked on its own rather than stopping at the first failure, so one
        // message can list every bad field.
        boolean isLengthValiable = new InputValidator().verify(lengthField);
        boolean isHeightValiable = new InputValidator().verify(heightField);
        boolean isFontSizeValiable = new InputValidator().verify(fontSizeField);
        StringBuffer errorSb = new StringBuffer();
        if (!isLengthValiable) {
            errorSb.append("Length : should be a positive integer \n");
        }
        if (!isHeightValiable) {
            errorSb.append("Height : should be a positive integer \n");
        }
        if (!isFontSizeValiable) {
            errorSb.append("Font Size : should be a positive integer \n");
        }
        if (isLengthValiable && isHeightValiable && isFontSizeValiable) {
            // Values are trimmed before joining; with length 500, height 30 and font size 12 the
            // parameter is '500#&%30#&%12', the form loadComponent splits back apart.
            String parameter = lengthField.getText().trim()
                    + delimiter + heightField.getText().trim()
                    + delimiter + fontSizeField.getText().trim();
            resultComponent = new DiagramComponent(ItemType.Protein, parameter, colorPanel.getBackground());
            // resultComponent is set before dispose, so a caller reading getComponent after the
            // dialog closes sees it.
            dispose();
        } else {
            // The dialog stays open behind the error pane so the user can correct the fields; the
            // pane's return value is not used.
            JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_onOkClicked

    private void onCancelClicked(ActionEvent evt) {//GEN-FIRST:event_onCancelClicked
        // Leaves resultComponent null, so getComponent reports no result.
        dispose();
    }//GEN-LAST:event_onCancelClicked

    private void onColorClicked(MouseEvent evt) {//GEN-FIRST:event_onColorClicked
        // Final because the anonymous listener below reads it; the chooser opens at the swatch's
        // current colour.
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(colorPanel.getBackground());
        // The listener is the chooser's OK handler; the cancel listener is null, so cancelling the
        // chooser leaves the swatch and preview unchanged.
        GuiUtils.showWindow(JColorChooser.createDialog(this, "Color Choose", true,
                jColorChooser, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                colorPanel.setBackground(jColorChooser.getColor());
                refreshPreview();
            }
        }, null));
    }//GEN-LAST:event_onColorClicked
}// End of the class PropertiesDialog
