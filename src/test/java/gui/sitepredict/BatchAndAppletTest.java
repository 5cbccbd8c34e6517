/*
 * Runs the batch predictor dialog through its refusals, through a successful run over two FASTA
 * files, and through a file removal during a long run. It then checks that the prediction applet,
 * hosted in a frame, produces a result table as the frame does. Input files and the export folder
 * are set by writing the dialog's private fields on the event thread, so no file chooser is
 * involved. Results are read from the written .pub files and from the dialog's result list model.
 */
package gui.sitepredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The batch predictor on its own and the prediction applet as the applet host starts it.
 */
public class BatchAndAppletTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() {
        Ui.disposeAll();
    }

    @Test
    public void batchWritesOnePubFilePerInputAndReportsEntriesWithoutSequence() throws Exception {
        BatchDialog.main(new String[0]);
        BatchDialog dialog = (BatchDialog) Ui.window(w -> w instanceof BatchDialog);
        Ui.later(dialog, "submit", (Object) null);
        // Having no files is checked before the export folder.
        assertTrue(Ui.answer("OK").startsWith("Please choose one or more sequence files"));

        File one = tmp.newFile("one.fasta");
        File two = tmp.newFile("two");
        // one.fasta holds FrameTest.TWO's first and second sequences without the empty entry; two
        // holds one sequence followed by a label with no sequence.
        Files.writeString(one.toPath(), FrameTest.TWO.replace(">empty\n", ""));
        Files.writeString(two.toPath(), ">alone\nMKKLLPTAAAGLLLLAAQPAMA\n>nothing\n");
        // The files go straight into the dialog's private list, skipping the chooser.
        Ui.edt(() -> {
            ((LinkedList) Ui.get(dialog, "selectedFiles")).add(one);
            ((LinkedList) Ui.get(dialog, "selectedFiles")).add(two);
        });
        Ui.later(dialog, "submit", (Object) null);
        // With files chosen but the folder field empty, the folder is asked for next.
        assertTrue(Ui.answer("OK").startsWith("Please choose a prediction export folder"));

        File out = tmp.newFolder("out");
        // A folder that does not exist can't take the files, and the user is told.
        Ui.edt(() -> ((JTextField) Ui.get(dialog, "exportFolderField")).setText(new File(out, "missing").getPath()));
        Ui.later(dialog, "submit", (Object) null);
        assertTrue(Ui.answer("OK").startsWith("Batch Predict failed"));
        Ui.edt(() -> ((JTextField) Ui.get(dialog, "exportFolderField")).setText(out.getPath()));
        Ui.later(dialog, "submit", (Object) null);
        String message = Ui.answer("OK");
        // The finishing message names the entry with no sequence and says it does not fit the
        // FASTA format.
        assertTrue(message, message.contains("nothing") && message.contains("not fit the FASTA format"));
        // Each output takes its input's base name with .pub: one.fasta gives one.pub, and two
        // gives two.pub.
        List<String> first = Files.readAllLines(new File(out, "one.pub").toPath());
        // A .pub file starts with the column header, followed by a label line for each sequence.
        assertEquals("Position\tPeptide\tScore\tCutoff", first.get(0));
        assertEquals(">first", first.get(1));
        assertTrue(first.contains(">second"));
        List<String> second = Files.readAllLines(new File(out, "two.pub").toPath());
        // two.pub ends with this line.
        assertEquals("no site was predicted", second.get(second.size() - 1));
        // The result list names the written files.
        javax.swing.ListModel list = (javax.swing.ListModel) Ui.get(dialog, "resultFileModel");
        assertEquals(new File(out, "one.pub").getPath(), list.getElementAt(0));
        assertEquals(new File(out, "two.pub").getPath(), list.getElementAt(1));

        // Removing a file while a batch runs leaves that batch's files as they were.
        File many = tmp.newFile("many.fasta");
        // Four hundred copies of a sequence make the run long enough to act on while it is still
        // in progress.
        Files.writeString(many.toPath(), ">m\nMKKLLPTAAAGLLLLAAQPAMAKKLLPTAAAGLLLLAAQPAMAKK\n".repeat(400));
        // clearAll runs first, so the result list afterwards counts only this batch.
        Ui.call(dialog, "clearAll", (Object) null);
        Ui.edt(() -> {
            for (File file : new File[]{many, one}) {
                ((LinkedList) Ui.get(dialog, "selectedFiles")).add(file);
                ((javax.swing.DefaultListModel) Ui.get(dialog, "sequenceFileModel")).addElement(file.getPath());
            }
            ((JTextField) Ui.get(dialog, "exportFolderField")).setText(out.getPath());
        });
        Ui.later(dialog, "submit", (Object) null);
        gui.ProgressDialog progress = (gui.ProgressDialog) Ui.window(w -> w instanceof gui.ProgressDialog);
        // Waits until the run has made progress, then removes one.fasta, the second entry, from
        // the input list.
        Ui.waitUntil(() -> progress.getProgress() > 0);
        Ui.edt(() -> ((javax.swing.JList) Ui.get(dialog, "sequenceFileList")).setSelectedIndex(1));
        Ui.call(dialog, "removeSelectedFile", (Object) null);
        assertEquals("Batch Predict Completed. ", Ui.answer("OK"));
        // Both files of the batch were written, even though one.fasta left the input list mid-run.
        assertEquals(2, list.getSize());
    }

    @Test
    public void predictionAppletPredictsAsTheFrameDoes() throws Exception {
        PredictionApplet applet = new PredictionApplet();
        Ui.host(applet);
        // The example fills the sequence box, so submit has input.
        Ui.call(applet, "onExampleClicked", (Object) null);
        Object before = Ui.get(applet, "resultTable");
        // Two quick clicks start one run; Submit and Clear wait until it ends.
        javax.swing.JButton submit = (javax.swing.JButton) Ui.get(applet, "submitButton");
        javax.swing.JButton clear = (javax.swing.JButton) Ui.get(applet, "clearButton");
        boolean[] enabled = new boolean[2];
        // Both clicks run in one event-thread task, so the second comes before the run ends.
        // doClick on a disabled button fires no action, so only one run starts.
        Ui.edt(() -> {
            submit.doClick();
            enabled[0] = submit.isEnabled();
            enabled[1] = clear.isEnabled();
            submit.doClick();
        });
        assertTrue(!enabled[0] && !enabled[1]);
        // Polls until the table object is replaced and Clear is enabled again, which marks the end
        // of the run.
        Ui.waitUntil(() -> Ui.get(applet, "resultTable") != before && clear.isEnabled());
        JTable table = (JTable) Ui.get(applet, "resultTable");
        assertTrue(table.getRowCount() > 0);

        Ui.edt(() -> ((javax.swing.JTextPane) Ui.get(applet, "sequenceInput")).setText(FrameTest.TWO));
        Object single = Ui.get(applet, "resultTable");
        Ui.call(applet, "onSubmitClicked", (Object) null);
        Ui.waitUntil(() -> Ui.get(applet, "resultTable") != single);
        // With several sequences, the first row is the first sequence's label.
        assertEquals(">first", ((JTable) Ui.get(applet, "resultTable")).getValueAt(0, 0));
    }
}
