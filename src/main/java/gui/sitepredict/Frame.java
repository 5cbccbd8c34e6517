/*
 * Main window of a desktop tool that scans protein sequences, entered as FASTA text, for predicted
 * sites and lists the scored peptides in a table. Submit reads the chosen threshold, disables the
 * controls that touch the result lists, and starts a PredictionThread. That thread parses the text
 * pane, runs a ClusterPredictor over each entry, fills the shared results and fastaResults lists,
 * and hands table building to the event thread. When the run ends, the controls are enabled again.
 * Export writes results through ResultWriter, and Visualize passes fastaResults to
 * VisualizeDialog.
 */
package gui.sitepredict;

import com.install4j.api.launcher.ApplicationLauncher;

import gui.AcknowledgementDialog;
import gui.CellRenderer;
import gui.CitationDialog;
import gui.ContactDialog;
import gui.GuiUtils;
import gui.InfoDialog;
import gui.PeptideRenderer;
import gui.ProgressDialog;
import gui.ResultTable;
import gui.ResultTableModel;
import gui.VisualizeDialog;
import gui.dog.DOGFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import prediction.FastaEntry;
import prediction.FastaReader;
import prediction.MatrixLoader;
import prediction.PredictionConfig;
import prediction.ScoredPeptide;
import prediction.SiteRecord;

public class Frame extends javax.swing.JFrame {

    /**
     * Header names of the result table and of the blank table. The table setup looks up renderers
     * with getColumn using these exact strings, so renaming a header means changing those calls as
     * well.
     */
    private String[] columnNames = {"Position", "Peptide", "Score", "Cutoff"};
    /**
     * Width of every data array built in this class, for both the blank grids and the result rows.
     * In a result row, index 4 holds the kinase string after the four named columns.
     */
    private final int columnCount = 5;
    /**
     * Row height in pixels that rows are never shrunk below: stretching only applies when the
     * computed height exceeds it. resetResultTable also divides the viewport height by it to
     * decide how many blank rows to show.
     */
    private final int rowHeight = 16;
    private final int minRowHeight = 16;
    /**
     * Initial grid of 16 empty rows, so the table looks filled before the first prediction.
     */
    private String[][] tableData = new String[16][columnCount];
    /**
     * Flat list of ScoredPeptide objects from the last run. The prediction thread writes it; the
     * table builder and both export actions read it. In multi-entry runs it also holds header
     * markers with position -1.
     */
    private LinkedList results = new LinkedList();
    /**
     * One SiteRecord per FASTA entry that produced at least one hit. Visualize reads it, and each
     * run clears it before refilling it.
     */
    private LinkedList fastaResults = new LinkedList();
    /**
     * Formats score and cutoff with at most three decimals and no trailing zeros, for example
     * 0.12345 becomes "0.123" and 2.5 stays "2.5".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("#.###");
    /**
     * Resource path handed to every ClusterPredictor built for a run.
     */
    private final String peptidePath = "/gui/pup/peptide";
    /**
     * Matrix loaded once, when the frame is constructed, and shared by every prediction run rather
     * than reloaded per Submit.
     */
    private PredictionConfig scoringMatrix = new MatrixLoader().readMatrixResource("/gui/pup/ClusterA.matrix");

    /**
     * The fixed preferred size is set before initComponents, whose final pack() sizes the window
     * from it to 800 by 600.
     */
    public Frame() {
        setPreferredSize(new Dimension(800, 600));
        initComponents();
    }

    /**
     * Turns one entry and its hits into a SiteRecord: name, comma-separated hit positions, and the
     * full sequence.
     */
    private SiteRecord buildResult(FastaEntry fasta, LinkedList resultList) {

        StringBuffer sb = new StringBuffer();
        // Each position is prefixed with a comma. Hits at 12 and 45 build ",12,45", and
        // substring(1) below leaves "12,45".
        for (Iterator it = resultList.iterator(); it.hasNext();) {
            ScoredPeptide result = (ScoredPeptide) it.next();
            sb.append("," + result.getPosition());
        }
        // substring(1) needs at least one hit; both callers only call this when the hit list is
        // non-empty.
        return new SiteRecord(fasta.getName(), sb.substring(1), fasta.getSequence());

    }

    /**
     * Background worker for one Submit. It runs the prediction off the event thread, then queues
     * the table rebuild back onto it.
     */
    class PredictionThread extends Thread {

        /**
         * Built per run, so the threshold chosen at Submit time stays fixed for the whole run.
         */
        private ClusterPredictor predictor;
        /**
         * Shown only for multi-entry input, but disposed on every path, including the finally
         * block.
         */
        private ProgressDialog progressDialog = new ProgressDialog();

        public PredictionThread(String threshold) {
            predictor = new ClusterPredictor(scoringMatrix, threshold, peptidePath);
        }

        /**
         * Returns the ScoredPeptide hits for one sequence; an empty list means no site passed the
         * threshold.
         */
        private LinkedList predict(String seq) {
            return predictor.scanSequence(seq);
        }

        @Override
        public void run() {
            try {
                // Both lists are fields reused across runs. Clearing them first makes the table,
                // export and Visualize reflect only this run.
                results.clear();
                fastaResults.clear();
                // Parses the whole text pane into FastaEntry objects; the entry count chooses
                // among the three cases below.
                LinkedList fastaList = new FastaReader(sequenceText).readEntries();
                boolean isSingleSequence = false;
                // Several entries: a progress dialog is shown, and each entry is preceded by a
                // header row so hits can be told apart per sequence.
                if (fastaList.size() > 1) {
                    isSingleSequence = false;
                    GuiUtils.showWindow(progressDialog);
                    double progressPercent = 0.0;
                    // Each entry advances the bar by an equal share. With 4 entries the step is
                    // 25, so the bar reads 0, 25, 50 and 75 before each entry, then 100 after the
                    // loop.
                    double progressStep = 100.0 / fastaList.size();

                    for (Iterator it = fastaList.iterator(); it.hasNext();) {
                        FastaEntry fasta = (FastaEntry) it.next();
                        String seq = fasta.getSequence();
                        progressDialog.setProgress(progressPercent);
                        // a position of -1 marks the header row of a sequence
                        results.add(new ScoredPeptide(-1, "", fasta.getName(), "", 0.0, 0.0, 0));

                        // An entry with a null sequence is skipped, but its header row has already
                        // been added, so it still appears in the table.
                        if (seq != null) {
                            LinkedList gpsList = predict(seq);
                            // Only entries with hits get a SiteRecord, which also keeps the
                            // non-empty precondition of buildResult.
                            if (gpsList.size() > 0) {
                                results.addAll(gpsList);
                                fastaResults.add(buildResult(fasta, gpsList));
                            }

                        }
                        progressPercent += progressStep;
                    }
                } else if (fastaList.size() == 1) {
                    // A single entry gets no header row and no progress dialog. Its list holds
                    // only hits, which is why its table may be sorted.
                    isSingleSequence = true;
                    FastaEntry fasta = (FastaEntry) fastaList.getFirst();
                    LinkedList gpsList = predict(fasta.getSequence());
                    if (gpsList.size() > 0) {
                        results.addAll(gpsList);
                        fastaResults.add(buildResult(fasta, gpsList));
                    }
                }
                // No entries at all leave results empty, which the message below reports.

                progressDialog.setProgress(100);
                // Closing the dialog here hides it before the table appears; the finally block
                // repeats the call in case of an exception.
                progressDialog.dispose();

                // The table is built and shown on the event thread, which also reads it.
                final boolean isSortable = isSingleSequence;
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // An empty results list can only come from input that yielded no entries
                        // or no hits, and it leads to the message branch.
                        if (results.size() != 0) {
                            // One table row per list element, header markers included. k tracks
                            // the row being filled.
                            Object o[][] = new Object[results.size()][columnCount];
                            int k = 0;
                            for (Iterator it = results.iterator(); it.hasNext();) {
                                ScoredPeptide result = (ScoredPeptide) it.next();
                                // Header marker: only the first column is filled, with the label
                                // read through getKinase; the rest are blank strings so the
                                // renderers show empty cells.
                                if (result.getPosition() == -1) {
                                    o[k][1] = "";
                                    o[k][2] = "";
                                    o[k][3] = "";
                                    o[k][4] = "";
                                    if (result.getKinase().equals("")) {
                                        o[k][0] = "";
                                    } else {
                                        o[k][0] = result.getKinase();
                                    }
                                } else {
                                    // Hit row: position, peptide, score and cutoff formatted by
                                    // scoreFormat, then the kinase in the fifth slot.
                                    o[k][0] = result.getPosition();
                                    o[k][1] = result.getPeptide();
                                    o[k][2] = scoreFormat.format(result.getScore());
                                    o[k][3] = scoreFormat.format(result.getCutoff());
                                    o[k][4] = result.getKinase();
                                }
                                k++;
                            }

                            ResultTableModel model = new ResultTableModel(columnNames, o);
                            // A fresh table replaces the old one on every run, so the listener and
                            // renderers below must be attached again each time.
                            resultTable = new ResultTable(model);
                            // Sorting is only allowed without header markers, since reordering
                            // would separate hits from the header of their sequence.
                            if (isSortable) {
                                resultTable.setAutoCreateRowSorter(true);
                            }
                            // Few rows are stretched to fill the viewport. With 10 rows and a
                            // 300-pixel viewport, 160 is under 300, so the height is 300 / 10 =
                            // 30, which exceeds 16 and is applied.
                            if (results.size() * rowHeight < resultScroll.getViewport().getHeight()) {
                                int height = resultScroll.getViewport().getHeight() / results.size();
                                if (height > rowHeight) {
                                    resultTable.setRowHeight(height);
                                }
                            }

                            // Position, Cutoff and Score are looked up by header name, so these
                            // strings must match columnNames.
                            resultTable.getColumn("Position").setCellRenderer(new CellRenderer());
                            resultTable.getColumn("Cutoff").setCellRenderer(new CellRenderer());
                            resultTable.getColumn("Score").setCellRenderer(new CellRenderer());
                            // Any column not given its own renderer falls back to a CellRenderer
                            // through the Object default.
                            resultTable.setDefaultRenderer(Object.class, new CellRenderer());
                            resultTable.getColumn("Peptide").setCellRenderer(new PeptideRenderer(7));
                            resultTable.setBorder(BorderFactory.createLineBorder(Color.black));
                            // Right-click on the new table opens the result popup with select,
                            // copy, export and visualize.
                            resultTable.addMouseListener(new MouseAdapter() {
                                @Override
                                public void mousePressed(MouseEvent evt) {
                                    if (SwingUtilities.isRightMouseButton(evt)) {
                                        popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                                    }
                                }
                            });
                            // Adding to the viewport replaces the view it showed, which was the
                            // previous table.
                            resultScroll.getViewport().add(resultTable);
                        } else {
                            // No hits: the viewport gets a blank table, and the user is told
                            // nothing was predicted.
                            resetResultTable();
                            JOptionPane.showMessageDialog(null, "no site was predicted. ");
                        }
                    }
                });
            } catch (HeadlessException e) {
            } finally {
                // Runs on success or failure, so the controls disabled by onSubmit always come
                // back after the thread ends.
                progressDialog.dispose();
                submitButton.setEnabled(true);
                clearButton.setEnabled(true);
                exportItem.setEnabled(true);
                exportPopupItem.setEnabled(true);
            }
        }

    }

    /**
     * Shows an empty grid sized to the viewport. A 300-pixel viewport divided by 16 gives 18 blank
     * rows; a viewport under 16 pixels gives a table with no rows.
     */
    private void resetResultTable() {

        int row = resultScroll.getViewport().getHeight() / rowHeight;
        // A plain JTable replaces any result table, so renderers and the right-click popup of the
        // last run are gone until the next run.
        resultTable = new JTable(new String[row][columnCount], columnNames);
        resultTable.setBorder(BorderFactory.createLineBorder(Color.black));
        resultScroll.getViewport().add(resultTable);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        popupMenu = new javax.swing.JPopupMenu();
        selectAllItem = new javax.swing.JMenuItem();
        copySelectedItem = new javax.swing.JMenuItem();
        exportPopupItem = new javax.swing.JMenuItem();
        visualizeItem = new javax.swing.JMenuItem();
        thresholdGroup = new javax.swing.ButtonGroup();
        textPopupMenu = new javax.swing.JPopupMenu();
        pasteItem = new javax.swing.JMenuItem();
        copyItem = new javax.swing.JMenuItem();
        selectAllTextItem = new javax.swing.JMenuItem();
        emptyPanel = new javax.swing.JPanel();
        mainPanel = new javax.swing.JPanel();
        southPanel = new javax.swing.JPanel();
        thresholdPanel = new javax.swing.JPanel();
        highRadio = new javax.swing.JRadioButton();
        mediumRadio = new javax.swing.JRadioButton();
        lowRadio = new javax.swing.JRadioButton();
        allRadio = new javax.swing.JRadioButton();
        consolePanel = new javax.swing.JPanel();
        exampleButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        splitPane = new javax.swing.JSplitPane();
        resultScroll = new javax.swing.JScrollPane();
        resultTable = new javax.swing.JTable();
        rightPanel = new javax.swing.JPanel();
        sequenceScroll = new javax.swing.JScrollPane();
        sequenceText = new javax.swing.JTextPane();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        exportItem = new javax.swing.JMenuItem();
        exitItem = new javax.swing.JMenuItem();
        toolsMenu = new javax.swing.JMenu();
        batchPredictorItem = new javax.swing.JMenuItem();
        domainGraphItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        acknowledgementItem = new javax.swing.JMenuItem();
        citationItem = new javax.swing.JMenuItem();
        contactItem = new javax.swing.JMenuItem();
        updateItem = new javax.swing.JMenuItem();
        aboutItem = new javax.swing.JMenuItem();

        // Items of the popup shown on the result table; each one forwards to its handler below.
        selectAllItem.setText("Select All");
        selectAllItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSelectAllResults(evt);
            }
        });
        popupMenu.add(selectAllItem);

        copySelectedItem.setText("Copy Selected");
        copySelectedItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCopySelected(evt);
            }
        });
        popupMenu.add(copySelectedItem);

        exportPopupItem.setText("Export Result");
        exportPopupItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onExportPopup(evt);
            }
        });
        popupMenu.add(exportPopupItem);

        visualizeItem.setText("Visualize");
        visualizeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onVisualize(evt);
            }
        });
        popupMenu.add(visualizeItem);

        // Items of the popup shown on the sequence pane by onSequenceMouse.
        pasteItem.setText("Paste");
        pasteItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPaste(evt);
            }
        });
        textPopupMenu.add(pasteItem);

        copyItem.setText("Copy");
        copyItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCopy(evt);
            }
        });
        textPopupMenu.add(copyItem);

        selectAllTextItem.setText("Select All");
        selectAllTextItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSelectAllText(evt);
            }
        });
        textPopupMenu.add(selectAllTextItem);

        // Closing the window ends the whole application, the same as Exit in the File menu.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("GPS-PUP 1.0");
        setIconImage(GuiUtils.appIcon);

        mainPanel.setPreferredSize(new java.awt.Dimension(800, 600));
        mainPanel.setLayout(new java.awt.BorderLayout());

        southPanel.setLayout(new javax.swing.BoxLayout(southPanel, javax.swing.BoxLayout.LINE_AXIS));

        thresholdPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Threshold", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        thresholdPanel.setMaximumSize(new java.awt.Dimension(1000, 60));
        thresholdPanel.setMinimumSize(new java.awt.Dimension(300, 60));
        thresholdPanel.setPreferredSize(new java.awt.Dimension(300, 60));
        thresholdPanel.setLayout(new javax.swing.BoxLayout(thresholdPanel, javax.swing.BoxLayout.LINE_AXIS));

        // The four threshold radios share one group, so at most one is selected; onSubmit maps the
        // selected one to its label.
        thresholdGroup.add(highRadio);
        highRadio.setFont(new java.awt.Font("Arial", 1, 12));
        highRadio.setText("High");
        highRadio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        highRadio.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(highRadio);

        thresholdGroup.add(mediumRadio);
        mediumRadio.setFont(new java.awt.Font("Arial", 1, 12));
        // Medium is preselected, and a grouped radio cannot be cleared by clicking it, so a
        // threshold label is always chosen.
        mediumRadio.setSelected(true);
        mediumRadio.setText("Medium");
        mediumRadio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mediumRadio.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(mediumRadio);

        thresholdGroup.add(lowRadio);
        lowRadio.setFont(new java.awt.Font("Arial", 1, 12));
        lowRadio.setText("Low");
        lowRadio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lowRadio.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(lowRadio);

        thresholdGroup.add(allRadio);
        allRadio.setFont(new java.awt.Font("Arial", 1, 12));
        allRadio.setText("All");
        allRadio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        allRadio.setMaximumSize(new java.awt.Dimension(250, 23));
        thresholdPanel.add(allRadio);

        southPanel.add(thresholdPanel);

        consolePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        consolePanel.setMaximumSize(new java.awt.Dimension(1000, 60));
        consolePanel.setMinimumSize(new java.awt.Dimension(300, 60));
        consolePanel.setPreferredSize(new java.awt.Dimension(300, 60));
        consolePanel.setLayout(new javax.swing.BoxLayout(consolePanel, javax.swing.BoxLayout.LINE_AXIS));

        exampleButton.setFont(new java.awt.Font("Arial", 1, 12));
        exampleButton.setText("Example");
        exampleButton.setMaximumSize(new java.awt.Dimension(400, 23));
        exampleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onExample(evt);
            }
        });
        consolePanel.add(exampleButton);

        clearButton.setFont(new java.awt.Font("Arial", 1, 12));
        clearButton.setText("Clear");
        clearButton.setMaximumSize(new java.awt.Dimension(400, 23));
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onClear(evt);
            }
        });
        consolePanel.add(clearButton);

        submitButton.setFont(new java.awt.Font("Arial", 1, 12));
        submitButton.setText("Submit");
        submitButton.setMaximumSize(new java.awt.Dimension(400, 23));
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSubmit(evt);
            }
        });
        consolePanel.add(submitButton);

        southPanel.add(consolePanel);

        mainPanel.add(southPanel, java.awt.BorderLayout.SOUTH);

        // The result pane gets the upper part of the vertical split. The listener receives every
        // property change and leaves the filtering to onDividerMoved.
        splitPane.setDividerLocation(302);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        splitPane.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                onDividerMoved(evt);
            }
        });

        resultScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Predicted Sites", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        resultScroll.setPreferredSize(new java.awt.Dimension(800, 300));

        resultTable.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Initial model built from the 16 blank rows of tableData and the header names.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
            tableData, columnNames
        ));
        resultScroll.setViewportView(resultTable);

        splitPane.setLeftComponent(resultScroll);

        rightPanel.setLayout(new javax.swing.BoxLayout(rightPanel, javax.swing.BoxLayout.LINE_AXIS));

        sequenceScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Enter sequence(s) in FASTA format", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        sequenceScroll.setPreferredSize(new java.awt.Dimension(300, 200));

        sequenceText.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        sequenceText.setPreferredSize(new java.awt.Dimension(300, 200));
        // Only right-clicks do anything here; see onSequenceMouse.
        sequenceText.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                onSequenceMouse(evt);
            }
        });
        sequenceScroll.setViewportView(sequenceText);

        rightPanel.add(sequenceScroll);

        splitPane.setRightComponent(rightPanel);

        mainPanel.add(splitPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        fileMenu.setText("File");

        // Ctrl+E exports, Alt+F4 exits, Ctrl+B opens the batch dialog and Ctrl+D opens the domain
        // graph.
        exportItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
        exportItem.setText("Export Result");
        exportItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onExportMenu(evt);
            }
        });
        fileMenu.add(exportItem);

        exitItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        exitItem.setText("Exit");
        exitItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onExit(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        toolsMenu.setText("Tools");

        batchPredictorItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.CTRL_MASK));
        batchPredictorItem.setText("Batch Predictor");
        batchPredictorItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBatchPredictor(evt);
            }
        });
        toolsMenu.add(batchPredictorItem);

        domainGraphItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK));
        domainGraphItem.setText("Domain Graph");
        domainGraphItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onDomainGraph(evt);
            }
        });
        toolsMenu.add(domainGraphItem);

        menuBar.add(toolsMenu);

        helpMenu.setText("Help");

        acknowledgementItem.setText("Acknowledgement");
        acknowledgementItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAcknowledgement(evt);
            }
        });
        helpMenu.add(acknowledgementItem);

        citationItem.setText("Citation");
        citationItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCitation(evt);
            }
        });
        helpMenu.add(citationItem);

        contactItem.setText("Contact Us");
        contactItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onContact(evt);
            }
        });
        helpMenu.add(contactItem);

        updateItem.setText("Check for update");
        updateItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCheckUpdate(evt);
            }
        });
        helpMenu.add(updateItem);

        aboutItem.setText("About");
        aboutItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAbout(evt);
            }
        });
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the results list to a file the user picks, asking before overwriting an existing file.
     */
    private void onExportMenu(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onExportMenu
        try {
            // Refuses only when there are no results and the input is blank. If either is present,
            // the file chooser opens.
            if (results.size() == 0 && sequenceText.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
                JFileChooser fc = new JFileChooser();
                int returnVal = fc.showSaveDialog(this);

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    String filePath = fc.getSelectedFile().getPath();
                    File exportfile = new File(filePath);
                    // Starts at 0, which equals JOptionPane.YES_OPTION, so a newly created file
                    // goes straight to writing. For an existing file, OK returns OK_OPTION, also
                    // 0, and Cancel stops the export.
                    int confirm = 0;
                    if (!exportfile.exists()) {
                        exportfile.createNewFile();
                    } else {
                        confirm = JOptionPane.showConfirmDialog(null, "Export file already exists.Would you like to overwrite it?", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
                    }
                    if (confirm == JOptionPane.YES_OPTION) {
                        // A file that cannot be written gets a warning instead of being truncated.
                        if (exportfile.canWrite()) {
                            // ResultWriter appends, so the existing file is emptied first.
                            new FileWriter(exportfile).close();
                            new ResultWriter(exportfile).writeResults(results);
                            JOptionPane.showMessageDialog(null, "Result export to  " + filePath + "  successfully !");
                        } else {
                            JOptionPane.showMessageDialog(null, filePath + " is currently being used by other software," + "please close it and try again.", "Warning", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Failures in creating, truncating or writing the file all end here, with the
            // exception message shown to the user.
            JOptionPane.showMessageDialog(null, "Result export failed : " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

    }//GEN-LAST:event_onExportMenu

    private void onExit(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onExit
        // Ends the JVM at once, like closing the window.
        System.exit(0);
    }//GEN-LAST:event_onExit

    private void onBatchPredictor(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onBatchPredictor
        // Modal batch dialog owned by this frame.
        GuiUtils.showWindow(new BatchDialog(this, true));
    }//GEN-LAST:event_onBatchPredictor

    private void onDomainGraph(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onDomainGraph
        // Opens the domain graph tool in its own frame.
        GuiUtils.showWindow(new DOGFrame());
    }//GEN-LAST:event_onDomainGraph

    private void onAcknowledgement(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onAcknowledgement
        GuiUtils.showWindow(new AcknowledgementDialog(this, true));
    }//GEN-LAST:event_onAcknowledgement

    private void onCitation(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onCitation
        // The citation text comes from an HTML resource on the classpath.
        GuiUtils.showWindow(new CitationDialog(this, true, "/gui/pup/citation.html"));
    }//GEN-LAST:event_onCitation

    private void onContact(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onContact
        GuiUtils.showWindow(new ContactDialog(this, true));
    }//GEN-LAST:event_onContact

    private void onCheckUpdate(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onCheckUpdate
        try {
            // Launches an install4j application by its ID. An IOException is printed and reported
            // in a dialog whose answer is not used.
            ApplicationLauncher.launchApplication("304", null, false, null);
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showConfirmDialog(this, "Could not launch installer application.", "Error", JOptionPane.YES_NO_OPTION);
        }
    }//GEN-LAST:event_onCheckUpdate

    private void onAbout(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onAbout
        // About dialog; the third argument is passed through to InfoDialog unchanged.
        GuiUtils.showWindow(new InfoDialog(this, true, 11));
    }//GEN-LAST:event_onAbout

    private void onExample(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onExample
        // Replaces the input with a single sample FASTA entry, so Submit takes the
        // single-sequence, sortable path.
        sequenceText.setText(">Example (Mycobacterium tuberculosis hspX, P0A5B7)\n"
                + "MATTLPVQRHPRSLFPEFSELFAAFPSFAGLRPTFDTRLMRLEDEMKEGRYEVRAELPGV\n"
                + "DPDKDVDIMVRDGQLTIKAERTEQKDFDGRSEFAYGSFVRTVSLPVGADEDDIKATYDKG\n"
                + "ILTVSVAVSEGKPTEKHIQIRSTN");
    }//GEN-LAST:event_onExample

    /**
     * Clears the input, gives results a new empty list and shows a blank table. fastaResults is
     * left as the last run filled it.
     */
    private void onClear(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onClear
        sequenceText.setText("");
        results = new LinkedList();
        resetResultTable();
    }//GEN-LAST:event_onClear

    /**
     * Starts a prediction run if the input is not blank.
     */
    private void onSubmit(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onSubmit
        try {
            if (sequenceText.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Please enter the sequence first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
                // Stays empty only if no radio is selected, which the preselected Medium radio
                // prevents.
                String threshold = "";
                if (highRadio.isSelected()) {
                    threshold = "High";
                } else if (mediumRadio.isSelected()) {
                    threshold = "Medium";
                } else if (lowRadio.isSelected()) {
                    threshold = "Low";
                } else if (allRadio.isSelected()) {
                    threshold = "All";
                }
                // Submit, Clear and Export stay disabled for the whole run and are enabled again
                // when it ends, so neither a second run, Clear nor Export reaches the shared result
                // lists.
                submitButton.setEnabled(false);
                clearButton.setEnabled(false);
                exportItem.setEnabled(false);
                exportPopupItem.setEnabled(false);
                // The thread runs independently of this handler, which returns at once; the
                // controls come back in the thread's finally block.
                new PredictionThread(threshold).start();
            }
        } catch (HeadlessException e) {
        }

    }//GEN-LAST:event_onSubmit

    /**
     * Opens the text popup at the cursor on right-click; other buttons keep the default text
     * behavior.
     */
    private void onSequenceMouse(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_onSequenceMouse

        if (SwingUtilities.isRightMouseButton(evt)) {
            textPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }//GEN-LAST:event_onSequenceMouse

    /**
     * Keeps the result rows filling the upper pane as the divider moves. Heights below rowHeight
     * are not applied, so rows are never shrunk below it.
     */
    private void onDividerMoved(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_onDividerMoved
        // A table with no rows, as reset in a viewport under one row high, is left as it is.
        if (evt.getPropertyName().equals("dividerLocation") && resultTable.getRowCount() > 0) {

            // The divider position less 45 pixels, spread over the rows. A divider at 345 with 10
            // rows gives 30, which exceeds 16 and is applied; with 30 rows the result is 10 and
            // the height stays as it is.
            int height = (splitPane.getDividerLocation() - 45) / resultTable.getRowCount();
            if (height > rowHeight) {
                resultTable.setRowHeight(height);
            }
        }
    }//GEN-LAST:event_onDividerMoved

    private void onSelectAllResults(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onSelectAllResults
        resultTable.selectAll();
    }//GEN-LAST:event_onSelectAllResults

    /**
     * Copies the selected rows to the system clipboard as tab-separated columns with one line per
     * row, so two selected rows of five columns give two lines of five tab-joined values.
     */
    private void onCopySelected(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onCopySelected
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringBuffer sb = new StringBuffer();
        int numrows = resultTable.getSelectedRowCount();
        int numcols = resultTable.getColumnCount();
        // With no selection nothing is written and the clipboard keeps its contents.
        if (resultTable.getSelectedRows().length > 0) {
            int[] rowsselected = resultTable.getSelectedRows();
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    // Row indexes come from the view, so in a sorted table the copied text follows
                    // the order shown on screen.
                    sb.append(resultTable.getValueAt(rowsselected[i], j));
                    if (j < numcols - 1) {
                        sb.append("\t");
                    }
                }
                sb.append("\n");
            }
            StringSelection stringSelection = new StringSelection(sb.toString());
            clipboard.setContents(stringSelection, stringSelection);
        }
    }//GEN-LAST:event_onCopySelected

    /**
     * Same export flow as onExportMenu, reached from the result table popup.
     */
    private void onExportPopup(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onExportPopup
        try {
            if (results.size() == 0 && sequenceText.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
                JFileChooser fc = new JFileChooser();
                int returnVal = fc.showSaveDialog(this);

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    String filePath = fc.getSelectedFile().getPath();
                    File exportfile = new File(filePath);
                    int confirm = 0;
                    if (!exportfile.exists()) {
                        exportfile.createNewFile();
                    } else {
                        confirm = JOptionPane.showConfirmDialog(null, "Export file already exists.Would you like to overwrite it?", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
                    }
                    // confirm is 0 both for a new file and for OK on the overwrite prompt, since
                    // YES_OPTION and OK_OPTION share that value.
                    if (confirm == JOptionPane.YES_OPTION) {
                        if (exportfile.canWrite()) {
                            // ResultWriter appends, so the existing file is emptied first.
                            new FileWriter(exportfile).close();
                            new ResultWriter(exportfile).writeResults(results);
                            JOptionPane.showMessageDialog(null, "Result export to  " + filePath + "  successfully !");
                        } else {
                            JOptionPane.showMessageDialog(null, filePath + " is currently being used by other software," + "please close it and try again.", "Warning", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            }
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Result export failed : " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_onExportPopup

    private void onVisualize(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onVisualize

        // Hands the per-entry site records of the last run to VisualizeDialog.
        new VisualizeDialog(fastaResults).exportResults();

    }//GEN-LAST:event_onVisualize

    /**
     * Appends clipboard text to the end of the input rather than at the caret.
     */
    private void onPaste(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPaste
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            Transferable contents = clipboard.getContents(null);
            // An empty clipboard gives null and leaves the input unchanged; clipboard data with no
            // string form, or a read error, is ignored.
            String result = contents == null ? null : (String) contents.getTransferData(DataFlavor.stringFlavor);
            if (result != null) {
                sequenceText.setText(sequenceText.getText() + result);
            }
        } catch (UnsupportedFlavorException ex) {
        } catch (IOException ex) {
        }
    }//GEN-LAST:event_onPaste

    private void onCopy(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onCopy

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Copies only the current selection of the sequence pane; this clipboard entry has no
        // owner to notify.
        StringSelection stringSelection = new StringSelection(sequenceText.getSelectedText());
        clipboard.setContents(stringSelection, null);
    }//GEN-LAST:event_onCopy

    private void onSelectAllText(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onSelectAllText
        sequenceText.selectAll();
    }//GEN-LAST:event_onSelectAllText

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // The frame is built and shown on the event thread, which Swing components need.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                GuiUtils.showWindow(new Frame());
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem aboutItem;
    private javax.swing.JMenuItem acknowledgementItem;
    private javax.swing.JRadioButton allRadio;
    private javax.swing.JMenuItem batchPredictorItem;
    private javax.swing.JMenuItem citationItem;
    private javax.swing.JButton clearButton;
    private javax.swing.JPanel consolePanel;
    private javax.swing.JMenuItem contactItem;
    private javax.swing.JPanel southPanel;
    private javax.swing.JMenuItem copySelectedItem;
    private javax.swing.JMenuItem domainGraphItem;
    private javax.swing.JButton exampleButton;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JMenuItem exportItem;
    private javax.swing.JMenuItem exportPopupItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JRadioButton highRadio;
    private javax.swing.JMenuItem copyItem;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JMenuItem pasteItem;
    private javax.swing.JPopupMenu textPopupMenu;
    private javax.swing.JScrollPane sequenceScroll;
    private javax.swing.JMenuItem selectAllTextItem;
    private javax.swing.JTextPane sequenceText;
    private javax.swing.JPanel emptyPanel;
    private javax.swing.JRadioButton lowRadio;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JRadioButton mediumRadio;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JScrollPane resultScroll;
    /**
     * Reassigned by every prediction run and by resetResultTable, so handlers read the table
     * currently in the viewport through this field.
     */
    private javax.swing.JTable resultTable;
    private javax.swing.JMenuItem selectAllItem;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JButton submitButton;
    private javax.swing.ButtonGroup thresholdGroup;
    private javax.swing.JPanel thresholdPanel;
    private javax.swing.JMenu toolsMenu;
    private javax.swing.JMenuItem updateItem;
    private javax.swing.JMenuItem visualizeItem;
    // End of variables declaration//GEN-END:variables
}
