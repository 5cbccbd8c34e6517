/*
 * Panel that loads an image resource, found relative to the InfoDialog class, through the default
 * Toolkit. It paints the image unscaled at the top-left corner and asks layouts for a fixed 550 by
 * 414 size.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

class ImagePanel extends JPanel {

    BorderLayout layout = new BorderLayout();
    private Image image;

    ImagePanel(String imagePath) {
        try {
            this.setLayout(layout);
            image = Toolkit.getDefaultToolkit().getImage(InfoDialog.class.getResource(imagePath));
            this.setPreferredSize(new Dimension(550, 414));
            this.repaint();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        // The superclass paint clears the background before the image is drawn over it.
        super.paintComponent(g);
        int iw = image.getWidth(this);
        int ih = image.getHeight(this);
        g.drawImage(image, 0, 0, null);
    }

}
