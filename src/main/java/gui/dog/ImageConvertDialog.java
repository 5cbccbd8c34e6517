/*
 * Converts a picture chosen by the user into a TIFF file at one of four resolutions. The browse
 * button only fills the path field, and Convert runs convertImage, which reads that path with
 * ImageIO, asks for a target file through a save dialog, derives the resolution from the chosen
 * filter's description and hands image, path and resolution to TiffWriter. Errors and success are
 * reported in message boxes while the dialog stays open, so several files can be converted in turn
 * until Close disposes it.
 */
package gui.dog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import gui.FolderFileFilter;
import gui.MultiExtensionFileFilter;
import gui.TiffWriter;

/**
 * Image Convert Dialog for user to selet a image and produce a import format image for the diagram
 *
 */
class ImageConvertDialog extends JDialog {

    /**
     * Constructor of the ImageConvertDialog
     *
     * @param parent The parent Frame for this dialog
     * @param modal the modal property of the dialog
     */
    ImageConvertDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Produce the suited format for the project from the source image by calling the TiffWriter class
     *
     */
    private void convertImage() {
        // The path can also be typed in directly; after trimming, a path of only spaces counts as
        // empty and gets the load warning.
        String inputPath = pathField.getText().trim();
        if (!inputPath.equals("")) {
            try {
                BufferedImage image = ImageIO.read(new File(inputPath));
                // A file that no installed reader decodes gives null, reported the same way.
                if (image == null) {
                    throw new IOException("no picture in " + inputPath);
                }
                // The four filters share the TIFF extension and differ only in their descriptions,
                // which are the sole carrier of the chosen resolution; a new resolution needs a
                // matching description in the comparisons below.
                JFileChooser fc = new JFileChooser("Image/");
                fc.setAcceptAllFileFilterUsed(false);
                fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 1200dpi)"));
                fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 900dpi)"));
                fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 600dpi)"));
                fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 300dpi)"));

                int returnVal = fc.showSaveDialog(this);
                // Cancelling the save dialog ends convertImage with no message.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    String outputPath = fc.getSelectedFile().getPath();
                    // The extension is compared in upper case: out becomes out.TIFF, out.tiff
                    // stays as typed, and out.tif becomes out.tif.TIFF.
                    if (fc.getFileFilter().getDescription().startsWith("TIFF") && !outputPath.toUpperCase().endsWith(".TIFF")) {
                        outputPath += ".TIFF";
                    }
                    File exportfile = new File(outputPath);
                    // confirm starts at 0, which equals JOptionPane.YES_OPTION, so a new file goes
                    // ahead without a question; for an existing file, No or closing the question
                    // box skips the write silently.
                    int confirm = 0;
                    if(!exportfile.exists()){
                        exportfile.createNewFile();
                    }else{
                        confirm = JOptionPane.showConfirmDialog(null, "Image file already exists.Would you like to overwrite it?", "Warning", JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE, null);
                    }
                    if (confirm == JOptionPane.YES_OPTION) {
                        // The selected filter's description picks 1200, 900, 600 or 300 dpi.
                        if (fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 1200dpi)")) {
                        new TiffWriter(image, outputPath, 1200);
                    }else if (fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 900dpi)")) {
                        new TiffWriter(image, outputPath, 900);
                    } else if (fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 600dpi)")) {
                        new TiffWriter(image, outputPath, 600);
                    } else if (fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 300dpi)")) {
                        new TiffWriter(image, outputPath, 300);
                    }
                        // Reached only when the TiffWriter constructor returned without throwing
                        // IOException.
                        JOptionPane.showMessageDialog(this, "Image export to  " + outputPath + "  successfully !");
                    }
                }
            } catch (IOException ex) {
                // Any IOException, whether from reading the source (also for a source that is no
                // picture), from createNewFile or from TiffWriter, lands here.
                JOptionPane.showMessageDialog(this, "Image file not exist or currupted.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please load a image.", "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeButton;
    private JPanel bottomPanel;
    private JButton convertButton;
    private JTextField pathField;
    private JButton browseButton;
    private JPanel loadPanel;
    // End of variables declaration//GEN-END:variables

    /**
     * Design the GUI components and add actionlisteners
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        loadPanel = new JPanel();
        pathField = new JTextField();
        browseButton = new JButton();
        bottomPanel = new JPanel();
        convertButton = new JButton();
        closeButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Image Format");

        loadPanel.setBorder(BorderFactory.createTitledBorder(null, "Load Image", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        loadPanel.setPreferredSize(new Dimension(320, 60));
        // Default GridBagConstraints place the path field and the >> button side by side, centered
        // in the titled panel.
        loadPanel.setLayout(new GridBagLayout());

        pathField.setPreferredSize(new Dimension(250, 23));
        loadPanel.add(pathField, new GridBagConstraints());

        browseButton.setFont(new Font("Arial", 0, 12)); // NOI18N
        browseButton.setText(">>");
        browseButton.setToolTipText("Load image in JPG/GIF/PNG/TIFF format");
        browseButton.setMaximumSize(new Dimension(147, 23));
        browseButton.setPreferredSize(new Dimension(50, 23));
        browseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onBrowseClicked(evt);
            }
        });
        loadPanel.add(browseButton, new GridBagConstraints());

        getContentPane().add(loadPanel, BorderLayout.CENTER);

        bottomPanel.setPreferredSize(new Dimension(320, 50));
        // With no layout manager, setBounds alone places the buttons: Close at x 10 and Convert at
        // x 210, each 100 by 23 in the 320 wide panel; the size hints set on them do not affect
        // placement.
        bottomPanel.setLayout(null);

        convertButton.setFont(new Font("Arial", 1, 12));
        convertButton.setText("Convert");
        convertButton.setMaximumSize(new Dimension(170, 23));
        convertButton.setMinimumSize(new Dimension(100, 23));
        convertButton.setPreferredSize(new Dimension(100, 23));
        convertButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onConvertClicked(evt);
            }
        });
        bottomPanel.add(convertButton);
        convertButton.setBounds(210, 10, 100, 23);

        closeButton.setFont(new Font("Arial", 1, 12));
        closeButton.setText("Close");
        closeButton.setMaximumSize(new Dimension(165, 23));
        closeButton.setPreferredSize(new Dimension(100, 23));
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onCloseClicked(evt);
            }
        });
        bottomPanel.add(closeButton);
        closeButton.setBounds(10, 10, 100, 23);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        pack();
    }// GEN-END:initComponents

    private void onBrowseClicked(ActionEvent evt) {// GEN-FIRST:event_onBrowseClicked
        // The open dialog starts in Image/ and, with the accept-all filter turned off, offers only
        // the image filter; cancelling leaves the path field as it was.
        JFileChooser fc = new JFileChooser("Image/");
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new MultiExtensionFileFilter("JPG/JPEG/PNG/GIF/TIF/TIFF",
                "JPG/PNG/GIF/TIFF (*.JPG;*.JPEG;*.PNG;*.GIF;*.TIF;*.TIFF)"));
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            pathField.setText(fc.getSelectedFile().getPath());
        }
    }// GEN-LAST:event_onBrowseClicked

    private void onConvertClicked(ActionEvent evt) {// GEN-FIRST:event_onConvertClicked
        convertImage();
    }// GEN-LAST:event_onConvertClicked

    private void onCloseClicked(ActionEvent evt) {// GEN-FIRST:event_onCloseClicked
        dispose();
    }// GEN-LAST:event_onCloseClicked
}// End of the ImageConvertDialog class
