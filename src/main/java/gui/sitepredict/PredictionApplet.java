/*
 * Predicts sites in protein sequences typed in FASTA format: each residue window is scored against
 * the cluster A matrix at a chosen threshold, and the hits are listed in a table. The constructor
 * loads the matrix, and init then builds the Swing layout on the event thread. Submit reads the
 * selected threshold, disables Submit and Clear, and starts a PredictionThread. That worker fills
 * the shared results list with one ClusterPredictor scan per entry, then passes table building
 * back to the event thread with invokeLater. Clear and the split-pane divider listener reset or
 * resize the table.
 */
package gui.sitepredict;

import gui.CellRenderer;
import gui.GuiUtils;
import gui.PeptideRenderer;
import gui.ProgressDialog;
import gui.ResultTable;
import gui.ResultTableModel;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import prediction.FastaEntry;
import prediction.FastaReader;
import prediction.MatrixLoader;
import prediction.PredictionConfig;
import prediction.ScoredPeptide;
import prediction.SiteRecord;

public class PredictionApplet extends JApplet {
    // column names for the result table
    private String[] columnNames = {"Position", "Peptide", "Score", "Cutoff"};

    /**
     * Width of each table row array, one more than columnNames; index 4 holds the getKinase()
     * value of a site row.
     */
    private final int columnCount = 5;

    // row height for the result
    private final int rowHeight = 16;
    private final int minRowHeight = 16;

    // the data for result table
    private String[][] tableData = new String[16][columnCount];

    // store the results of predicted sites
    private LinkedList results = new LinkedList();
    /**
     * Gets one SiteRecord for each entry that has at least one predicted site, built by
     * buildResult; it is cleared at the start of each run.
     */
    private LinkedList resultGroups = new LinkedList();

    // format the score
    private DecimalFormat formatter = new DecimalFormat("#.###");

    /**
     * Passed to ClusterPredictor as the peptide file from which PositiveSetBuilder builds the
     * positive set.
     */
    private final String peptideResourcePath = "/gui/pup/peptide";

    /** matrix configuration for cluster A */
    private PredictionConfig clusterMatrix = null;

    private javax.swing.JRadioButton allButton;
    private javax.swing.ButtonGroup thresholdGroup;
    private javax.swing.JButton clearButton;
    private javax.swing.JPanel consolePanel;
    private javax.swing.JPanel southPanel;
    private javax.swing.JButton exampleButton;
    private javax.swing.JRadioButton highButton;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JScrollPane inputScroll;
    private javax.swing.JTextPane sequenceInput;
    private javax.swing.JRadioButton lowButton;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JRadioButton mediumButton;
    private javax.swing.JScrollPane resultScroll;
    private javax.swing.JTable resultTable;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JButton submitButton;
    private javax.swing.JPanel thresholdPanel;

    /**
     * The matrix is read once, when the applet is constructed, so every later run reuses the same
     * PredictionConfig.
     */
    public PredictionApplet() {
        MatrixLoader loader = new MatrixLoader();
        // clusterMatrix supplies the code, thresholds, window sizes, cluster and weights that
        // ClusterPredictor reads.
        clusterMatrix = loader.readMatrixResource("/gui/pup/ClusterA.matrix");
    }

    /**
     * invokeAndWait makes init return only after the components exist, so no handler can run
     * against null fields; any failure is only printed.
     */
    public void init() {
        try{
        EventQueue.invokeAndWait(new Runnable(){
            public void run() {
                buildLayout();
            }
        });
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Joins the positions of the predicted sites with commas. Callers pass only non-empty lists,
     * because substring(1) needs the leading comma to be present.
     */
    private SiteRecord buildResult(FastaEntry fasta, LinkedList resultList) {
        ScoredPeptide result;
        StringBuffer sb = new StringBuffer();
        for (Iterator it = resultList.iterator(); it.hasNext();) {
            result = (ScoredPeptide) it.next();
            // Every position gets a leading comma. For positions 5 and 12 the buffer holds
            // ",5,12", and substring(1) returns "5,12".
            sb.append("," + result.getPosition());
        }
        return new SiteRecord(fasta.getName(), sb.substring(1), fasta.getSequence());
    }

    /**
     * Runs one prediction away from the event thread, so the progress dialog and the window stay
     * responsive during a long scan.
     */
    class PredictionThread extends Thread {

        private ClusterPredictor predictor;
        private ProgressDialog progressDialog = new ProgressDialog();

        public PredictionThread(String threshold) {
            // The predictor, with its positive set and scorer, is built here, on the thread that
            // calls the constructor (the event thread from onSubmitClicked), before run starts.
            predictor = new ClusterPredictor(clusterMatrix, threshold, peptideResourcePath);
        }

        private LinkedList predict(String seq) {
            return predictor.scanSequence(seq);
        }

        public void run() {
            try {
                // Both lists are shared with the applet and emptied in place, so the event-thread
                // code queued below reads what this run produced.
                results.clear(); // clear results
                resultGroups.clear();

                // read the entered sequences
                LinkedList fastaList = (new FastaReader(sequenceInput)).readEntries();

                // With several entries, a progress dialog is shown and each entry gets a name row
                // ahead of its sites; a single entry is scanned without either.
                if (fastaList.size() > 1) // scan multiple proteins
                {
                    // initialize the progress dialog
                    GuiUtils.showWindow(progressDialog);
                    double progressPercent = 0.0;
                    // Each entry advances the bar by an equal share; with 4 entries the step is
                    // 25, so the bar shows 0, 25, 50 and 75 before the final 100.
                    double progressStep = 100.0 / fastaList.size();

                    for (Iterator fastaIt = fastaList.iterator(); fastaIt.hasNext();) {
                        FastaEntry fasta = (FastaEntry) fastaIt.next();
                        String seq = fasta.getSequence();

                        progressDialog.setProgress(progressPercent);
                        // Position -1 marks a name row. It is added even when the entry yields no
                        // sites, so a multi-entry run always has a non-empty results list.
                        results.add(new ScoredPeptide(-1, "", fasta.getName(), "", 0, 0, 0)); // add a row to record protein name

                        // An entry with no sequence keeps its name row but is not scanned.
                        if (seq != null) {
                            LinkedList gpsList = predict(seq);

                            // Only entries with hits add rows and a SiteRecord, which keeps
                            // buildResult from seeing an empty list.
                            if (gpsList.size() > 0) {
                                results.addAll(gpsList);
                                resultGroups.add(buildResult(fasta, gpsList));
                            }
                        }
                        progressPercent += progressStep;
                    }
                } else if (fastaList.size() == 1) {
                    // The only entry gets no name row, so if nothing passes the cutoff, results
                    // stays empty and the message dialog is shown.
                    FastaEntry fasta = (FastaEntry) (fastaList.getFirst()); // get the only fasta entry
                    LinkedList gpsList = predict(fasta.getSequence());
                    if (gpsList.size() > 0) {
                        results.addAll(gpsList);
                        resultGroups.add(buildResult(fasta, gpsList));
                    }
                }
                // No entries at all leave results empty, which the message below reports.

                progressDialog.setProgress(100); // the progress is completed
                // The dialog is disposed here and again in finally; the second call covers runs
                // that leave the try block early.
                progressDialog.dispose(); // hide the progress display

                // The table is built and shown on the event thread, which also reads it.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        if (results.size() != 0) // has predicted sites
                        {
                            // One row per results element: name rows and site rows are kept in the
                            // order the worker added them.
                            Object[][] cell = new Object[results.size()][columnCount];
                            int k = 0;
                            for (Iterator it = results.iterator(); it.hasNext();) {
                                ScoredPeptide result = (ScoredPeptide) it.next();

                                // A name row shows the entry name in the Position column and
                                // blanks everywhere else.
                                if (result.getPosition() == -1) {
                                    cell[k][1] = "";
                                    cell[k][2] = "";
                                    cell[k][3] = "";
                                    cell[k][4] = "";

                                    // a protein name row
                                    if (result.getKinase().equals("")) {
                                        cell[k][0] = "";
                                    } else {
                                        cell[k][0] = result.getKinase();
                                    }
                                } else { // a predicted site row
                                    // Score and cutoff are shown with at most three decimals, e.g.
                                    // 2.34567 becomes "2.346".
                                    cell[k][0] = String.valueOf(result.getPosition());
                                    cell[k][1] = result.getPeptide();
                                    cell[k][2] = formatter.format(result.getScore());
                                    cell[k][3] = formatter.format(result.getCutoff());
                                    cell[k][4] = result.getKinase();
                                }
                                k++;
                            }

                            // A new table replaces the old one each run instead of the old model
                            // being updated.
                            ResultTableModel model = new ResultTableModel(columnNames, cell);
                            resultTable = new ResultTable(model);

                            // adjust the row height fill the viewport
                            if (results.size() * rowHeight < resultScroll.getViewport().getHeight()) {
                                // the row height will be adjusted in the viewport
                                int height = resultScroll.getViewport().getHeight() / results.size();
                                // Rows are only ever made taller. For a 300 px viewport and 10
                                // rows, 10 × 16 = 160 < 300, so each row becomes 30 px; a result
                                // below 16 keeps the default height.
                                if (height > rowHeight) { // this will let the table fill the viewport
                                    resultTable.setRowHeight(height);
                                }
                            }

                            // align the cells to center
                            resultTable.getColumn("Position").setCellRenderer(new CellRenderer());
                            resultTable.getColumn("Cutoff").setCellRenderer(new CellRenderer());
                            resultTable.getColumn("Score").setCellRenderer(new CellRenderer());

                            // The default renderer covers the columns not set above, including the
                            // column with index 4.
                            resultTable.setDefaultRenderer(Object.class, new CellRenderer());

                            // used for the peptide column
                            resultTable.getColumn("Peptide").setCellRenderer(new PeptideRenderer(7));

                            // set the table border explicitly
                            resultTable.setBorder(BorderFactory.createLineBorder(Color.black));

                            // Adding the new table to the viewport shows it in place of the
                            // previous view.
                            resultScroll.getViewport().add(resultTable);
                        } else {
                            // With no rows to show, the old table is swapped for an empty one
                            // before the message, so results from an earlier run do not stay on
                            // screen.
                            resetResultTable();
                            JOptionPane.showMessageDialog(null, "no site was predicted. ");
                        }
                    }
                });
            } // end of try
            catch (HeadlessException e) {
            } finally {
                // Also runs after an exception, so the dialog never stays open and Submit and Clear
                // are always enabled again.
                progressDialog.dispose();
                submitButton.setEnabled(true);
                clearButton.setEnabled(true);
            }
        }
    }

    private void resetResultTable() {
        // Fills the visible area with empty rows, e.g. a 240 px viewport gives 240 / 16 = 15 rows;
        // a viewport under 16 px gives a table with no rows.
        int row = resultScroll.getViewport().getHeight() / rowHeight;
        resultTable = new JTable(new String[row][columnCount], columnNames);
        resultTable.setBorder(BorderFactory.createLineBorder(Color.black));
        resultScroll.getViewport().add(resultTable);
    }

    /**
     * Called once, from init on the event thread; the handlers wired here expect every field below
     * to be set.
     */
    private void buildLayout() {

        thresholdGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        southPanel = new javax.swing.JPanel();
        thresholdPanel = new javax.swing.JPanel();
        highButton = new javax.swing.JRadioButton();
        mediumButton = new javax.swing.JRadioButton();
        lowButton = new javax.swing.JRadioButton();
        allButton = new javax.swing.JRadioButton();
        consolePanel = new javax.swing.JPanel();
        exampleButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();

        // A vertical split puts the result table, set as the left component, on top and the
        // sequence input below.
        splitPane = new javax.swing.JSplitPane();

        resultScroll = new javax.swing.JScrollPane();
        resultTable = new javax.swing.JTable();

        inputPanel = new javax.swing.JPanel();
        inputScroll = new javax.swing.JScrollPane();
        sequenceInput = new javax.swing.JTextPane();

        mainPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        mainPanel.setPreferredSize(new java.awt.Dimension(800, 600));
        mainPanel.setLayout(new java.awt.BorderLayout());

        southPanel.setLayout(new javax.swing.BoxLayout(southPanel, javax.swing.BoxLayout.X_AXIS));

        thresholdPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Threshold", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        thresholdPanel.setMaximumSize(new java.awt.Dimension(1000, 60));
        thresholdPanel.setMinimumSize(new java.awt.Dimension(300, 60));
        thresholdPanel.setPreferredSize(new java.awt.Dimension(300, 60));
        thresholdPanel.setLayout(new javax.swing.BoxLayout(thresholdPanel, javax.swing.BoxLayout.X_AXIS));

        thresholdGroup.add(highButton);
        highButton.setFont(new java.awt.Font("Arial", 1, 12));
        highButton.setText("High");
        highButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        highButton.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(highButton);

        thresholdGroup.add(mediumButton);
        mediumButton.setFont(new java.awt.Font("Arial", 1, 12));
        // Medium starts selected, and the ButtonGroup keeps exactly one of the four buttons
        // selected after that.
        mediumButton.setSelected(true);
        mediumButton.setText("Medium");
        mediumButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        mediumButton.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(mediumButton);

        thresholdGroup.add(lowButton);
        lowButton.setFont(new java.awt.Font("Arial", 1, 12));
        lowButton.setText("Low");
        lowButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        lowButton.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(lowButton);

        thresholdGroup.add(allButton);
        allButton.setFont(new java.awt.Font("Arial", 1, 12));
        allButton.setText("All");
        allButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        allButton.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(allButton);

        southPanel.add(thresholdPanel);

        consolePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        consolePanel.setMaximumSize(new java.awt.Dimension(1000, 60));
        consolePanel.setMinimumSize(new java.awt.Dimension(300, 60));
        consolePanel.setPreferredSize(new java.awt.Dimension(300, 60));
        consolePanel.setLayout(new javax.swing.BoxLayout(consolePanel, javax.swing.BoxLayout.X_AXIS));

        exampleButton.setFont(new java.awt.Font("Arial", 1, 12));
        exampleButton.setText("Example");

        exampleButton.setMaximumSize(new java.awt.Dimension(400, 23));
        exampleButton.addActionListener(
                new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onExampleClicked(evt);
            }
        });

        consolePanel.add(exampleButton);

        clearButton.setFont(new java.awt.Font("Arial", 1, 12));
        clearButton.setText("Clear");

        clearButton.setMaximumSize(new java.awt.Dimension(400, 23));
        clearButton.addActionListener(
                new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onClearClicked(evt);
            }
        });

        consolePanel.add(clearButton);

        submitButton.setFont(new java.awt.Font("Arial", 1, 12));
        submitButton.setText("Submit");

        submitButton.setMaximumSize(new java.awt.Dimension(400, 23));
        submitButton.addActionListener(
                new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSubmitClicked(evt);
            }
        });

        consolePanel.add(submitButton);

        southPanel.add(consolePanel);

        mainPanel.add(southPanel, java.awt.BorderLayout.SOUTH);

        // The divider starts at 302 px; onDividerMoved uses its position to size the rows.
        splitPane.setDividerLocation(302);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // The listener receives every property change of the split pane; onDividerMoved acts only
        // on dividerLocation.
        splitPane.addPropertyChangeListener(
                new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                onDividerMoved(evt);
            }
        });

        resultScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Predicted Sites", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        resultScroll.setPreferredSize(new java.awt.Dimension(800, 300));
        resultTable.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // The first view is a blank 16-row table with the shared column names.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(tableData, columnNames));
        resultScroll.setViewportView(resultTable);

        splitPane.setLeftComponent(resultScroll);

        inputPanel.setLayout(new javax.swing.BoxLayout(inputPanel, javax.swing.BoxLayout.X_AXIS));

        inputScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Enter sequence(s) in FASTA format", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));

        inputScroll.setPreferredSize(new java.awt.Dimension(300, 200));
        sequenceInput.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        sequenceInput.setPreferredSize(new java.awt.Dimension(300, 200));

        inputScroll.setViewportView(sequenceInput);

        inputPanel.add(inputScroll);

        splitPane.setRightComponent(inputPanel);

        mainPanel.add(splitPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

    }

    /**
     * Fills the input with one sample FASTA entry; nothing is scanned until Submit is pressed.
     */
    private void onExampleClicked(ActionEvent evt) {
        sequenceInput.setText(
                ">Example (Mycobacterium tuberculosis hspX, P0A5B7)\n" +
                "MATTLPVQRHPRSLFPEFSELFAAFPSFAGLRPTFDTRLMRLEDEMKEGRYEVRAELPGV\n" +
                "DPDKDVDIMVRDGQLTIKAERTEQKDFDGRSEFAYGSFVRTVSLPVGADEDDIKATYDKG\n" +
                "ILTVSVAVSEGKPTEKHIQIRSTN");
    }

    /**
     * Clears the input text and shows an empty table; resultGroups is left as it is.
     */
    private void onClearClicked(ActionEvent evt) {
        sequenceInput.setText("");
        // A new list is assigned rather than the old one being cleared; Clear is disabled during a
        // run, so no worker is filling it at that point.
        results = new LinkedList();
        resetResultTable();
    }

    /**
     * Runs on the event thread, so it only checks the input and starts the worker; the scan itself
     * happens in PredictionThread.run.
     */
    private void onSubmitClicked(java.awt.event.ActionEvent evt) {
        try {
            // Input that is empty or only whitespace gets a warning, and no thread is started.
            if (sequenceInput.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Please enter the sequence first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
                // If no button were selected, the empty string would fall through to a cutoff of 0
                // in ClusterPredictor, the same as "All".
                String threshold = "";
                if (highButton.isSelected()) {
                    threshold = "High";
                } else if (mediumButton.isSelected()) {
                    threshold = "Medium";
                } else if (lowButton.isSelected()) {
                    threshold = "Low";
                } else if (allButton.isSelected()) {
                    threshold = "All";
                }

                // Submit and Clear stay disabled until the run ends, so neither a second click nor
                // Clear reaches the shared results lists while this run fills them.
                submitButton.setEnabled(false);
                clearButton.setEnabled(false);
                // Building the worker here also builds its ClusterPredictor, before start is
                // called.
                PredictionThread worker = new PredictionThread(threshold);
                worker.start(); // will call run
            }
        } catch (java.awt.HeadlessException e) {
        }
    }

    /**
     * Keeps the rows filling the top pane as the divider moves.
     */
    private void onDividerMoved(java.beans.PropertyChangeEvent evt) {
        // A table with no rows, as reset in a viewport under one row high, is left as it is.
        if (evt.getPropertyName().equals("dividerLocation") && resultTable.getRowCount() > 0) {
            // set the proper row height for the table
            int height = (splitPane.getDividerLocation() - 45) / resultTable.getRowCount(); // 45 leaves room for the table header, border and padding
            // Rows are set only when taller than the 16 px default. For a divider at 345 and 10
            // rows, (345 − 45) / 10 = 30 px; a smaller result leaves the current height unchanged.
            if (height > rowHeight) {
                resultTable.setRowHeight(height);
            }
        }
    }
}
