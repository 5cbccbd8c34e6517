/*
 * Edits a site component of a protein diagram: one or more comma-separated positions, a label
 * text, distance, direction, font size, line mode and colour, with a preview panel that draws a
 * sample site on a protein. loadComponent fills the form from a stored component, and changing
 * direction or line mode, or picking a colour through the swatch, redraws the preview. OK
 * validates positions, text, distance and font size, joins all six values with the delimiter into
 * a Site component and disposes the dialog; getComponent then hands that component, or null, to
 * the caller.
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
 * Site properties option dialog, user can customize a site component, one position or several
 * comma-separated positions, in this dialog
 *
 */
class SiteDialog extends ComponentDialog {

    /**
     * Stays null unless OK passes validation, so Cancel or closing the window yields null.
     */
    private DiagramComponent resultComponent;
    /**
     * Six fields share this separator, and StringTokenizer treats it as three separate delimiter
     * characters, which is why onOkClicked rejects label text containing any of them.
     */
    private String delimiter = "#&%";

    /**
     * Default Constructor, set up dialog properties and GUI
     *
     * @param parent the parent window for dialog return to user actions
     * @param title the title of the dialog shown to the user
     * @param modal the Dialogs modal property
     */
    SiteDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setPreferredSize(new Dimension(780, 320));
        // initComponents has to run first: refreshPreview reads the two combo boxes and colorPanel
        // and casts previewPanel, all null before it.
        initComponents();
        setTitle(title);
        refreshPreview();
    }

    /**
     * Get the DiagramComponent Object when the dialog is closed
     *
     * @return the site DiagramComponent Object
     */
    @Override
    DiagramComponent getComponent() {
        return resultComponent;
    }

    /**
     * Load DiagramComponent parameters and show in dialog options
     *
     * @param component the site component which need to be loaded
     */
    @Override
    void loadComponent(DiagramComponent component) {
        colorPanel.setBackground(component.getColor());
        // Six tokens in the order written by onOkClicked: positions, text, distance, direction,
        // font size, line.
        StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
        // nextToken throws NoSuchElementException when fewer than six tokens remain, so only
        // parameter strings in onOkClicked's format can be loaded.
        positionField.setText(st.nextToken());
        textField.setText(st.nextToken());
        distanceField.setText(st.nextToken());
        // setSelectedItem changes a non-editable combo box only when the token equals one of its
        // listed strings, and each change fires onDirectionChanged or onLineChanged, which redraw
        // the preview.
        directionBox.setSelectedItem(st.nextToken());
        fontSizeField.setText(st.nextToken());
        lineBox.setSelectedItem(st.nextToken());
        // This last redraw covers a load where only the colour changed and no item event fired.
        refreshPreview();
    }

    /**
     * Redraw the preview diagram with the properties
     */
    private void refreshPreview() {
        LinkedList componentList = new LinkedList();
        // The protein goes into the list ahead of the site and uses the panel's default colour, so
        // only the site reflects the colour chosen in the form.
        componentList.add(new DiagramComponent(ItemType.Protein, "", ProteinDiagramPanel.defaultColor));
        // The preview draws a fixed sample site; only direction, line and colour come from the
        // form.
        String parameter = "100" + delimiter + "text" + delimiter + "12"
                + delimiter + directionBox.getSelectedItem() + delimiter + "15"
                + delimiter + lineBox.getSelectedItem();
        // Fields follow onOkClicked's order so the panel reads the sample as it would a saved
        // site; with Top and Show selected it is '100#&%text#&%12#&%Top#&%15#&%Show'.
        componentList.add(new DiagramComponent(ItemType.Site, parameter, colorPanel.getBackground()));
        ((ProteinDiagramPanel) previewPanel).setComponents(componentList);
        previewPanel.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel colorLabel;
    private JPanel colorPanel;
    private JComboBox directionBox;
    private JLabel directionLabel;
    private JLabel distanceLabel;
    private JTextField distanceField;
    private JLabel fontSizeLabel;
    private JTextField fontSizeField;
    private JComboBox lineBox;
    private JLabel lineLabel;
    private JButton okButton;
    private JPanel optionsPanel;
    private JLabel positionLabel;
    private JTextField positionField;
    private JPanel previewPanel;
    private JLabel textLabel;
    private JTextField textField;
    // End of variables declaration//GEN-END:variables

    /**
     * Design the GUI components and add actionlisteners
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        previewPanel = new ProteinDiagramPanel();
        optionsPanel = new JPanel();
        positionLabel = new JLabel();
        positionField = new JTextField();
        textLabel = new JLabel();
        textField = new JTextField();
        distanceLabel = new JLabel();
        distanceField = new JTextField();
        directionLabel = new JLabel();
        directionBox = new JComboBox();
        fontSizeLabel = new JLabel();
        fontSizeField = new JTextField();
        lineLabel = new JLabel();
        lineBox = new JComboBox();
        colorLabel = new JLabel();
        colorPanel = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();

        // Closing the window disposes the dialog without setting resultComponent, the same outcome
        // as Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(780, 320));

        previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        previewPanel.setMinimumSize(new Dimension(280, 240));
        previewPanel.setLayout(new BorderLayout());

        getContentPane().add(previewPanel, BorderLayout.CENTER);

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Option", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        optionsPanel.setMinimumSize(new Dimension(271, 240));
        optionsPanel.setPreferredSize(new Dimension(440, 100));
        // Seven label and control pairs fill the grid row by row, two pairs a row; Cancel and OK
        // take the last two cells.
        optionsPanel.setLayout(new GridLayout(4, 4, 10, 50));

        positionLabel.setFont(new Font("Arial", 1, 12));
        positionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        positionLabel.setText("Position(s)");
        optionsPanel.add(positionLabel);

        positionField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(positionField);

        textLabel.setFont(new Font("Arial", 1, 12));
        textLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        textLabel.setText("Text");
        optionsPanel.add(textLabel);

        textField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(textField);

        distanceLabel.setFont(new Font("Arial", 1, 12));
        distanceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        distanceLabel.setText("Distance");
        optionsPanel.add(distanceLabel);

        distanceField.setHorizontalAlignment(SwingConstants.CENTER);
        // Distance and font size start at 30 and 14; positions and text have no defaults and must
        // be typed or loaded before OK can pass.
        distanceField.setText("30");
        optionsPanel.add(distanceField);

        directionLabel.setFont(new Font("Arial", 1, 12));
        directionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        directionLabel.setText("Direction");
        optionsPanel.add(directionLabel);

        // The selected name is written verbatim into the parameter string, so these six strings
        // are what loadComponent expects back.
        directionBox.setModel(new DefaultComboBoxModel(new String[]{"Top", "Bottom", "TopLeft", "TopRight", "BottomLeft", "BottomRight"}));
        // Item events fire for both the deselected and the newly selected entry, so one change
        // redraws the preview twice; each redraw rebuilds its list from the current form.
        directionBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onDirectionChanged(evt);
            }
        });
        optionsPanel.add(directionBox);

        fontSizeLabel.setFont(new Font("Arial", 1, 12));
        fontSizeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fontSizeLabel.setText("Font Size");
        optionsPanel.add(fontSizeLabel);

        fontSizeField.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeField.setText("14");
        optionsPanel.add(fontSizeField);

        lineLabel.setFont(new Font("Arial", 1, 12));
        lineLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lineLabel.setText("Line");
        optionsPanel.add(lineLabel);

        // As with direction, the chosen word is written into the parameters exactly as listed
        // here.
        lineBox.setModel(new DefaultComboBoxModel(new String[]{"Show", "Position", "Hide"}));
        lineBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onLineChanged(evt);
            }
        });
        optionsPanel.add(lineBox);

        colorLabel.setFont(new Font("Arial", 1, 12));
        colorLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colorLabel.setText("Color");
        optionsPanel.add(colorLabel);

        // New sites start blue, while the protein in the preview keeps the panel's default colour.
        colorPanel.setBackground(Color.blue);
        colorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // Pressing the swatch opens the colour chooser; the panel's background is the only place
        // the chosen colour is kept.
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

        // pack lays out the grid at the preferred sizes given above and in the constructor.
        pack();
    }//GEN-END:initComponents

    private void onOkClicked(ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        // Spaces are dropped so that "10, 20" is stored as "10,20", which DiagramPanel parses.
        String positions = positionField.getText().replaceAll("\\s", "");
        // With no tokens the loop below would accept an empty string, so length is checked here;
        // ',10' and '10,' are refused here because their only token, 10, would pass the loop.
        boolean isPositionValiable = positions.length() > 0 && !positions.startsWith(",") && !positions.endsWith(",");
        StringTokenizer st = new StringTokenizer(positions, ",");
        // Every token is checked even after one fails; with '10,x,20' the token x sets the flag to
        // false and the later tokens cannot set it back.
        while (st.hasMoreTokens()) {
            if (!new InputValidator().isIntInRange(st.nextToken(), 1, Integer.MAX_VALUE)) {
                isPositionValiable = false;
            }
        }
        // An empty text would put two delimiters side by side; StringTokenizer skips the empty
        // token, so loadComponent would read the distance as the text and shift each later field.
        boolean isTextEmpty = new InputValidator().isEmpty(textField);
        // Text is stored untrimmed and must not contain a delimiter character: 'A#B' would load
        // back as two tokens and misplace the remaining fields.
        boolean isTextSplit = new InputValidator().containsAny(textField, delimiter);
        boolean isDistanceValiable = new InputValidator().verify(distanceField);
        boolean isFontSizeValiable = new InputValidator().verify(fontSizeField);
        // All failures are gathered into one message rather than stopping at the first.
        StringBuffer errorSb = new StringBuffer();
        if (!isPositionValiable) {
            errorSb.append("Position(s) : should be positive integers separated by \",\" \n");
        }
        if (isTextEmpty) {
            errorSb.append("Text : should not be empty\n");
        }
        if (!isDistanceValiable) {
            errorSb.append("Distance : should be a positive integer \n");
        }
        if (!isFontSizeValiable) {
            errorSb.append("Font Size : should be a positive integer \n");
        }
        if (isTextSplit) {
            errorSb.append("Text : should not contain \"#\", \"&\" or \"%\" \n");
        }
        if (isPositionValiable && !isTextEmpty && !isTextSplit && isDistanceValiable && isFontSizeValiable) {
            // Built only when all five checks pass; positions ' 10, 20 ', text 'ATP', distance 30,
            // Top, font size 14 and Show give '10,20#&%ATP#&%30#&%Top#&%14#&%Show'.
            String parameter = positions
                    + delimiter + textField.getText()
                    + delimiter + distanceField.getText().trim()
                    + delimiter + directionBox.getSelectedItem()
                    + delimiter + fontSizeField.getText().trim()
                    + delimiter + lineBox.getSelectedItem();
            // Set before dispose, so getComponent returns it once the dialog has closed.
            resultComponent = new DiagramComponent(ItemType.Site, parameter, colorPanel.getBackground());
            dispose();
        } else {
            // The dialog stays open behind the error pane so the user can correct the listed
            // fields; the pane's return value is ignored.
            JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_onOkClicked

    private void onCancelClicked(ActionEvent evt) {//GEN-FIRST:event_onCancelClicked
        // resultComponent stays null, so the caller gets no component.
        dispose();
    }//GEN-LAST:event_onCancelClicked

    private void onDirectionChanged(ItemEvent evt) {//GEN-FIRST:event_onDirectionChanged
        // Both item-change handlers only redraw; the selections are read from the boxes when the
        // preview and the parameters are built.
        refreshPreview();
    }//GEN-LAST:event_onDirectionChanged

    private void onLineChanged(ItemEvent evt) {//GEN-FIRST:event_onLineChanged
        refreshPreview();
    }//GEN-LAST:event_onLineChanged

    private void onColorClicked(MouseEvent evt) {//GEN-FIRST:event_onColorClicked
        // Final so the anonymous listener can read it; the chooser opens at the swatch's current
        // colour.
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(colorPanel.getBackground());
        // Only the chooser's OK listener is given; the cancel listener is null, so cancelling
        // leaves the swatch and preview as they were.
        GuiUtils.showWindow(JColorChooser.createDialog(this, "Color Choose", true,
                jColorChooser, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                colorPanel.setBackground(jColorChooser.getColor());
                refreshPreview();
            }
        }, null));
    }//GEN-LAST:event_onColorClicked
}// End of the class SiteDialog
