/*
 * A Swing dialog that collects sequence files, an export folder and a threshold level, then runs a
 * batch prediction over every file on a background thread. The chosen files are held twice:
 * selectedFiles keeps the File objects and sequenceFileModel keeps their absolute paths at the
 * same indices, so each handler that adds or removes files changes both together. submit checks
 * the inputs, disables Submit, turns the selected radio button into a threshold string and starts
 * BatchPredictThread. That thread reads each file's FASTA entries, scans each sequence with
 * ClusterPredictor and writes the results through ResultWriter into the export folder. It lists
 * each output path in resultFileModel and re-enables Submit when it finishes normally or on the
 * exceptions it catches.
 */
package gui.sitepredict;

import gui.FolderFileFilter;
import gui.GuiUtils;
import gui.ProgressDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import prediction.FastaEntry;
import prediction.FastaReader;
import prediction.MatrixLoader;
import prediction.PredictionConfig;
import prediction.ScoredPeptide;

public class BatchDialog extends javax.swing.JDialog {
    /**
     * Resource path handed to every ClusterPredictor built for a run.
     */
    private final String peptideResourcePath = "/gui/pup/peptide";
    /**
     * Loaded once when the dialog is built; every BatchPredictThread passes this same object to
     * its ClusterPredictor.
     */
    private PredictionConfig clusterMatrix = new MatrixLoader().readMatrixResource("/gui/pup/ClusterA.matrix");
    /**
     * Raw list of File objects whose element i matches element i of sequenceFileModel;
     * removeAllFiles and clearAll replace it with a new list instead of emptying it.
     */
    private LinkedList selectedFiles = new LinkedList();

    /**
     * Holds the output paths of the latest run; the thread clears it before writing anything.
     */
    private DefaultListModel resultFileModel;
    private DefaultListModel sequenceFileModel;
    private JButton addFileButton;
    private JRadioButton allRadio;
    private JButton clearButton;
    private JPanel consolePanel;
    private JPanel southPanel;
    private JRadioButton highRadio;
    private JRadioButton lowRadio;
    private JPanel mainPanel;
    private JRadioButton mediumRadio;
    private JButton removeAllButton;
    private JButton removeButton;
    private JButton browseButton;
    private JPanel exportFolderPanel;
    private JList resultFileList;
    private JLabel exportFolderLabel;
    private JPanel resultPanel;
    private JScrollPane resultScrollPane;
    private JTextField exportFolderField;
    private JPanel sequenceButtonPanel;
    private JList sequenceFileList;
    private JPanel sequencePanel;
    private JScrollPane sequenceScrollPane;
    private JButton submitButton;
    private ButtonGroup thresholdGroup;
    private JPanel thresholdPanel;

    public BatchDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // Set before initComponents so that its final pack() sizes the dialog from this preferred
        // size.
        setPreferredSize(new Dimension(720,540));
        initComponents();
    }

    /**
     * Runs one batch off the event thread; the threshold and the export folder are fixed when the
     * thread is built in submit, so later edits to the folder field do not affect a running batch.
     */
    class BatchPredictThread extends Thread {
        private ClusterPredictor peptidePredictor;
        private String exportFolder;

        public BatchPredictThread(String threshold) {
            peptidePredictor = new ClusterPredictor(clusterMatrix,threshold,peptideResourcePath);
            // Trimmed the same way submit trims it when checking for an empty folder, so a folder
            // entered with surrounding spaces passes the check and is used without them.
            exportFolder = exportFolderField.getText().trim();
        }

        /**
         * Returns whatever the predictor's scan gives for one raw sequence.
         */
        private LinkedList predictSequence(String seq) {
            return peptidePredictor.scanSequence(seq);
        }
        public void run(){
            ProgressDialog progressDialog = new ProgressDialog();
            try{
                    GuiUtils.showWindow(progressDialog );
                    
                    double progressPercent = 0;
                    // Each file gets an equal share of 100 percent; with 4 files each gets 25, and
                    // a file with 5 entries then advances the bar by 5 per entry.
                    double progressLargeStep = 100 /(double)selectedFiles.size();
                    LinkedList errorFileList = new LinkedList();
                    resultFileModel.clear();

                    // The iterator runs over a copy of the list as it is now, so files added,
                    // removed or cleared during the run leave this batch's files as they were.
                    Iterator fileIt = new LinkedList(selectedFiles).iterator();
                    while (fileIt.hasNext()){
                        File file  = (File)fileIt.next();
                        // The output name is the input file's name with its extension changed to
                        // "pub", so every entry of one input file is written to the same output
                        // path.
                        FastaReader sequenceFileAnalysiser = new FastaReader(file);
                        String fileName = GuiUtils.changeExtension(file.getName(),"pub");

                        LinkedList fastaList = sequenceFileAnalysiser.readEntries();
                        // A file with no entries adds nothing to progressPercent, so the bar lags
                        // behind until the final setProgress(100) below.
                        if(fastaList.size() >0){
                            double progressSmallStep = progressLargeStep/fastaList.size();
                            Iterator fastaIt = fastaList.iterator();
                            while(fastaIt.hasNext()){
                                // Progress is set before the entry is handled, so the bar shows
                                // the share of entries already finished.
                                progressDialog.setProgress(progressPercent);
                                FastaEntry fasta = (FastaEntry)fastaIt.next();
                                String seq = fasta.getSequence();
                                if (seq!= null){
                                    LinkedList resultList = new LinkedList();
                                    // A marker row with -1, the entry's name and zero scores is
                                    // placed ahead of the entry's scan hits in the list handed to
                                    // the writer.
                                    resultList.add(new ScoredPeptide(-1,"",fasta.getName(),"",0,0,0));
                                    resultList.addAll(predictSequence(seq));
                                    // Each entry builds its own ResultWriter on the shared output
                                    // path of its file.
                                    new ResultWriter(exportFolder + "/" + fileName).writeResults(resultList);
                                } else {
                                    // An entry without a sequence still triggers a write, with
                                    // null, and its file path and entry name are recorded for the
                                    // error message shown at the end.
                                    new ResultWriter(exportFolder + "/" + fileName).writeResults(null);
                                    errorFileList.add(file.getPath() + " "+fasta.getName());
                                }
                                progressPercent = progressPercent + progressSmallStep;
                            }
                        }
                        // Added after all entries, even for a file with no entries or with failed
                        // entries, so the result list names one path per input file.
                        resultFileModel.addElement(exportFolder + "/" + fileName);
                    }     
                    // Forces the bar to the end, since summed fractional steps can stop short;
                    // with 3 files each step is 33.333… and the sum may not reach exactly 100.
                    progressDialog.setProgress(100D);
                    // Both branches close the progress dialog and re-enable Submit; they differ
                    // only in the message shown.
                    if (errorFileList.size() == 0){
                        progressDialog.dispose();
                        submitButton.setEnabled(true);
                        JOptionPane.showMessageDialog(null,"Batch Predict Completed. ");
                    } else {
                        progressDialog.dispose();
                        // Builds one line per failed entry, each as the file path followed by the
                        // entry name.
                        StringBuffer sb = new StringBuffer("");
                        Iterator it = errorFileList.iterator();
                        while(it.hasNext()){
                            String errorFile = (String)it.next();
                            sb.append(errorFile+"\n");
                        }
                        submitButton.setEnabled(true);
                        JOptionPane.showMessageDialog(null,"The sequence :\n" + sb.toString() + "not fit the FASTA format ! ","Error",JOptionPane.ERROR_MESSAGE);
                    }
            } catch (java.awt.HeadlessException ex) {
                submitButton.setEnabled(true);
            } catch (IOException ex) {
                progressDialog.dispose();
                submitButton.setEnabled(true);
                JOptionPane.showMessageDialog(null,"Batch Predict failed : " + ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    /**
     * Builds the widgets and layout; the two list models are created here, so resultFileModel and
     * sequenceFileModel are null until this has run.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        thresholdGroup = new ButtonGroup();
        mainPanel = new JPanel();
        sequencePanel = new JPanel();
        sequenceScrollPane = new JScrollPane();
        sequenceFileList = new JList();
        sequenceButtonPanel = new JPanel();
        removeAllButton = new JButton();
        removeButton = new JButton();
        addFileButton = new JButton();
        resultPanel = new JPanel();
        resultScrollPane = new JScrollPane();
        resultFileList = new JList();
        exportFolderPanel = new JPanel();
        exportFolderLabel = new JLabel();
        exportFolderField = new JTextField();
        browseButton = new JButton();
        southPanel = new JPanel();
        thresholdPanel = new JPanel();
        highRadio = new JRadioButton();
        mediumRadio = new JRadioButton();
        lowRadio = new JRadioButton();
        allRadio = new JRadioButton();
        consolePanel = new JPanel();
        clearButton = new JButton();
        submitButton = new JButton();

        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        setTitle(" Batch Predictor");
        setMinimumSize(new Dimension(720, 540));
        mainPanel.setLayout(new BorderLayout());

        sequencePanel.setBorder(BorderFactory.createTitledBorder(null, "Sequence File List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        sequencePanel.setMinimumSize(new Dimension(250, 82));
        sequencePanel.setPreferredSize(new Dimension(250, 225));
        sequencePanel.setLayout(new BorderLayout());

        sequenceFileList.setModel(new DefaultListModel());
        // The model is cast back to DefaultListModel so the handlers can add and remove elements
        // directly.
        sequenceFileModel = (DefaultListModel) sequenceFileList.getModel();

        sequenceScrollPane.setViewportView(sequenceFileList);

        sequencePanel.add(sequenceScrollPane, BorderLayout.CENTER);

        sequenceButtonPanel.setLayout(new GridBagLayout());

        removeAllButton.setFont(new Font("Arial", 1, 12));
        removeAllButton.setText("Remove All");
        removeAllButton.setMaximumSize(new Dimension(200, 23));
        removeAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeAllFiles(evt);
            }
        });

        sequenceButtonPanel.add(removeAllButton, new GridBagConstraints());

        removeButton.setFont(new Font("Arial", 1, 12));
        removeButton.setText("Remove");
        removeButton.setMaximumSize(new Dimension(200, 23));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeSelectedFile(evt);
            }
        });

        sequenceButtonPanel.add(removeButton, new GridBagConstraints());

        addFileButton.setFont(new Font("Arial", 1, 12));
        addFileButton.setText("Add File");
        addFileButton.setMaximumSize(new Dimension(200, 23));
        addFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addFiles(evt);
            }
        });

        sequenceButtonPanel.add(addFileButton, new GridBagConstraints());

        sequencePanel.add(sequenceButtonPanel, BorderLayout.SOUTH);

        mainPanel.add(sequencePanel, BorderLayout.NORTH);

        resultPanel.setBorder(BorderFactory.createTitledBorder(null, "Result File List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        resultPanel.setLayout(new BorderLayout());

        resultFileList.setModel(new DefaultListModel());
        // Same pattern as the sequence list; the batch thread fills this model with output paths.
        resultFileModel = (DefaultListModel) resultFileList.getModel();
        resultScrollPane.setViewportView(resultFileList);

        resultPanel.add(resultScrollPane, BorderLayout.CENTER);

        exportFolderPanel.setPreferredSize(new Dimension(100, 28));
        exportFolderPanel.setLayout(new GridBagLayout());

        exportFolderLabel.setFont(new Font("Arial", 1, 12));
        exportFolderLabel.setText("Result Export Folder ");
        exportFolderPanel.add(exportFolderLabel, new GridBagConstraints());

        exportFolderField.setMaximumSize(new Dimension(500, 23));
        exportFolderField.setMinimumSize(new Dimension(200, 23));
        exportFolderField.setPreferredSize(new Dimension(300, 23));
        exportFolderPanel.add(exportFolderField, new GridBagConstraints());

        browseButton.setText(">>");
        browseButton.setMaximumSize(new Dimension(60, 23));
        browseButton.setPreferredSize(new Dimension(50, 23));
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseExportFolder(evt);
            }
        });

        exportFolderPanel.add(browseButton, new GridBagConstraints());

        resultPanel.add(exportFolderPanel, BorderLayout.PAGE_END);

        mainPanel.add(resultPanel, BorderLayout.CENTER);

        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));

        thresholdPanel.setBorder(BorderFactory.createTitledBorder(null, "Threshold", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        thresholdPanel.setMaximumSize(new Dimension(1000, 60));
        thresholdPanel.setMinimumSize(new Dimension(300, 60));
        thresholdPanel.setPreferredSize(new Dimension(500, 60));
        thresholdPanel.setLayout(new BoxLayout(thresholdPanel, BoxLayout.LINE_AXIS));

        // The four radio buttons share one ButtonGroup, so choosing one clears the others; Medium
        // starts selected.
        thresholdGroup.add(highRadio);
        highRadio.setFont(new Font("Arial", 1, 12));
        highRadio.setText("High");
        highRadio.setHorizontalAlignment(SwingConstants.CENTER);
        highRadio.setMaximumSize(new Dimension(250, 23));

        thresholdPanel.add(highRadio);

        thresholdGroup.add(mediumRadio);
        mediumRadio.setFont(new Font("Arial", 1, 12));
        mediumRadio.setSelected(true);
        mediumRadio.setText("Medium");
        mediumRadio.setHorizontalAlignment(SwingConstants.CENTER);
        mediumRadio.setMaximumSize(new Dimension(250, 23));
        thresholdPanel.add(mediumRadio);

        thresholdGroup.add(lowRadio);
        lowRadio.setFont(new Font("Arial", 1, 12));
        lowRadio.setText("Low");
        lowRadio.setHorizontalAlignment(SwingConstants.CENTER);
        lowRadio.setMaximumSize(new Dimension(250, 23));
        thresholdPanel.add(lowRadio);

        thresholdGroup.add(allRadio);
        allRadio.setFont(new Font("Arial", 1, 12));
        allRadio.setText("All");
        allRadio.setHorizontalAlignment(SwingConstants.CENTER);
        allRadio.setMaximumSize(new Dimension(250, 23));
        thresholdPanel.add(allRadio);

        southPanel.add(thresholdPanel);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        consolePanel.setMaximumSize(new Dimension(1000, 60));
        consolePanel.setMinimumSize(new Dimension(300, 60));
        consolePanel.setPreferredSize(new Dimension(320, 60));
        consolePanel.setLayout(new BoxLayout(consolePanel, BoxLayout.LINE_AXIS));

        clearButton.setFont(new Font("Arial", 1, 12));
        clearButton.setText("Clear");
        clearButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        clearButton.setMaximumSize(new Dimension(400, 23));
        clearButton.setPreferredSize(new Dimension(70, 23));
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearAll(evt);
            }
        });
        consolePanel.add(clearButton);

        submitButton.setFont(new Font("Arial", 1, 12));
        submitButton.setText("Submit");
        submitButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        submitButton.setMaximumSize(new Dimension(400, 23));
        submitButton.setPreferredSize(new Dimension(80, 23));
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submit(evt);
            }
        });
        consolePanel.add(submitButton);

        southPanel.add(consolePanel);

        mainPanel.add(southPanel, BorderLayout.SOUTH);

        // All panels hang from mainPanel: files at the top, results and export folder in the
        // centre, threshold and buttons at the bottom.
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above, including the 720 by 540 set in the
        // constructor.
        pack();


    }//GEN-END:initComponents

    /**
     * Empties the file list only; results and the export folder are left as they are, unlike
     * clearAll. A running batch iterates its own copy, so it is unaffected.
     */
    private void removeAllFiles(ActionEvent evt) {
        // removeAll here is the Container method and drops child components; the list's entries
        // are removed through the model on the next line.
        sequenceFileList.removeAll();
        sequenceFileModel.removeAllElements();
        selectedFiles = new LinkedList();
    }

    /**
     * Only the entry at getSelectedIndex, the lowest selected index, is removed, so with several
     * rows selected one is removed per click.
     */
    private void removeSelectedFile(ActionEvent evt) {
        if (sequenceFileList.isSelectionEmpty()){
            JOptionPane.showMessageDialog(null,"Please select a sequence file .","Warning",JOptionPane.WARNING_MESSAGE);
        } else {
            int selectedIndex = sequenceFileList.getSelectedIndex();
            sequenceFileModel.removeElementAt(selectedIndex) ;
            // Removing the same index from both lists keeps the File list and the shown paths
            // aligned.
            selectedFiles.remove(selectedIndex);
        }
    }

    /**
     * Duplicates are found with File.equals against the current list, and each duplicate gets its
     * own warning while the rest of the selection is still added.
     */
    private void addFiles(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();

        fc.setMultiSelectionEnabled(true);
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File[] fileList = fc.getSelectedFiles();
            for(int i = 0 ; i< fileList.length;i++){
                File file = fileList[i];
                if(selectedFiles.contains(file)){
                    JOptionPane.showMessageDialog(null,file.getName()+" already exists.","Warning",JOptionPane.WARNING_MESSAGE);
                } else {
                    selectedFiles.add(file);
                    sequenceFileModel.addElement(file.getAbsolutePath());
                    // The export folder follows each newly added file, so after a multi-file pick
                    // it holds the parent folder of the last file that was added.
                    exportFolderField.setText(file.getParent());
                }
            }
        }
    }
    /**
     * The chooser accepts folders only; cancelling leaves the export folder field unchanged.
     */
    private void browseExportFolder(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new FolderFileFilter("", "Folder"));
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            exportFolderField.setText(fc.getSelectedFile().getPath());
        }
    }

    /**
     * Resets everything the user set up: file list, result list and export folder; the threshold
     * selection is kept.
     */
    private void clearAll(ActionEvent evt) {
        sequenceFileList.removeAll();
        resultFileModel.removeAllElements();
        sequenceFileModel.removeAllElements();
        exportFolderField.setText("");
        selectedFiles = new LinkedList();
    }

    private void submit(ActionEvent evt) {
        try{
            // Submit is disabled first so a second click cannot start another batch; each
            // rejection branch below re-enables it.
            submitButton.setEnabled(false);
            if (selectedFiles.size()==0){
                submitButton.setEnabled(true);
                JOptionPane.showMessageDialog(null,"Please choose one or more sequence files. ","Warning",JOptionPane.WARNING_MESSAGE);
            } else if (exportFolderField.getText().trim().equals("")){
                submitButton.setEnabled(true);
                JOptionPane.showMessageDialog(null,"Please choose a prediction export folder. ","Warning",JOptionPane.WARNING_MESSAGE);
            } else {
                // Stays empty if no radio button is selected, and the empty string is passed on to
                // ClusterPredictor as is.
                String threshold = "";
                if (highRadio.isSelected()){
                    threshold = "High";
                } else if (mediumRadio.isSelected()){
                    threshold = "Medium";
                } else if (lowRadio.isSelected()){
                    threshold = "Low";
                } else if (allRadio.isSelected()){
                    threshold = "All";
                }
                (new BatchPredictThread(threshold)).start();
            }
        }catch(java.awt.HeadlessException ex){
            submitButton.setEnabled(true);
        }
    }

    /**
     * Standalone launcher: the dialog is created on the event thread, and closing it exits the JVM
     * through the window listener.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                BatchDialog dialog = new BatchDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
