/*
 * Shows a borderless, always-on-top strip holding one percentage bar, which callers update through
 * setProgress or through the public progressBar field.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog {

    JPanel progressPanel = new JPanel();
    public JProgressBar progressBar = new JProgressBar();

    BorderLayout borderLayout = new BorderLayout();
    FlowLayout flowLayout = new FlowLayout();

    /**
     * Any exception during setup is printed and swallowed, so construction still returns; the
     * dialog is neither packed nor shown here.
     */
    public ProgressDialog() {
        try {
            getContentPane().setLayout(borderLayout);
            progressPanel.setLayout(flowLayout);

            progressBar.setStringPainted(true);
            progressBar.setForeground(new Color(39, 125, 255));
            progressBar.setBorder(BorderFactory.createLineBorder(Color.black));
            progressBar.setPreferredSize(new Dimension(490, 16));

            progressPanel.setBackground(new Color(85, 202, 240));
            progressPanel.add(progressBar, null);

            getContentPane().add(progressPanel, BorderLayout.CENTER);

            progressPanel.setPreferredSize(new Dimension(500, 25));

            setUndecorated(true);
            setAlwaysOnTop(true);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Values above 100 become 100, and the cast drops the fraction, so 42.7 shows 42 and 150 shows
     * 100. The bar's default 0 to 100 model clamps negative values to 0.
     */
    public void setProgress(double progressPercent){
        if(progressPercent > 100)
            progressPercent = 100;
        progressBar.setValue((int) progressPercent);
    }

    public int getProgress(){
        return progressBar.getValue();
    }
}
