/*
 * Cuts fixed-length windows from one protein sequence around every position whose residue appears
 * in the residue string. Each window is tagged with the sequence name and its 1-based position.
 * The window shape comes from the up and down lengths given at construction and is built by
 * PeptideWindows.extractWindow, which pads with '*'. The methods differ only in which sites they
 * keep: all of them, those whose window fully matches (or fails) a motif set, or all but excluded
 * positions. windowAt returns a single window as a plain string.
 */
package prediction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NegativePeptideFinder {

    private String sequence;
    private String residue;
    private int upLength;
    private int downLength;
    private Pattern motif;
    /**
     * This is the default used by the four-argument constructor; it is the literal text "null",
     * not a null reference.
     */
    private String name = "null";

    public NegativePeptideFinder(String sequence, String residue, int upLength, int downLength) {
        this.sequence = sequence;
        this.residue = residue;
        this.upLength = upLength;
        this.downLength = downLength;
    }

    public NegativePeptideFinder(String name, String sequence, String residue, int upLength, int downLength) {
        this.name = name;
        this.sequence = sequence;
        this.residue = residue;
        this.upLength = upLength;
        this.downLength = downLength;
    }

    /**
     * Scans the sequence in order, so results come sorted by position. Positions are 1-based
     * because extractWindow expects them that way.
     */
    public LinkedList extractAllWindows() {
        LinkedList peptideList = new LinkedList();
        for (int index = 1; index <= sequence.length(); index++) {
            if (residue.indexOf(sequence.charAt(index - 1)) > -1) {
                String peptide = PeptideWindows.extractWindow(sequence, index, upLength, downLength);
                peptideList.add(new Peptide(name, index, peptide));
            }
        }
        return peptideList;
    }

    public LinkedList scanMotifs(String motifs, boolean isMatch) {
        // Motifs are semicolon-separated regular expressions in which X is a wildcard for any
        // capital letter or the '*' padding. For example, "XXSPX" becomes "[A-Z*][A-Z*]SP[A-Z*]".
        motifs = motifs.replaceAll("X", "[A-Z*]");
        LinkedList motifList = new LinkedList();
        StringTokenizer st = new StringTokenizer(motifs, ";");
        while (st.hasMoreTokens()) {
            motifList.add(st.nextToken());
        }

        LinkedList peptideList = new LinkedList();
        // Looping over residue characters first groups the results by residue and then by
        // position, unlike extractAllWindows. A character listed twice in the residue string
        // yields its sites twice.
        for (int i = 0; i < residue.length(); i++) {
            char residue_ = residue.charAt(i);
            for (int j = 1; j <= sequence.length(); j++) {
                if (sequence.charAt(j - 1) == residue_) {
                    String peptide = PeptideWindows.extractWindow(sequence, j, upLength, downLength);
                    boolean hasMotif = false;
                    Iterator lt = motifList.iterator();
                    while (lt.hasNext()) {
                        String motif = String.valueOf(lt.next());
                        this.motif = Pattern.compile(motif);
                        Matcher m = this.motif.matcher(peptide);
                        // matches() requires the whole window to fit, so a motif must describe all
                        // up + 1 + down characters. The first motif that matches ends the search
                        // for this window.
                        boolean has = m.matches();
                        if (has == true) {
                            hasMotif = true;
                            break;
                        }
                    }
                    // When isMatch is true, windows matching at least one motif are kept; when it
                    // is false, windows matching none are kept.
                    if (hasMotif) {
                        if (isMatch == true) {
                            peptideList.add(new Peptide(name, j, peptide));
                        }
                    } else {
                        if (isMatch == false) {
                            peptideList.add(new Peptide(name, j, peptide));
                        }
                    }
                }
            }
        }
        return peptideList;
    }

    /**
     * To build positive fragment.
     *
     * @param position The position of the fragment.
     * @return The positive fragment.
     */
    public String windowAt(int position) {
        String positivePeptide = PeptideWindows.extractWindow(sequence, position, upLength, downLength);
        return positivePeptide;
    }

    /**
     * To build negative fragments.
     *
     * @param position The positive site, left out of the result.
     * @return The negative fragments.
     */
    public LinkedList negativeWindows(int position) {
        LinkedList list = new LinkedList();
        for (int i = 1; i <= sequence.length(); i++) {
            if (residue.indexOf(sequence.charAt(i - 1)) > -1) {
                // Only the given 1-based position is dropped; every other qualifying site is
                // returned in sequence order.
                if (i != position) {
                    String peptide = PeptideWindows.extractWindow(sequence, i, upLength, downLength);
                    list.add(new Peptide(name, i, peptide));
                }
            }
        }
        return list;
    }

    /**
     * To build random fragments excluding positive ones.
     *
     * @param positionList The positive sites, left out of the result.
     * @return The random fragments.
     */
    public LinkedList windowsExcluding(LinkedList positionList) {
        LinkedList peptideList = new LinkedList();
        for (int i = 1; i <= sequence.length(); i++) {
            // contains compares against the boxed Integer of i, so the list must hold Integer
            // positions for the exclusion to take effect.
            if (!positionList.contains(i)) {
                if (residue.indexOf(sequence.charAt(i - 1)) > -1) {
                    String peptide = PeptideWindows.extractWindow(sequence, i, upLength, downLength);
                    peptideList.add(new Peptide(name, i, peptide));
                }
            }
        }
        return peptideList;
    }
}
