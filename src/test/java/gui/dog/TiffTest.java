/*
 * Checks the image-format dialog opened from the editor, which converts a PNG into a TIFF at each
 * resolution offered. The static dpi helper reads the resolution back from a TIFF file's metadata,
 * and DOGFrameTest uses it for its exports too. The dialog's refusals, for no file and for a file
 * that is not a picture, are checked as well.
 */
package gui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.GuiUtils;
import gui.Ui;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tools > Image Format, and the resolution the TIFF files are written at.
 */
public class TiffTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() {
        Ui.disposeAll();
    }

    /** The X resolution of a TIFF file, checked to equal its Y resolution, in dots per inch. */
    static long dpi(File file) throws Exception {
        // The stream is closed in finally, even when an assertion fails.
        ImageInputStream in = ImageIO.createImageInputStream(file);
        try {
            // The first reader that accepts the stream is used, and its metadata is read as a TIFF
            // directory.
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            TIFFDirectory directory = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
            // Resolutions are stored as rationals, numerator first and denominator second.
            long[] x = directory.getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsRational(0);
            long[] y = directory.getTIFFField(BaselineTIFFTagSet.TAG_Y_RESOLUTION).getAsRational(0);
            assertEquals(BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, directory.getTIFFField(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT).getAsInt(0));
            // Cross-multiplying compares X and Y without dividing: 600/1 and 1200/2 are equal
            // because 600·2 = 1200·1.
            assertEquals(x[0] * y[1], y[0] * x[1]);
            // Integer division gives whole dots per inch, so 600/1 returns 600.
            return x[0] / x[1];
        } finally {
            in.close();
        }
    }

    @Test
    public void imageFormatConvertsAPictureToTiffAtTheChosenResolution() throws Exception {
        File png = new File(tmp.getRoot(), "picture.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        DOGFrame frame = new DOGFrame();
        Ui.edt(() -> GuiUtils.showWindow(frame));
        Ui.later(frame, "onImageFormat", (Object) null);
        ImageConvertDialog dialog = (ImageConvertDialog) DOGFrameTest.dialog(ImageConvertDialog.class);
        Ui.later(dialog, "onConvertClicked", (Object) null);
        // Converting with no path entered is refused with this prompt.
        assertEquals("Please load a image.", Ui.answer("OK"));
        Ui.type(dialog, "pathField", png.getPath());
        int[] resolutions = {300, 600, 900, 1200};
        for (int dpi : resolutions) {
            Ui.later(dialog, "onConvertClicked", (Object) null);
            // The filter names the resolution, and the base name gets .TIFF appended.
            Ui.choose(new File(tmp.getRoot(), "out" + dpi), "TIFF (*.TIFF " + dpi + "dpi)");
            assertTrue(Ui.answer("OK").contains("successfully"));
            File tiff = new File(tmp.getRoot(), "out" + dpi + ".TIFF");
            assertEquals(dpi, dpi(tiff));
            // The source's 40-pixel width survives the conversion.
            assertEquals(40, ImageIO.read(tiff).getWidth());
        }
        // A file that is no picture gets the dialog's error message before any output is chosen.
        File text = tmp.newFile("notes.txt");
        java.nio.file.Files.writeString(text.toPath(), "not a picture");
        Ui.type(dialog, "pathField", text.getPath());
        Ui.later(dialog, "onConvertClicked", (Object) null);
        assertEquals("Image file not exist or currupted.", Ui.answer("OK"));
    }
}
