/*
 * Tests the prediction package with JUnit 4: matrix files, positive-set building, candidate
 * windows, site files, FASTA reading and the alignment scorers. Two helpers support the tests.
 * printed captures what a main method writes to standard output. peptides turns a list of Peptide
 * objects into "position:window" tokens, so a whole list can be checked against one string. The
 * TemporaryFolder rule gives every test its own scratch folder for the files it writes.
 */
package prediction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.LinkedList;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The public calls of the prediction package and the rules they rest on.
 */
public class PredictionTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so a file written by
     * one test is never seen by another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Swaps System.out for a print stream backed by a buffer, runs the main, and returns what it
     * printed. The finally block puts the real stream back even if the main throws, so later tests
     * still print to the console.
     */
    private static String printed(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /**
     * The raw list is cast element by element, so anything that is not a Peptide throws
     * ClassCastException. For windows *KA at 1 and SK* at 5 the result is "1:*KA 5:SK*". trim
     * drops the trailing space, and an empty list gives an empty string.
     */
    private static String peptides(LinkedList list) {
        StringBuffer sb = new StringBuffer();
        for (Object p : list) {
            sb.append(((Peptide) p).getPosition()).append(':').append(((Peptide) p).getPeptide()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void matrixFilesReadFromResourceAndWriteAndReadBack() {
        PredictionConfig config = new MatrixLoader().readMatrixResource("/gui/pup/ClusterA.matrix");
        assertEquals("K", config.getCode());
        // Fifteen weights match a window of 7 residues upstream, the site itself and 7 downstream,
        // since 7 + 1 + 7 = 15.
        assertEquals(15, config.getWeights().length);
        assertEquals(4, config.getMatrix()[0][0]);
        assertTrue(config.getHigh() > config.getMedium() && config.getMedium() > config.getLow() && config.getLow() > 0);
        File file = new File(tmp.getRoot(), "copy.matrix");
        // A weight is changed before writing to test the writer's precision: the copy keeps four
        // decimal places, so 0.12345 reads back as 0.1235.
        config.getWeights()[3] = 0.12345;
        new MatrixLoader().writeMatrix(config, file.getPath());
        PredictionConfig copy = new MatrixLoader().readMatrix(file);
        assertEquals(config.getCode(), copy.getCode());
        assertEquals(7, copy.getUp());
        assertEquals(7, copy.getDown());
        assertEquals(1, copy.getCluster());
        assertEquals(config.getHigh(), copy.getHigh(), 1e-9);
        assertEquals(config.getMedium(), copy.getMedium(), 1e-9);
        assertEquals(config.getLow(), copy.getLow(), 1e-9);
        assertEquals(config.getSensitivity(), copy.getSensitivity(), 1e-9);
        assertEquals(config.getSpecificity(), copy.getSpecificity(), 1e-9);
        assertEquals(0.1235, copy.getWeights()[3], 1e-9);
        // Every one of the 24 matrix rows must survive the write and read unchanged.
        for (int i = 0; i < 24; i++) {
            assertArrayEquals(config.getMatrix()[i], copy.getMatrix()[i]);
        }
        // A folder that does not exist cannot take the file, and the user is told.
        java.awt.EventQueue.invokeLater(() -> new MatrixLoader().writeMatrix(config, new File(tmp.getRoot(), "missing/copy.matrix").getPath()));
        assertEquals("Matrix save failed .", gui.Ui.answer("OK"));
    }

    @Test
    public void positiveSetsByClusterKinaseAllWindowsAndMotif() throws Exception {
        PositiveSetBuilder resource = new PositiveSetBuilder("K", 31, "/gui/pup/peptide");
        // The first peptide is 11 residues long with its site at index 7, which fits 7 residues
        // upstream, the site and 3 downstream. Asking for cluster 3 instead yields nothing.
        LinkedList cluster = resource.selectByCluster(7, 3, 1);
        assertEquals(14, cluster.size());
        assertEquals(18, resource.selectAllWindows(7, 7).size());
        Peptide first = (Peptide) cluster.getFirst();
        assertEquals(7, first.getPosition());
        assertEquals("PDRFFPEKPGE", first.getPeptide());
        assertEquals(0, resource.selectByCluster(7, 7, 3).size());

        File data = tmp.newFile("kinase.txt");
        // Each line holds a window, a tab and a "; "-separated kinase list. The blank line is
        // skipped. AAKAA is dropped because K is not among the site residues "ST".
        Files.writeString(data.toPath(), "AASAA\tPKA; CK2\nAATAA\tPKC\n\nAAKAA\tPKA\nCCSDD\tCK2\n");
        // Windows of one residue each side; the stored position is the site's index in the window.
        assertEquals("1:ASA", peptides(new PositiveSetBuilder("ST", 3, 1, 1, data).selectByKinase("PKA")));
        assertEquals("1:ASA 1:CSD", peptides(new PositiveSetBuilder("ST", 3, 1, 1, data).selectByKinase("CK2")));
        assertEquals("1:ASA 1:ATA 1:CSD", peptides(new PositiveSetBuilder("ST", 3, 1, 1, data).readWindowsFromStream()));
        assertEquals("1:ASA 1:ATA 1:CSD", peptides(new PositiveSetBuilder("ST", 3, data).selectAllWindows(1, 1)));
        // X acts as a wildcard. true keeps the windows that match the motif and false keeps the
        // rest, so the two results together cover all three windows.
        assertEquals("1:CSD", peptides(new PositiveSetBuilder("ST", 3, 1, 1, data).filterByMotifs("XSD", true)));
        assertEquals("1:ASA 1:ATA", peptides(new PositiveSetBuilder("ST", 3, 1, 1, data).filterByMotifs("XSD", false)));
    }

    @Test
    public void candidateWindowsOfASequenceWithPaddingAtBothEnds() {
        // The position is 1-based and missing residues become '*'. For "AC" at 1 with two residues
        // on each side this gives two pads, A, C, and one pad.
        assertEquals("**AC*", PeptideWindows.extractWindow("AC", 1, 2, 2));
        assertEquals("**ACD", PeptideWindows.extractWindow("ACDEF", 1, 2, 2));
        assertEquals("DEF**", PeptideWindows.extractWindow("ACDEF", 5, 2, 2));
        assertEquals("ACDEF", PeptideWindows.extractWindow("ACDEF", 3, 2, 2));
        // K occurs at positions 1, 3 and 5 of KAKSK, so there are three candidate windows.
        NegativePeptideFinder finder = new NegativePeptideFinder("KAKSK", "K", 1, 1);
        assertEquals("1:*KA 3:AKS 5:SK*", peptides(finder.extractAllWindows()));
        // Passing a site position leaves that site's window out, the same result as excluding it
        // by list below.
        assertEquals("1:*KA 5:SK*", peptides(finder.negativeWindows(3)));
        LinkedList excluded = new LinkedList();
        excluded.add(3);
        assertEquals("1:*KA 5:SK*", peptides(finder.windowsExcluding(excluded)));
        assertEquals("SK*", finder.windowAt(5));
        // Grouped by residue in the order given; X also matches the '*' padding.
        assertEquals("3:AKS 5:SK*", peptides(new NegativePeptideFinder("SAKSK", "KS", 1, 1).scanMotifs("XKX", true)));
        // With false, only the S windows whose centre is not K remain: *SA at 1 and KSK at 4.
        assertEquals("1:*SA 4:KSK", peptides(new NegativePeptideFinder("SAKSK", "KS", 1, 1).scanMotifs("XKX", false)));
    }

    @Test
    public void siteFilesGiveSitesAndPositiveAndNegativePeptides() throws Exception {
        File fr = tmp.newFile("sites.fr");
        // Each entry has a header of the form ">name", a tab and comma-separated 1-based sites,
        // followed by its sequence. Both entries name the same protein.
        Files.writeString(fr.toPath(), ">P1\t2,4,5,6\nASTSYS\n>P1\t4\nASTSYS\n");
        FastaRReader reader = new FastaRReader("ST", 1, 2, fr);
        // Position 5 holds Y, which is not in the code, so it is left out; the last residue, 6, is kept.
        assertEquals(4, reader.getSites().size());
        assertEquals("P1", ((PhosphorylationSite) reader.getSites().getFirst()).getName());
        // Windows take one residue upstream and two downstream. Site 2 gives ASTS, and site 6 runs
        // off the end, so it gives YS**.
        assertEquals("2:ASTS 4:TSYS 6:YS** 4:TSYS", peptides(reader.positivePeptides()));
        // Every S and T of P1 but the first site, then the windows of the later sites are taken out.
        assertEquals("3:STSY", peptides(reader.negativePeptides()));
    }

    @Test
    public void fastaReaderSplitsEntriesAndKeepsAHeaderWithoutSequence() throws Exception {
        // Lines before the first header are ignored. Sequence lines are uppercased, stripped of
        // spaces and joined, so "mk lv" and "AA" become MKLVAA. The header keeps its '>' and its
        // description.
        JTextArea text = new JTextArea("ignored line\n>one desc\nmk lv\nAA\n>two\n\n>three\nQQ\n");
        LinkedList entries = new FastaReader(text).readEntries();
        assertEquals(3, entries.size());
        assertEquals(">one desc", ((FastaEntry) entries.get(0)).getName());
        assertEquals("MKLVAA", ((FastaEntry) entries.get(0)).getSequence());
        assertNull(((FastaEntry) entries.get(1)).getSequence());
        assertEquals("QQ", ((FastaEntry) entries.get(2)).getSequence());
        File file = tmp.newFile("a.fasta");
        Files.writeString(file.toPath(), ">x\nAC\n");
        assertEquals("AC", ((FastaEntry) new FastaReader(file).readEntries().getFirst()).getSequence());
        // A missing file gives an empty list rather than an exception.
        assertTrue(new FastaReader(new File(tmp.getRoot(), "missing")).readEntries().isEmpty());
    }

    @Test
    public void alignmentMainsPrintTheirResults() {
        assertEquals("0.9166666666666666", printed(() -> Similarity.main(null)).trim());
        String table = printed(() -> NeedlemanWunsch.main(null));
        // Splitting on runs of newlines keeps blank lines from producing empty rows.
        String[] rows = table.split("\n+");
        // The first row and the first column hold the gap runs.
        assertTrue(table.startsWith("0\t-4\t-8\t"));
        // Gap costs build up by -4 at each step, so the first column reads 0, -4, -8.
        assertTrue(rows[1].startsWith("-4\t") && rows[2].startsWith("-8\t"));
        String local = printed(() -> SmithWaterman.main(null));
        String[] lines = local.trim().split("\n");
        // The first printed line is the local score of LDSCH against GESLCK under BLOSUM62 with a
        // gap of -4. The last two lines are the aligned strings, which must be the same length.
        assertEquals(String.valueOf(new SmithWaterman(gui.GuiUtils.loadMatrixResource("/prediction/BLOSUM62.matrix"), -4).score("LDSCH", "GESLCK")), lines[0]);
        assertEquals(lines[lines.length - 2].length(), lines[lines.length - 1].length());
    }

    @Test
    public void scorersFollowTheirAlignmentRules() {
        int[][] blosum = gui.GuiUtils.loadMatrixResource("/prediction/BLOSUM62.matrix");
        // W-W scores 11 and C-C 9; a mismatching tail is dropped by the local alignment.
        SmithWaterman local = new SmithWaterman(blosum, -4);
        assertEquals(20, local.score("WCAAA", "WCPPP"));
        assertArrayEquals(new String[]{"WC", "WC"}, local.getAlignments());
        // A gap is kept where it pays: W-W and C-C around one gap of -4.
        assertEquals(16, local.score("WAC", "WC"));
        assertArrayEquals(new String[]{"WAC", "W-C"}, local.getAlignments());
        assertEquals(16, new NeedlemanWunsch(blosum, -4).score("WAC", "WC"));
        assertEquals(0, new NeedlemanWunsch(blosum, -4).score("W", "GGGGGG"));
        assertEquals(20, new UngappedScorer(blosum).score("WC", "WC"));
        // Each pair score is multiplied by its weight: 11 × 2 + 9 × 0.5 = 26.5.
        assertEquals(26.5, new UngappedScorer(blosum).weightedScore("WC", "WC", new double[]{2, 0.5}), 1e-9);
        // Both W-G pairs score negative under BLOSUM62, yet the expected score is 0, so a negative
        // ungapped total comes back as zero.
        assertEquals(0, new UngappedScorer(blosum).score("WW", "GG"));
        // Sequences of different lengths give -1 instead of a similarity.
        assertEquals(-1, new Similarity(blosum).similarity("A", "AA"), 0);
    }
}
