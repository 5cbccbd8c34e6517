/*
 * Lets the user build or edit a note component: its text, a distance, a font size, a direction, a
 * font style and a text color. loadComponent fills the fields from a stored string of five
 * delimiter-separated slots; the direction and style boxes and the color chooser redraw a sample
 * protein with one note in the preview panel. OK validates the fields, joins them in the same
 * five-slot order, stores the result and disposes the dialog. The order text, distance, font size,
 * direction, style must match in loadComponent, refreshPreview and onOkClicked, and getComponent
 * returns null until OK succeeds.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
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
 * Note properties option dialog, user can customize a note component in this dialog
 *
 */
class NoteDialog extends ComponentDialog {

    /**
     * Separate from the base class's private field; getComponent is overridden to return this one,
     * which only a successful OK assigns.
     */
    private DiagramComponent resultComponent;
    /**
     * Each of '#', '&' and '%' is a separate delimiter to StringTokenizer. The note text is stored
     * untrimmed, and OK refuses text holding any of these characters, which would split it into
     * extra tokens.
     */
    private String delimiter = "#&%";

     /**
     * Default Constructor, set up dialog properties and GUI
     *
     * @param parent the parent window for dialog return to user actions
     * @param title the title of the dialog shown to the user
     * @param modal the Dialogs modal property
     */
    NoteDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setPreferredSize(new Dimension(700, 320));
        initComponents();
        setTitle(title);
        // refreshPreview must follow initComponents because it reads directionBox, styleBox and
        // colorPanel; the first preview uses Up, Bold and black.
        refreshPreview();
    }

     /**
     * Get the DiagramComponent Object when the dialog is closed
     *
     * @return the note DiagramComponent Object
     */
    @Override
    DiagramComponent getComponent() {
        return resultComponent;
    }

     /**
     * Load DiagramComponent parameters and show in dialog options
     *
     * @param component the note component which need to be loaded
     */
    @Override
    void loadComponent(DiagramComponent component) {
        colorPanel.setBackground(component.getColor());
        // Expects five tokens in the order onOkClicked writes them; StringTokenizer skips empty
        // slots, so a shorter string makes a later nextToken throw NoSuchElementException and the
        // preview is not redrawn.
        StringTokenizer st = new StringTokenizer(component.getParameters(),
                delimiter);
        textField.setText(st.nextToken());
        distanceField.setText(st.nextToken());
        fontSizeField.setText(st.nextToken());
        // setSelectedItem keeps the previous choice when the stored word is not one of the box's
        // entries.
        directionBox.setSelectedItem(st.nextToken());
        styleBox.setSelectedItem(st.nextToken());
        refreshPreview();
    }

    /**
     * Redraw the preview diagram with the properties
     */
    private void refreshPreview() {
        // Only direction, style and color come from the dialog; the preview always shows the word
        // text at distance 70 with font size 20, for example text#&%70#&%20#&%Up#&%Bold with the
        // defaults.
        LinkedList componentList = new LinkedList();
        DiagramComponent protein = new DiagramComponent(ItemType.Protein, "",
                ProteinDiagramPanel.defaultColor);
        componentList.add(protein);
        String parameter = "text" + delimiter + "70" + delimiter + "20"
                + delimiter + directionBox.getSelectedItem() + delimiter
                + styleBox.getSelectedItem();
        DiagramComponent note = new DiagramComponent(ItemType.Note, parameter,
                colorPanel.getBackground());
        componentList.add(note);
        ((ProteinDiagramPanel) previewPanel).setComponents(componentList);
        previewPanel.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel textColorLabel;
    private JPanel colorPanel;
    private JComboBox directionBox;
    private JLabel directionLabel;
    private JLabel distanceLabel;
    private JTextField distanceField;
    /**
     * blankCell takes the first cell of the last grid row, so Cancel and OK land in the second and
     * third columns.
     */
    private JLabel blankCell;
    private JPanel optionsPanel;
    private JButton okButton;
    private JPanel previewPanel;
    private JLabel fontSizeLabel;
    private JTextField fontSizeField;
    private JComboBox styleBox;
    private JLabel styleLabel;
    private JLabel textLabel;
    private JTextField textField;

    // End of variables declaration//GEN-END:variables
     /**
     * Design the GUI components and add actionlisteners
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // previewPanel is created as ProteinDiagramPanel although typed JPanel; the cast in
        // refreshPreview depends on this.
        previewPanel = new ProteinDiagramPanel();
        optionsPanel = new JPanel();
        textLabel = new JLabel();
        textField = new JTextField();
        directionLabel = new JLabel();
        directionBox = new JComboBox();
        distanceLabel = new JLabel();
        distanceField = new JTextField();
        fontSizeLabel = new JLabel();
        fontSizeField = new JTextField();
        textColorLabel = new JLabel();
        colorPanel = new JPanel();
        styleLabel = new JLabel();
        styleBox = new JComboBox();
        blankCell = new JLabel();
        cancelButton = new JButton();
        okButton = new JButton();

        // Closing the window disposes the dialog without setting resultComponent, the same as
        // Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 320));

        previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        previewPanel.setMinimumSize(new Dimension(280, 240));
        previewPanel.setLayout(new BorderLayout());

        getContentPane().add(previewPanel, BorderLayout.CENTER);

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Option", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        optionsPanel.setMinimumSize(new Dimension(271, 240));
        optionsPanel.setPreferredSize(new Dimension(340, 100));
        // With 4 rows and 15 added components GridLayout computes 4 columns, so the components
        // fill as two label and control pairs per row: Text, Direction; Distance, Font Size; Text
        // Color, Font Style; then blank, Cancel, OK with the fourth cell empty.
        optionsPanel.setLayout(new GridLayout(4, 4, 10, 50));

        textLabel.setFont(new Font("Arial", 1, 12));
        // Labels are right-aligned toward the control to their right.
        textLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        textLabel.setText("Text");
        optionsPanel.add(textLabel);

        textField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(textField);

        directionLabel.setFont(new Font("Arial", 1, 12));
        directionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        directionLabel.setText("Direction");
        optionsPanel.add(directionLabel);

        // Note directions differ from the domain boxes: Up, Left, Right and Down, with Up selected
        // first.
        directionBox.setModel(new DefaultComboBoxModel(new String[]{"Up", "Left", "Right", "Down"}));
        directionBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onDirectionChanged(evt);
                    }
                });
        optionsPanel.add(directionBox);

        distanceLabel.setFont(new Font("Arial", 1, 12));
        distanceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        distanceLabel.setText("Distance");
        optionsPanel.add(distanceLabel);

        distanceField.setHorizontalAlignment(SwingConstants.CENTER);
        // Distance starts at 100 and font size at 32, while the text field starts empty and must
        // be filled before OK accepts it.
        distanceField.setText("100");
        optionsPanel.add(distanceField);

        fontSizeLabel.setFont(new Font("Arial", 1, 12));
        fontSizeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fontSizeLabel.setText("Font Size");
        optionsPanel.add(fontSizeLabel);

        fontSizeField.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeField.setText("32");
        optionsPanel.add(fontSizeField);

        textColorLabel.setFont(new Font("Arial", 1, 12));
        textColorLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        textColorLabel.setText("Text Color");
        optionsPanel.add(textColorLabel);

        // Black is the default text color; the panel background is the stored color itself.
        colorPanel.setBackground(Color.black);
        colorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        colorPanel.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                onColorClicked(evt);
            }
        });
        optionsPanel.add(colorPanel);

        styleLabel.setFont(new Font("Arial", 1, 12));
        styleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        styleLabel.setText("Font Style");
        optionsPanel.add(styleLabel);

        // These exact words, Bold_Italic with its underscore included, are stored in the parameter
        // string and matched again on load.
        styleBox.setModel(new DefaultComboBoxModel(new String[]{"Bold", "Italic", "Bold_Italic", "Plain"}));
        styleBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onStyleChanged(evt);
            }
        });
        optionsPanel.add(styleBox);
        optionsPanel.add(blankCell);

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

        pack();
    }//GEN-END:initComponents

    private void onDirectionChanged(ItemEvent evt) {//GEN-FIRST:event_onDirectionChanged
        refreshPreview();
    }//GEN-LAST:event_onDirectionChanged

    private void onStyleChanged(ItemEvent evt) {//GEN-FIRST:event_onStyleChanged
        refreshPreview();
    }//GEN-LAST:event_onStyleChanged

    private void onCancelClicked(ActionEvent evt) {//GEN-FIRST:event_onCancelClicked
        // Cancel disposes without assigning resultComponent.
        dispose();
    }//GEN-LAST:event_onCancelClicked

    private void onOkClicked(ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        // All four checks run before any decision so one message lists every problem; unlike the
        // domain dialog, an empty text is refused rather than replaced.
        boolean isDistanceValiable = new InputValidator().verify(distanceField);
        boolean isFontSizeTextValiable = new InputValidator().verify(fontSizeField);
        boolean isTitleEmpty = new InputValidator().isEmpty(textField);
        boolean isTitleSplit = new InputValidator().containsAny(textField, delimiter);
        StringBuffer errorSb = new StringBuffer();
        // Refusing empty text keeps the string loadable: an empty first slot would vanish in
        // StringTokenizer, leaving four tokens, and loadComponent's fifth nextToken would throw.
        if(isTitleEmpty){
            errorSb.append("Text : should not be empty\n");
        }
        if (!isDistanceValiable) {
            errorSb.append("Distance : should be a positive integer \n");
        }
        if (!isFontSizeTextValiable) {
            errorSb.append("Font Size : should be a positive integer \n");
        }
        if (isTitleSplit) {
            errorSb.append("Text : should not contain \"#\", \"&\" or \"%\" \n");
        }
        // resultComponent is set and the dialog closed only when all four checks pass.
        if (!isTitleEmpty && !isTitleSplit
                && isDistanceValiable && isFontSizeTextValiable) {
            // Distance and font size are trimmed, the combo values are not. Example: text Hi,
            // distance 100, font size 32, Up, Bold gives Hi#&%100#&%32#&%Up#&%Bold.
            String parameter = textField.getText()
                    + delimiter + distanceField.getText().trim()
                    + delimiter + fontSizeField.getText().trim()
                    + delimiter + directionBox.getSelectedItem()
                    + delimiter + styleBox.getSelectedItem();
            resultComponent = new DiagramComponent(ItemType.Note, parameter,
                    colorPanel.getBackground());
            dispose();
        } else {
            // On failure the dialog stays open for correction and resultComponent keeps its
            // earlier value.
            JOptionPane.showConfirmDialog(this, errorSb.toString(),
                    "Properties Error", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_onOkClicked

    private void onColorClicked(MouseEvent evt) {//GEN-FIRST:event_onColorClicked
        // The chooser opens on the current color; only its OK listener updates the panel and the
        // preview, and the cancel listener is null, so cancelling keeps the old color.
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(colorPanel.getBackground());
        GuiUtils.showWindow(JColorChooser.createDialog(this,
                "Color Choose", true, jColorChooser, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Color color = jColorChooser.getColor();
                colorPanel.setBackground(color);
                refreshPreview();
            }
        }, null));
    }//GEN-LAST:event_onColorClicked
}// End of the class NoteDialog
