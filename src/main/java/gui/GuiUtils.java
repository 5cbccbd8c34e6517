package gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;

import prediction.MatrixLoader;

/**
 * Helpers shared by the windows of both programs.
 */
public class GuiUtils {

    /**
     * Icon of the program windows, loaded from the bundled picture.
     */
    public static Image appIcon = Toolkit.getDefaultToolkit().getImage(GuiUtils.class.getResource("/gui/image/icon.png"));

    /**
     * Packs the window, centres it on the screen and makes it visible. A modal dialog blocks here
     * until it is closed.
     *
     * @param window the frame or dialog to show
     */
    public static void showWindow(Window window) {
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    /**
     * Replaces the extension of a file name, or adds one when the name has no dot: "a.fasta" with
     * "pub" gives "a.pub", "a" gives "a.pub".
     */
    public static String changeExtension(String fileName, String extension) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return fileName + "." + extension;
        }
        return fileName.substring(0, dot + 1) + extension;
    }

    /**
     * Reads the substitution matrix of a matrix resource.
     *
     * @param matrixResource classpath path of the matrix file, e.g. "/prediction/BLOSUM62.matrix"
     * @return the 24 x 24 matrix
     */
    public static int[][] loadMatrixResource(String matrixResource) {
        return new MatrixLoader().readMatrixResource(matrixResource).getMatrix();
    }
}
