/*
 * Builds sets of positive window peptides from tab-separated lines whose first field is a peptide
 * with the site at a fixed 1-based position. Only lines whose site residue is one of the central
 * residues are kept. The three-argument constructors load every trimmed line into memory for
 * selectByCluster and selectAllWindows, which take window lengths per call. The five-argument
 * constructors only open a reader and fix the window lengths. selectByKinase,
 * readWindowsFromStream and filterByMotifs read that reader to its end and close it, so only the
 * first such call on an instance sees the data.
 */
package prediction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Positive set builder has 2 modes: building by a sequence set and building
 * by dataset.
 */
public class PositiveSetBuilder {

    private String centralResidues;
    /**
     * This is the 1-based index of the site residue inside each stored peptide; windows are recut
     * around it.
     */
    private int position;
    private LinkedList lines;
    private int upLength;
    private int downLength;
    /**
     * Set only by the five-argument constructors and closed by the first method that reads from
     * it.
     */
    BufferedReader inputReader;

    /**
     * Reads the classpath resource eagerly. A read error is printed, and the lines loaded so far
     * are kept.
     */
    public PositiveSetBuilder(String centralResidues, int position, String fineMot) {
        this.centralResidues = centralResidues;
        this.position = position;
        lines = new LinkedList();
        try {
            //读取正样本数据
            BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(fineMot)));
            String lineStr = "";
            while (in.ready()) {
                // Lines are trimmed before storing. Blank lines are kept but produce no tokens, so
                // the selectors skip them.
                lineStr = in.readLine().trim();
                lines.add(lineStr);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public PositiveSetBuilder(String centralResidues, int position, File fineMot) {
        this.centralResidues = centralResidues;
        this.position = position;
        lines = new LinkedList();
        try {
            //读取正样本数据
            BufferedReader in = new BufferedReader(new FileReader(fineMot));
            String lineStr = "";
            while (in.ready()) {
                lineStr = in.readLine().trim();
                lines.add(lineStr);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public PositiveSetBuilder(String centralResidues, int position, int up, int down, String fineMot) {
        this.centralResidues = centralResidues;
        this.position = position;
        this.upLength = up;
        this.downLength = down;
        // Nothing is read here; reading happens in the stream-reading methods, using these stored
        // up and down lengths.
        inputReader = new BufferedReader(new InputStreamReader(PositiveSetBuilder.class.getResourceAsStream(fineMot)));
    }

    public PositiveSetBuilder(String centralResidues, int position, int up, int down, File fineMot) {
        try {
            this.centralResidues = centralResidues;
            this.position = position;
            this.upLength = up;
            this.downLength = down;
            // If the file is missing, the error is logged and inputReader stays null.
            inputReader = new BufferedReader(new FileReader(fineMot));
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PositiveSetBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * To extract all window peptide sets for predicting the substrate of certain
     * kinase.
     * @param system The kinase name e.g. "PKA"
     * @return All peptides in certain kinase system.
     */
    public LinkedList selectByKinase(String system) {
        // Expects lines made of a peptide, a tab, then a semicolon-separated kinase list. The
        // system argument is also semicolon-separated, so "PKA;PKG" selects peptides annotated
        // with either kinase.
        LinkedList peptideList = new LinkedList();
        try {
            while (inputReader.ready()) {
                String data = inputReader.readLine();
                StringTokenizer st = new StringTokenizer(data, "\t");
                if (!st.hasMoreTokens()) {
                    continue;
                }

                String peptide = st.nextToken();
                // The site residue is read from the stored peptide at the 1-based position; for
                // example, position 8 reads its 8th character.
                String code = String.valueOf(peptide.charAt(position - 1));
                if (centralResidues.indexOf(code) > -1) {
                    String kinases = st.nextToken();

                    StringTokenizer st2 = new StringTokenizer(kinases, ";");
                    boolean isCount = true;
                    // Once any kinase of the line has matched, isCount stops checking the line's
                    // later kinases, so they cannot add the peptide again.
                    while (st2.hasMoreTokens() && isCount == true) {
                        String kinase = st2.nextToken().trim();
                        StringTokenizer st3 = new StringTokenizer(system, ";");
                        while (st3.hasMoreTokens()) {
                            String systemKinase = st3.nextToken().trim();
                            if (kinase.equals(systemKinase)) {
                                String valiablePeptide = PeptideWindows.extractWindow(peptide, position, upLength, downLength);
                                // The Peptide position is set to upLength, which is the 0-based
                                // index of the centre residue in the recut window.
                                peptideList.add(new Peptide(upLength, valiablePeptide));
                                isCount = false;
                            }
                        }
                    }
                }
            }
            // The reader is closed after one pass. A later stream-reading call throws IOException
            // from ready(), which is caught, so it returns an empty list.
            inputReader.close();
        } catch (NumberFormatException e) {
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        return peptideList;
    }

    /**
     * The second tab field must be an integer cluster number; a non-numeric one throws
     * NumberFormatException to the caller. Only lines in clusterCode whose site residue is central
     * are kept.
     */
    public LinkedList selectByCluster(int up, int down, int clusterCode) {
        LinkedList peptideList = new LinkedList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String lineStr = (String) it.next();
            StringTokenizer st = new StringTokenizer(lineStr, "\t");
            if (!st.hasMoreTokens()) {
                continue;
            }
            String peptide = st.nextToken();
            int group = Integer.parseInt(st.nextToken());
            if (group == clusterCode) {
                String code = String.valueOf(peptide.charAt(position - 1));
                if (centralResidues.indexOf(code) > -1) {
                    String valiablePeptide = PeptideWindows.extractWindow(peptide, position, up, down);
                    peptideList.add(new Peptide(up, valiablePeptide));
                }
            }
        }
        return peptideList;
    }

    /**
     * Works like selectByCluster without the cluster test; any second field is ignored.
     */
    public LinkedList selectAllWindows(int up, int down) {
        LinkedList peptideList = new LinkedList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String lineStr = (String) it.next();
            StringTokenizer st = new StringTokenizer(lineStr, "\t");
            if (!st.hasMoreTokens()) {
                continue;
            }
            String peptide = st.nextToken();
            String code = String.valueOf(peptide.charAt(position - 1));
            if (centralResidues.indexOf(code) > -1) {
                String valiablePeptide = PeptideWindows.extractWindow(peptide, position, up, down);
                peptideList.add(new Peptide(up, valiablePeptide));
            }
        }
        return peptideList;
    }

    /**
     * Works like selectAllWindows, but reads the stream opened by a five-argument constructor and
     * uses that constructor's up and down lengths.
     */
    public LinkedList readWindowsFromStream() {
        LinkedList peptideList = new LinkedList();
        try {
            while (inputReader.ready()) {
                String data = inputReader.readLine();
                StringTokenizer st = new StringTokenizer(data, "\t");
                if (!st.hasMoreTokens()) {
                    continue;
                }
                String peptide = st.nextToken();
                String code = String.valueOf(peptide.charAt(position - 1));
                if (centralResidues.indexOf(code) > -1) {
                    String valiablePeptide = PeptideWindows.extractWindow(peptide, position, upLength, downLength);
                    peptideList.add(new Peptide(upLength, valiablePeptide));
                }
            }
            inputReader.close();
        } catch (NumberFormatException e) {
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        return peptideList;
    }

    /**
     * To filter peptide by motifs.
     *
     * @param motifs The regex based number motif set.
     * @param isMatch To choose matched or unmatched motifs.
     */
    public LinkedList filterByMotifs(String motifs, boolean isMatch) {
        // Uses the same motif syntax as NegativePeptideFinder.scanMotifs: semicolon-separated
        // regexes, with X standing for any capital letter or '*', each matched against the whole
        // window.
        motifs = motifs.replaceAll("X", "[A-Z*]");
        LinkedList motifList = new LinkedList();
        StringTokenizer motifSt = new StringTokenizer(motifs, ";");
        while (motifSt.hasMoreTokens()) {
            motifList.add(motifSt.nextToken());
        }

        LinkedList positiveList = new LinkedList();
        // The windows come from readWindowsFromStream, which reads and closes the reader, so this
        // must be the first stream-reading call on the instance.
        Iterator iter = readWindowsFromStream().iterator();
        while (iter.hasNext()) {
            Peptide positivePeptide = (Peptide) iter.next();
            boolean hasMotif = false;
            Iterator it2 = motifList.iterator();
            while (it2.hasNext()) {
                String motif = String.valueOf(it2.next());
                Pattern p = Pattern.compile(motif);
                Matcher m = p.matcher(positivePeptide.getPeptide());
                boolean has = m.matches();
                if (has == true) {
                    hasMotif = true;
                    break;
                }
            }
            // When isMatch is true, windows matching a motif are kept; when it is false, the rest
            // are kept.
            if (hasMotif) {
                if (isMatch == true) {
                    positiveList.add(positivePeptide);
                }
            } else {
                if (isMatch == false) {
                    positiveList.add(positivePeptide);
                }
            }
        }
        return positiveList;
    }
}
