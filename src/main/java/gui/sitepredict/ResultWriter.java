package gui.sitepredict;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import prediction.ScoredPeptide;

/**
 * write the prediction results to output file
 */
public class ResultWriter {

    /**
     * Appended to rather than replaced, so results build up across calls.
     */
    private File outputFile;

    // will display up to 3 decimal digits
    DecimalFormat formatter = new DecimalFormat("#0.###");

    public ResultWriter(File file) {
        this.outputFile = file;
    }

    public ResultWriter(String filePath) {
        this.outputFile = new File(filePath);
    }

    /**
     * write results to the file, will append  if existing
     *
     * @throws IOException when the file can't be opened or written
     */
    public void writeResults(LinkedList resultList) throws IOException {
        // Opened in append mode; the file is created if absent.
        try (FileWriter fw = new FileWriter(outputFile, true)) {

            // Checked after opening, so a new or empty file gets the header exactly once.
            // Afterwards the length is non-zero and no further header is written.
            if (outputFile.length() == 0) { // the output file is empty, will add a title
                fw.append("Position\tPeptide\tScore\tCutoff\r\n");
            }

            if (resultList != null) { // has predicted sites
                for (Iterator it = resultList.iterator(); it.hasNext();) {
                    ScoredPeptide result = (ScoredPeptide) it.next();

                    // -1 marks a protein header row, as built by the applet; an empty name becomes
                    // a blank line.
                    if (result.getPosition() == -1) { // add a row for record name
                        if (result.getKinase().equals("")) {
                            fw.append("\r\n");
                        } else {
                            fw.append(result.getKinase() + "\r\n");
                        }
                    } else { // a predicted site row
                        // "#0.###" keeps a leading zero, so 0.5 is written "0.5", unlike the
                        // applet's table.
                        fw.append(result.getPosition() + "\t" + result.getPeptide() + "\t" + formatter.format(result.getScore()) + "\t" + formatter.format(result.getCutoff()) + "\r\n");
                    }
                }

            } else { // no predicted site
                // A null list writes this message; an empty list writes nothing past the header.
                fw.append("no site was predicted\r\n");
            }

            // force write data into the file
            fw.flush();
        }
    }
}
