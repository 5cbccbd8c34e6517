/*
 * Drives the site predictor window. Each test opens a fresh Frame, fills the sequence box and runs
 * predictions through submit. It then checks the result table, exports, the clipboard,
 * visualisation and the help and tools menus. The result table only appears after onSubmit
 * returns, so submit detects the end of a run by a replaced table object and a re-enabled Submit
 * button.
 */
package gui.sitepredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.GuiUtils;
import gui.ResultTable;
import gui.Ui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The site predictor's jobs, driven through its own window.
 */
public class FrameTest {

    /**
     * Two sequences and a label with no sequence, covering per-sequence labels and the empty case;
     * the batch test uses it too.
     */
    static final String TWO = ">first\nMATTLPVQRHPRSLFPEFSELFAAFPSFAGLRPTFDTRLMRLEDEMKEGRYEVRAELPGV\n"
            + ">second\nDPDKDVDIMVRDGQLTIKAERTEQKDFDGRSEFAYGSFVRTVSLPVGADEDDIKATYDKG\n>empty\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Frame frame;

    @Before
    public void open() {
        Ui.edt(() -> {
            frame = new Frame();
            GuiUtils.showWindow(frame);
        });
    }

    @After
    public void close() {
        Ui.disposeAll();
    }

    /**
     * The old table object is kept because a finished run installs a new one, so an identity
     * comparison tells old results from new.
     */
    private JTable submit(String radio) {
        Object before = Ui.get(frame, "resultTable");
        Ui.edt(() -> ((JRadioButton) Ui.get(frame, radio)).setSelected(true));
        Ui.call(frame, "onSubmit", (Object) null);
        // Both conditions are awaited: the new table, and Submit enabled again so the next run can
        // start.
        Ui.waitUntil(() -> Ui.get(frame, "resultTable") != before && ((JButton) Ui.get(frame, "submitButton")).isEnabled());
        return (JTable) Ui.get(frame, "resultTable");
    }

    private void setText(String text) {
        Ui.edt(() -> ((JTextPane) Ui.get(frame, "sequenceText")).setText(text));
    }

    @Test
    public void exampleAtEachThresholdKeepsScoresAtOrAboveTheCutoffInThresholdOrder() {
        Ui.call(frame, "onExample", (Object) null);
        int previous = 0;
        for (String radio : new String[]{"highRadio", "mediumRadio", "lowRadio", "allRadio"}) {
            JTable table = submit(radio);
            assertTrue(table instanceof ResultTable);
            // Each looser threshold, from high through all, must add rows.
            assertTrue(radio, table.getRowCount() > previous);
            for (int row = 0; row < table.getRowCount(); row++) {
                // The "0" prefix lets an empty cell parse as 0: "0" + "" is "0", and "0" + "0.5"
                // is "00.5", which parses as 0.5.
                assertTrue(Double.parseDouble("0" + table.getValueAt(row, 2)) >= Double.parseDouble("0" + table.getValueAt(row, 3)));
                // Every peptide has K as its eighth character.
                assertEquals('K', String.valueOf(table.getValueAt(row, 1)).charAt(7));
            }
            previous = table.getRowCount();
        }
        // All keeps every K of the example sequence.
        assertEquals(8, previous);
    }

    @Test
    public void severalSequencesGetALabelRowEachAndTheProgressDialogCloses() {
        setText(TWO);
        JTable table = submit("allRadio");
        int labels = 0;
        for (int row = 0; row < table.getRowCount(); row++) {
            // Label rows carry the > name in the first column and an empty peptide.
            if (String.valueOf(table.getValueAt(row, 0)).startsWith(">")) {
                labels++;
                assertEquals("", table.getValueAt(row, 1));
            }
        }
        // Three labels: one each for first, second and the empty entry.
        assertEquals(3, labels);
        // A label row is painted as one cell across the row, in the label colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(table.getWidth(), table.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        Ui.edt(() -> {
            java.awt.Graphics g = image.getGraphics();
            g.setClip(0, 0, table.getWidth(), table.getHeight());
            table.paint(g);
        });
        javax.swing.table.TableColumnModel columns = table.getColumnModel();
        // x is the middle of the third column, and the first row is a label row.
        int x = columns.getColumn(0).getWidth() + columns.getColumn(1).getWidth() + columns.getColumn(2).getWidth() / 2;
        assertEquals(new java.awt.Color(211, 218, 226).getRGB(), image.getRGB(x, table.getRowHeight() / 2));
        assertEquals(2, ((List) Ui.get(frame, "fastaResults")).size());
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            // No progress dialog is left showing after the run.
            assertTrue(!(w instanceof gui.ProgressDialog) || !w.isShowing());
        }
    }

    @Test
    public void exportWritesTheResultLayoutFromTheMenuAndThePopup() throws Exception {
        Ui.later(frame, "onExportMenu", (Object) null);
        // Export before any prediction is refused.
        assertTrue(Ui.answer("OK").startsWith("Please predict first"));
        Ui.call(frame, "onExample", (Object) null);
        JTable table = submit("highRadio");
        File menu = new File(tmp.getRoot(), "menu.txt");
        File popup = new File(tmp.getRoot(), "popup.txt");
        Ui.later(frame, "onExportMenu", (Object) null);
        Ui.choose(menu, null);
        assertTrue(Ui.answer("OK").contains("successfully"));
        Ui.later(frame, "onExportPopup", (Object) null);
        Ui.choose(popup, null);
        assertTrue(Ui.answer("OK").contains("successfully"));
        List<String> lines = Files.readAllLines(menu.toPath());
        assertEquals("Position\tPeptide\tScore\tCutoff", lines.get(0));
        assertEquals(table.getRowCount() + 1, lines.size());
        // Cutting at the second-to-last tab drops score and cutoff. For "12\tABC\t0.8\t0.5" the
        // inner lastIndexOf finds the tab before 0.5 and the outer one finds the tab before 0.8,
        // leaving "12\tABC".
        assertEquals(table.getValueAt(0, 0) + "\t" + table.getValueAt(0, 1), lines.get(1).substring(0, lines.get(1).lastIndexOf('\t', lines.get(1).lastIndexOf('\t') - 1)));
        // The menu and the popup write identical files.
        assertEquals(lines, Files.readAllLines(popup.toPath()));
        // OK at the overwrite prompt replaces the earlier export with the current table.
        JTable all = submit("allRadio");
        for (String handler : new String[]{"onExportMenu", "onExportPopup"}) {
            Ui.later(frame, handler, (Object) null);
            Ui.choose(handler.equals("onExportMenu") ? menu : popup, null);
            // The first OK accepts the overwrite, and the second acknowledges the success.
            assertTrue(Ui.answer("OK").contains("already exists"));
            assertTrue(Ui.answer("OK").contains("successfully"));
        }
        // Both files now hold the rows of the larger all-threshold table.
        assertEquals(all.getRowCount() + 1, Files.readAllLines(menu.toPath()).size());
        assertEquals(all.getRowCount() + 1, Files.readAllLines(popup.toPath()).size());
        // A folder that does not exist can't take the file, and the user is told.
        Ui.later(frame, "onExportMenu", (Object) null);
        Ui.choose(new File(tmp.getRoot(), "missing/menu.txt"), null);
        assertTrue(Ui.answer("OK").startsWith("Result export failed"));
    }

    @Test
    public void copiesResultRowsAndEditsTheSequenceBox() throws Exception {
        Ui.call(frame, "onExample", (Object) null);
        JTable table = submit("mediumRadio");
        Ui.call(frame, "onSelectAllResults", (Object) null);
        Ui.call(frame, "onCopySelected", (Object) null);
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // All rows were selected, and each is copied as one line.
        assertEquals(table.getRowCount(), copied.split("\n").length);
        // Up to its second tab, the copied text is row 0's position and peptide.
        assertEquals(table.getValueAt(0, 0) + "\t" + table.getValueAt(0, 1), copied.substring(0, copied.indexOf('\t', copied.indexOf('\t') + 1)));

        JTextPane text = (JTextPane) Ui.get(frame, "sequenceText");
        setText(">a\nKKK");
        Ui.call(frame, "onSelectAllText", (Object) null);
        assertEquals(">a\nKKK", text.getSelectedText());
        Ui.call(frame, "onCopy", (Object) null);
        Ui.call(frame, "onPaste", (Object) null);
        // Copy then paste leaves the text doubled, with the copy placed after the original.
        assertEquals(">a\nKKK>a\nKKK", text.getText());
    }

    @Test
    public void visualizeOpensTheEditorForOneSequenceAndWritesFilesForSeveral() {
        Ui.call(frame, "onExample", (Object) null);
        JTable table = submit("lowRadio");
        Ui.call(frame, "onVisualize", (Object) null);
        // With one sequence, Visualize opens the editor directly.
        JFrame editor = (JFrame) Ui.window(w -> w instanceof gui.dog.DOGFrame);
        // The protein, the name note and one site per predicted position.
        assertEquals(2 + table.getRowCount(), ((javax.swing.ListModel) Ui.get(editor, "componentListModel")).getSize());

        setText(TWO);
        submit("allRadio");
        Ui.later(frame, "onVisualize", (Object) null);
        // With several sequences a folder is chosen instead, and an image and a project are
        // written for each sequence, named after its label.
        Ui.choose(tmp.getRoot(), null);
        assertEquals("Visualize results complete.", Ui.answer("OK"));
        for (String name : new String[]{"first", "second"}) {
            assertTrue(new File(tmp.getRoot(), name + ".tiff").length() > 0);
            assertTrue(new File(tmp.getRoot(), name + ".xml").length() > 0);
        }
    }

    @Test
    public void helpMenuOpensItsDialogsAndTheCitationLinkOpensTheBrowser() throws Exception {
        Ui.later(frame, "onAcknowledgement", (Object) null);
        JDialog ack = (JDialog) Ui.window(w -> w instanceof gui.AcknowledgementDialog);
        assertTrue(Ui.find(ack, JTable.class, t -> true).getRowCount() > 0);
        ack.dispose();

        Ui.later(frame, "onCitation", (Object) null);
        JDialog citation = (JDialog) Ui.window(w -> w instanceof gui.CitationDialog);
        JEditorPane page = Ui.find(citation, JEditorPane.class, p -> true);
        Ui.waitUntil(() -> page.getText().contains("http://pup.labtools.example"));
        // The environment variable XDG_OPEN_LOG names the file where the opened address is
        // recorded. Deleting it first means any content afterwards comes from this click.
        File opened = new File(System.getenv("XDG_OPEN_LOG"));
        opened.delete();
        // An ACTIVATED hyperlink event is what a click on the link delivers.
        Ui.edt(() -> page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, url("http://pup.labtools.example"))));
        Ui.waitUntil(() -> opened.length() > 0);
        assertEquals("http://pup.labtools.example", Files.readAllLines(opened.toPath()).get(0));
        citation.dispose();

        Ui.later(frame, "onContact", (Object) null);
        JDialog contact = (JDialog) Ui.window(w -> w instanceof gui.ContactDialog);
        assertTrue(Ui.find(contact, JTextArea.class, t -> true).getText().contains("EMail"));
        contact.dispose();

        gui.ContactDialog.main(new String[0]);
        // Started by its own main, the contact dialog is not owned by the frame.
        Ui.window(w -> w instanceof gui.ContactDialog && w.getOwner() != frame).dispose();

        Ui.later(frame, "onAbout", (Object) null);
        JDialog about = (JDialog) Ui.window(w -> w instanceof gui.InfoDialog);
        JTabbedPane tabs = Ui.find(about, JTabbedPane.class, t -> true);
        // About opens on the predictor's own tab.
        assertEquals("PUP", tabs.getTitleAt(tabs.getSelectedIndex()));
        about.dispose();

        // System.out is swapped so that what onCheckUpdate prints can be captured, and it is
        // restored in finally even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Ui.call(frame, "onCheckUpdate", (Object) null);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("304"));
    }

    /**
     * Wraps the checked exception so the URL can be built inside an event-thread lambda.
     */
    private static java.net.URL url(String address) {
        try {
            return new java.net.URL(address);
        } catch (java.net.MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void toolsMenuOpensTheBatchPredictorAndTheEditor() {
        // Each tools item opens its window: the batch predictor, and then the editor.
        Ui.later(frame, "onBatchPredictor", (Object) null);
        Ui.window(w -> w instanceof BatchDialog).dispose();
        Ui.call(frame, "onDomainGraph", (Object) null);
        Ui.window(w -> w instanceof gui.dog.DOGFrame);
    }

    @Test
    public void clearEmptiesTheBoxAndTheTableAndSubmitAsksForASequence() {
        Ui.call(frame, "onExample", (Object) null);
        submit("allRadio");
        Ui.call(frame, "onClear", (Object) null);
        JTable table = (JTable) Ui.get(frame, "resultTable");
        assertEquals("", ((JTextPane) Ui.get(frame, "sequenceText")).getText());
        // After Clear, the result table is a plain JTable again, and its first cell is null.
        assertTrue(!(table instanceof ResultTable));
        assertEquals(null, table.getValueAt(0, 0));
        assertEquals(0, ((List) Ui.get(frame, "results")).size());

        Ui.later(frame, "onSubmit", (Object) null);
        // An empty box makes submit ask for a sequence.
        assertTrue(Ui.answer("OK").startsWith("Please enter the sequence first"));
    }
}
