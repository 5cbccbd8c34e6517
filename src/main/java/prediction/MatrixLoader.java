/*
 * Reads and writes the text format of a scoring setup. The format has '#' comment lines, an @param
 * line of tab-separated Key=value fields (Code, Up, Down, Sn, Sp, Cluster), an @cutoff line (High,
 * Medium, Low), an @weight line of space-separated weights, and 24 rows of a 24x24 integer matrix
 * indexed by the residue alphabet ARNDCQEGHILKMFPSTWYVBZX*. The two readers parse the same layout
 * into a PredictionConfig, one from a file and one from a classpath resource. writeMatrix emits
 * that layout, so its output can be read back. I/O failures are reported through Swing error
 * dialogs instead of being thrown.
 */
package prediction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * read the matrix from files,
 * write
 * the matrix to files.
 */
public class MatrixLoader {

    /**
     * Matrix reader
     *
     * @param matrixFile
     * @return
     */
    public PredictionConfig readMatrix(File matrixFile) {
        // These are the defaults returned for any field the file never sets: an all-zero 24x24
        // matrix, an empty code, and zero lengths, rates and cutoffs.
        int[][] newMatrix = new int[24][24];
        String code = "";
        int up = 0;
        int down = 0;
        double sensitivity = 0.0;
        double specificity = 0.0;
        double[] weights = null;
        int cluster = 0;
        double high = 0.0;
        double medium = 0.0;
        double low = 0.0;

        //读取Matrix
        // On FileNotFoundException or IOException a dialog is shown and a config is still
        // returned, built from whatever was parsed so far. Weights stay null if the failure
        // comes before the default below.
        try (BufferedReader in = new BufferedReader(new FileReader(matrixFile))) {
            String lineStr = "";
            while (in.ready()) {
                lineStr = in.readLine();
                // Blank lines, '#' header comments and lines starting with a space are skipped.
                // The last case covers the column-letter header that writeMatrix prints with
                // leading spaces.
                if (lineStr.equals("") || lineStr.startsWith("#") || lineStr.startsWith(" ")) {
                    continue;
                } else if (lineStr.startsWith("@param")) {
                    StringTokenizer st = new StringTokenizer(lineStr, "\t");
                    st.nextToken();
                    // Each field after the tag is cut past its fixed key prefix, so the fields
                    // must come in the order Code=, Up=, Down=, Sn=, Sp=, Cluster=. For example,
                    // "Up=7" becomes 7 via substring(3).
                    code = st.nextToken().substring(5);
                    up = Integer.parseInt(st.nextToken().substring(3));
                    down = Integer.parseInt(st.nextToken().substring(5));
                    sensitivity = Double.parseDouble(st.nextToken().substring(3));
                    specificity = Double.parseDouble(st.nextToken().substring(3));
                    cluster = Integer.parseInt(st.nextToken().substring(8));
                } else if (lineStr.startsWith("@cutoff")) {
                    StringTokenizer st = new StringTokenizer(lineStr, "\t");
                    st.nextToken();
                    // The same prefix stripping applies here: High= is 5 characters, Medium= is 7
                    // and Low= is 4.
                    high = Double.parseDouble(st.nextToken().substring(5));
                    medium = Double.parseDouble(st.nextToken().substring(7));
                    low = Double.parseDouble(st.nextToken().substring(4));
                } else if (lineStr.startsWith("@weight")) {
                    // There is one weight per window position, up + 1 + down, so the @param line
                    // must come before @weight. Otherwise up and down are still 0 and only one
                    // weight is read. With Up=7 and Down=7 the array holds 15 weights.
                    weights = new double[up + 1 + down];
                    String[] array = lineStr.split(" ");
                    for (int index = 0; index < weights.length; index++) {
                        // array[0] is the "@weight" tag itself, so weight k comes from token k+1.
                        // The tokens must be separated by single spaces, as writeMatrix writes
                        // them.
                        weights[index] = Double.parseDouble(array[index + 1]);
                    }
                } else {
                    StringTokenizer st2 = new StringTokenizer(lineStr, " ");
                    // Any other line is a matrix row. Its first character names the row residue,
                    // and the next 24 space-separated integers fill that row in column order.
                    char c = st2.nextToken().charAt(0);
                    int row = "ARNDCQEGHILKMFPSTWYVBZX*".indexOf(c);
                    for (int i = 0; i < 24; i++) {
                        newMatrix[row][i] = Integer.parseInt(st2.nextToken());
                    }
                }
            }
            // Without an @weight line every window position gets weight 1, which matches what
            // writeMatrix writes when weights are null.
            if (weights == null) {
                weights = new double[up + 1 + down];
                for (int index = 0; index < weights.length; index++) {
                    weights[index] = 1;
                }
            }
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Matrix file not exist .", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Matrix load failed .", "Error", JOptionPane.ERROR_MESSAGE);
        }
        // construct output matrix as an object
        PredictionConfig outputMatrix = new PredictionConfig(code, up, down, sensitivity, specificity, newMatrix, weights, cluster, high, medium, low);
        return outputMatrix;
    }

    /**
     * Read the matrix file from a classpath resource.
     *
     * @param matrixResource
     * @return
     */
    public PredictionConfig readMatrixResource(String matrixResource) {
        // Parses exactly as readMatrix does, but the text comes from a classpath resource located
        // relative to this class, so a matrix packaged with the code can be loaded.
        int[][] newMatrix = new int[24][24];
        String code = "";
        int up = 0;
        int down = 0;
        double sensitivity = 0.0;
        double specificity = 0.0;
        double[] weights = null;
        int cluster = 0;
        double high = 0.0;
        double medium = 0.0;
        double low = 0.0;

        //读取Matrix
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(matrixResource)))) {
            String lineStr = "";
            while (in.ready()) {
                lineStr = in.readLine();
                if (lineStr.equals("") || lineStr.startsWith("#") || lineStr.startsWith(" ")) {
                    continue;
                } else if (lineStr.startsWith("@param")) {
                    StringTokenizer st = new StringTokenizer(lineStr, "\t");
                    st.nextToken();
                    code = st.nextToken().substring(5);
                    up = Integer.parseInt(st.nextToken().substring(3));
                    down = Integer.parseInt(st.nextToken().substring(5));
                    sensitivity = Double.parseDouble(st.nextToken().substring(3));
                    specificity = Double.parseDouble(st.nextToken().substring(3));
                    cluster = Integer.parseInt(st.nextToken().substring(8));
                } else if (lineStr.startsWith("@cutoff")) {
                    StringTokenizer st = new StringTokenizer(lineStr, "\t");
                    st.nextToken();
                    high = Double.parseDouble(st.nextToken().substring(5));
                    medium = Double.parseDouble(st.nextToken().substring(7));
                    low = Double.parseDouble(st.nextToken().substring(4));
                } else if (lineStr.startsWith("@weight")) {
                    weights = new double[up + 1 + down];
                    String[] array = lineStr.split(" ");
                    for (int index = 0; index < weights.length; index++) {
                        weights[index] = Double.parseDouble(array[index + 1]);
                    }
                } else {
                    StringTokenizer st2 = new StringTokenizer(lineStr, " ");
                    char c = st2.nextToken().charAt(0);
                    int row = "ARNDCQEGHILKMFPSTWYVBZX*".indexOf(c);
                    for (int i = 0; i < 24; i++) {
                        newMatrix[row][i] = Integer.parseInt(st2.nextToken());
                    }
                }
            }
            if (weights == null) {
                weights = new double[up + 1 + down];
                for (int index = 0; index < weights.length; index++) {
                    weights[index] = 1;
                }
            }
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Matrix file not exist .", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Matrix load failed .", "Error", JOptionPane.ERROR_MESSAGE);
        }

        // construct output matrix as an object
        PredictionConfig outputMatrix = new PredictionConfig(code, up, down, sensitivity, specificity, newMatrix, weights, cluster, high, medium, low);
        return outputMatrix;
    }

    /**
     * Writer the matrix file
     *
     * @param outputMatrix
     * @param matrixFile
     */
    public void writeMatrix(PredictionConfig outputMatrix, String matrixFile) {
        // Writes the layout the readers expect: tags separated by tabs, weights by single spaces,
        // and CRLF line endings. An existing file at this path is overwritten.
        File file = new File(matrixFile);
        try (FileWriter fw = new FileWriter(file)) {
            // Prints up to four decimals with no trailing zeros. For example, 0.85 prints as
            // "0.85", 0.123456 as "0.1235" and 1.0 as "1". The readers parse these back with
            // Double.parseDouble.
            DecimalFormat df = new DecimalFormat("##.####");
            String title = file.getName();
            String param = "Code=" + outputMatrix.getCode()
                    + "\tUp=" + outputMatrix.getUp()
                    + "\tDown=" + outputMatrix.getDown()
                    + "\tSn=" + df.format((outputMatrix.getSensitivity()))
                    + "\tSp=" + df.format(outputMatrix.getSpecificity())
                    + "\tCluster=" + outputMatrix.getCluster();
            StringBuffer weightSb = new StringBuffer();
            double[] weights = outputMatrix.getWeights();
            // Null weights are written as up + 1 + down entries of 1.0, the same default the
            // readers assign, so the file always carries a full @weight line.
            if (weights == null) {
                for (int index = 0; index < (outputMatrix.getUp() + 1 + outputMatrix.getDown()); index++) {
                    weightSb.append(" 1.0");
                }
            } else {
                for (int index = 0; index < weights.length; index++) {
                    weightSb.append(" " + df.format(weights[index]));
                }
            }

            // The first header line holds the output file name and the second a date from
            // currentDateLabel. Every header line starts with '#', so the readers skip them.
            fw.append("#  " + title + "\r\n");
            fw.append("#  Made by Matrix Mutation 1.0 on " + currentDateLabel() + "\r\n");
            fw.append("#  The Matrix Mutation 1.0 is a sub-tool of GPRS 1.0\r\n");
            fw.append("#  The GPRS 1.0 is developed for DIY software construction\r\n");
            fw.append("#  All copyrights reserved, Example Lab, Example Institute\r\n");
            fw.append("#  The GPRS 1.0 and related results are ONLY free for academic researches.\r\n");
            fw.append("@param\t" + param + "\r\n");
            fw.append("@cutoff\tHigh=" + df.format((outputMatrix.getHigh()))
                    + "\tMedium=" + df.format(outputMatrix.getMedium())
                    + "\tLow=" + df.format(outputMatrix.getLow())
                    + "\r\n");
            fw.append("@weight" + weightSb + "\r\n");
            // The column header starts with spaces, so the readers skip it. Its column order must
            // match the row order written below.
            fw.append("   A  R  N  D  C  Q  E  G  H  I  L  K  M  F  P  S  T  W  Y  V  B  Z  X  *\r\n");
            int[][] matrix = outputMatrix.getMatrix();
            for (int row = 0; row < 24; row++) {
                fw.append("ARNDCQEGHILKMFPSTWYVBZX*".charAt(row));
                for (int i = 0; i < 24; i++) {
                    int cell = matrix[row][i];
                    // Values 0 to 9 get two leading spaces and all others one. For example, 5
                    // prints as "  5" and -3 as " -3", which keeps columns three characters wide
                    // for values from -9 to 99.
                    if (cell >= 0 && cell <= 9) {
                        fw.append("  " + cell);
                    } else {
                        fw.append(" " + cell);
                    }
                }
                fw.append("\r\n");
            }
            fw.flush();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Matrix save failed .", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    //获取当前时间的方法，为了编写比较美观的输出文件头
    private String currentDateLabel() {
        // Builds a label of the form "Month. day, year" from Date.toString. Its tokens are
        // weekday, month, day of month, time, time zone and year, and the weekday, time and zone
        // tokens are dropped.
        Date now = new Date();
        String nowString = now.toString();
        StringTokenizer st = new StringTokenizer(nowString, " ");
        st.nextToken();
        String month = st.nextToken();
        String day = st.nextToken();
        st.nextToken();
        st.nextToken();
        String year = st.nextToken();
        return month + ". " + day + ", " + year;
    }
}
