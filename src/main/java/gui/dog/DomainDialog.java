/*
 * Lets the user build or edit a domain component: start and end positions each with a direction, a
 * name with an alignment, a font size and a color. loadComponent splits a stored parameter string
 * on the delimiter characters into the fields. Each combo box change or color pick rebuilds a
 * sample protein-plus-domain list for the preview panel. OK validates the fields, joins them back
 * in the same seven-slot order, stores the new component and disposes the dialog, so the slot
 * order in loadComponent, refreshPreview and onOkClicked must stay identical; position in the
 * token stream is all that tells the slots apart.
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
 * Domain properties option dialog, user can customize a domain component in this dialog
 *
 */
class DomainDialog extends ComponentDialog {

    /**
     * The base class keeps its own resultComponent private, so this class holds a separate one and
     * overrides getComponent to return it; only a successful OK assigns it, so it stays null until
     * then.
     */
    private DiagramComponent resultComponent;
    /**
     * StringTokenizer treats each of '#', '&' and '%' as its own delimiter, not the
     * three-character sequence, so any of these characters in a value splits it into extra tokens;
     * OK refuses a name that holds one.
     */
    private String delimiter = "#&%";

    /**
     * Default Constructor, set up dialog properties and GUI
     *
     * @param parent the parent window for dialog return to user actions
     * @param title the title of the dialog shown to the user
     * @param modal the Dialogs modal property
     */
    DomainDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setPreferredSize(new Dimension(640, 320));
        initComponents();
        setTitle(title);
        // refreshPreview reads the combo boxes and the color panel, so it can run only after
        // initComponents has created them; the first preview uses the defaults Down, Down, Center
        // and cyan.
        refreshPreview();
    }

    /**
     * Get the DiagramComponent Object when the dialog is closed
     *
     * @return the domain DiagramComponent Object
     */
    @Override
    DiagramComponent getComponent() {
        return resultComponent;
    }

    /**
     * Load DiagramComponent parameters and show in dialog options
     *
     * @param component the domain component which need to be loaded
     */
    @Override
    void loadComponent(DiagramComponent component) {
        colorPanel.setBackground(component.getColor());
        // Expects exactly the seven tokens onOkClicked writes: start, start direction, end, end
        // direction, name, alignment, font size. StringTokenizer drops empty slots, so a string
        // with fewer than seven non-empty slots makes a later nextToken throw
        // NoSuchElementException before the preview is refreshed.
        StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
        startField.setText(st.nextToken());
        // setSelectedItem on these non-editable boxes ignores a word that is not in their list and
        // keeps the earlier selection.
        startDirectionBox.setSelectedItem(st.nextToken());
        endField.setText(st.nextToken());
        endDirectionBox.setSelectedItem(st.nextToken());
        nameField.setText(st.nextToken());
        alignmentBox.setSelectedItem(st.nextToken());
        fontSizeField.setText(st.nextToken());
        refreshPreview();
    }

    /**
     * Redraw the preview diagram with the properties
     */
    private void refreshPreview() {
        // The preview is a plain protein followed by one domain; only the two direction boxes, the
        // alignment box and the color panel come from the dialog, and the numbers are fixed.
        LinkedList componentList = new LinkedList();
        DiagramComponent protein = new DiagramComponent(ItemType.Protein, "", ProteinDiagramPanel.defaultColor);
        componentList.add(protein);
        // With the defaults this gives 30#&%Down#&%40#&%Down#&%50#&%Center#&%12: start 30, end 40,
        // the name slot filled with 50 and font size 12, in the order loadComponent reads.
        String parameter = "30" + delimiter
                + startDirectionBox.getSelectedItem() + delimiter + "40" + delimiter
                + endDirectionBox.getSelectedItem() + delimiter + "50" + delimiter
                + alignmentBox.getSelectedItem() + delimiter + "12";
        DiagramComponent domain = new DiagramComponent(ItemType.Domain, parameter, colorPanel.getBackground());
        componentList.add(domain);
        ((ProteinDiagramPanel) previewPanel).setComponents(componentList);
        previewPanel.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel colorLabel;
    private JPanel colorPanel;
    private JComboBox endDirectionBox;
    private JLabel endLabel;
    private JTextField endField;
    private JLabel fontSizeLabel;
    private JTextField fontSizeField;
    /**
     * The three blank labels fill otherwise empty grid cells, so Color, Font Size and the two
     * buttons line up in the 6 by 3 grid.
     */
    private JLabel blankCell1;
    private JLabel blankCell2;
    private JLabel blankCell3;
    private JPanel optionsPanel;
    private JComboBox alignmentBox;
    private JLabel nameLabel;
    private JTextField nameField;
    private JButton okButton;
    private JPanel previewPanel;
    private JComboBox startDirectionBox;
    private JLabel startLabel;
    private JTextField startField;
    // End of variables declaration//GEN-END:variables

    /**
     * Design the GUI components and add actionlisteners
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // previewPanel is typed JPanel but created as ProteinDiagramPanel; refreshPreview casts it
        // back, so creating any other panel type here would make that cast throw
        // ClassCastException.
        previewPanel = new ProteinDiagramPanel();
        optionsPanel = new JPanel();
        startLabel = new JLabel();
        startField = new JTextField();
        startDirectionBox = new JComboBox();
        endLabel = new JLabel();
        endField = new JTextField();
        endDirectionBox = new JComboBox();
        nameLabel = new JLabel();
        nameField = new JTextField();
        alignmentBox = new JComboBox();
        colorLabel = new JLabel();
        colorPanel = new JPanel();
        blankCell1 = new JLabel();
        fontSizeLabel = new JLabel();
        fontSizeField = new JTextField();
        blankCell2 = new JLabel();
        cancelButton = new JButton();
        blankCell3 = new JLabel();
        okButton = new JButton();

        // Closing the window acts like Cancel: the dialog is disposed and resultComponent is left
        // unset.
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
        // GridLayout fills row by row, so the add order below sets the grid: Start row, End row,
        // Name row, Color with a blank, Font Size with a blank, then Cancel, a blank and OK, which
        // is 18 cells for 6 rows of 3.
        optionsPanel.setLayout(new GridLayout(6, 3, 20, 20));

        startLabel.setFont(new Font("Arial", 1, 12));
        startLabel.setHorizontalAlignment(SwingConstants.CENTER);
        startLabel.setText("Start");
        optionsPanel.add(startLabel);

        startField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(startField);

        // The listener is added after setModel, so filling the model triggers no preview refresh;
        // a user change fires itemStateChanged twice, for the deselected and the selected item,
        // and each call redraws.
        startDirectionBox.setModel(new DefaultComboBoxModel(new String[]{"Down", "Up", "Hide"}));
        startDirectionBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onStartDirectionChanged(evt);
            }
        });
        optionsPanel.add(startDirectionBox);

        endLabel.setFont(new Font("Arial", 1, 12));
        endLabel.setHorizontalAlignment(SwingConstants.CENTER);
        endLabel.setText("End");
        optionsPanel.add(endLabel);

        endField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(endField);

        endDirectionBox.setModel(new DefaultComboBoxModel(new String[]{"Down", "Up", "Hide"}));
        endDirectionBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onEndDirectionChanged(evt);
            }
        });
        optionsPanel.add(endDirectionBox);

        nameLabel.setFont(new Font("Arial", 1, 12)); // NOI18N
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setText("Name");
        optionsPanel.add(nameLabel);

        nameField.setHorizontalAlignment(SwingConstants.CENTER);
        optionsPanel.add(nameField);

        alignmentBox.setModel(new DefaultComboBoxModel(new String[]{"Center", "Down", "Up", "Hide"}));
        alignmentBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onAlignmentChanged(evt);
                    }
                });
        optionsPanel.add(alignmentBox);

        colorLabel.setFont(new Font("Arial", 1, 12));
        colorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colorLabel.setText("Color");
        optionsPanel.add(colorLabel);

        // The panel background is the color value itself; refreshPreview and onOkClicked read it
        // from here.
        colorPanel.setBackground(Color.cyan);
        colorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        colorPanel.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                onColorClicked(evt);
            }
        });
        optionsPanel.add(colorPanel);
        optionsPanel.add(blankCell1);

        fontSizeLabel.setFont(new Font("Arial", 1, 12));
        fontSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeLabel.setText("Font Size");
        optionsPanel.add(fontSizeLabel);

        fontSizeField.setHorizontalAlignment(SwingConstants.CENTER);
        fontSizeField.setText("14");
        optionsPanel.add(fontSizeField);
        optionsPanel.add(blankCell2);

        cancelButton.setFont(new Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onCancelClicked(evt);
            }
        });
        optionsPanel.add(cancelButton);
        optionsPanel.add(blankCell3);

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

    private void onOkClicked(ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        // Each check uses a fresh InputValidator, and all results are gathered first so one
        // message can list every problem rather than stopping at the first.
        boolean isStartValiable = new InputValidator().verify(startField);
        boolean isEndValiable = new InputValidator().verify(endField);
        boolean isNameEmpty = new InputValidator().isEmpty(nameField);
        // The order error is added only when both positions passed verify, so a bad number does
        // not also produce an order complaint.
        boolean isGreat = new InputValidator().isGreater(startField, endField);
        boolean isFontSizeValiable = new InputValidator().verify(fontSizeField);
        boolean isNameSplit = new InputValidator().containsAny(nameField, delimiter);
        String name = "";
        // An empty name becomes a single space because StringTokenizer skips empty slots: an empty
        // name would collapse, leaving six tokens, and loadComponent's seventh nextToken would
        // fail.
        if (isNameEmpty) {
            name = " ";
        } else {
            name = nameField.getText();
        }
        StringBuffer errorSb = new StringBuffer();
        if (!isStartValiable) {
            errorSb.append("Start Position : should be a positive integer \n");
        }
        if (!isEndValiable) {
            errorSb.append("End Position : should be a positive integer \n");
        }
        if (isStartValiable && isEndValiable && !isGreat) {
            errorSb.append("End Position should be greater than Start Position \n");
        }
        if (!isFontSizeValiable) {
            errorSb.append("Font Size : should be a positive integer \n");
        }
        if (isNameSplit) {
            errorSb.append("Name : should not contain \"#\", \"&\" or \"%\" \n");
        }
        if (isStartValiable && isEndValiable && isGreat
                && isFontSizeValiable && !isNameSplit) {
            // Positions and font size are trimmed, the name is not. Example: start 5, Down, end
            // 20, Up, empty name, Center, font size 14 gives 5#&%Down#&%20#&%Up#&% #&%Center#&%14.
            String parameter = startField.getText().trim()
                    + delimiter + startDirectionBox.getSelectedItem()
                    + delimiter + endField.getText().trim()
                    + delimiter + endDirectionBox.getSelectedItem()
                    + delimiter + name
                    + delimiter + alignmentBox.getSelectedItem()
                    + delimiter + fontSizeField.getText().trim();
            resultComponent = new DiagramComponent(ItemType.Domain, parameter, colorPanel.getBackground());
            dispose();
        } else {
            // On failure the dialog stays open for correction and resultComponent keeps its
            // previous value; DEFAULT_OPTION shows the collected lines with a single OK button.
            JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_onOkClicked

    private void onCancelClicked(ActionEvent evt) {//GEN-FIRST:event_onCancelClicked
        // Cancel disposes without touching resultComponent, so getComponent returns null for a
        // dialog that was never confirmed.
        dispose();
    }//GEN-LAST:event_onCancelClicked

    private void onStartDirectionChanged(ItemEvent evt) {//GEN-FIRST:event_onStartDirectionChanged
        refreshPreview();
    }//GEN-LAST:event_onStartDirectionChanged

    private void onEndDirectionChanged(ItemEvent evt) {//GEN-FIRST:event_onEndDirectionChanged
        refreshPreview();
    }//GEN-LAST:event_onEndDirectionChanged

    private void onAlignmentChanged(ItemEvent evt) {//GEN-FIRST:event_onAlignmentChanged
        refreshPreview();
    }//GEN-LAST:event_onAlignmentChanged

    private void onColorClicked(MouseEvent evt) {//GEN-FIRST:event_onColorClicked
        // The chooser opens on the current color; only the OK listener given to createDialog
        // copies the pick to the panel and refreshes the preview, and the cancel listener is null,
        // so cancelling keeps the old color.
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(colorPanel.getBackground());
        GuiUtils.showWindow(JColorChooser.createDialog(this, "Color Choose", true,
                jColorChooser, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Color color = jColorChooser.getColor();
                colorPanel.setBackground(color);
                refreshPreview();
            }
        }, null));
    }//GEN-LAST:event_onColorClicked
}// End of the class DomainDialog
