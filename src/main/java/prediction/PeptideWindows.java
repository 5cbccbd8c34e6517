/*
 * Stateless helper that cuts a window of up + 1 + down characters centred on one residue of a
 * sequence.
 */
package prediction;

/**
 * Peptide fragments screening static class.
 */
public class PeptideWindows {

    /**
     * Cuts the window of up residues before and down residues after the
     * 1-based position, padding with '*' beyond the sequence ends.
     */
    public static String extractWindow(String sequence, int position, int up, int down) {
        // Converts the position to a 0-based index. The branches below cover the window running
        // off the left end, the right end, both ends or neither. For example, "ABCDE" at position
        // 2 with up 3 and down 1 takes the left-only branch and gives "**ABC".
        position--;
        String peptide = "";
        if (position < up && position > sequence.length() - 1 - down) {
            for (int i = 0; i < up - position; i++) {
                peptide += "*";
            }
            peptide += sequence;
            // When both ends overrun, the whole sequence is padded on each side. For example,
            // "ABC" at position 2 with up 2 and down 2 gives "*ABC*".
            for (int i = 0; i < down - (sequence.length() - 1 - position); i++) {
                peptide += "*";
            }
        } else if (position < up) {
            for (int i = 0; i < up - position; i++) {
                peptide += "*";
            }
            for (int i = 0; i < position; i++) {
                peptide += sequence.charAt(i);
            }
            // The loop runs from 0 to down inclusive, so it adds the centre residue plus the down
            // residues after it.
            for (int i = 0; i <= down; i++) {
                peptide += sequence.charAt(position + i);
            }
        } else if (position > sequence.length() - 1 - down) {
            // When only the right end overruns, "ABCDE" at position 5 with up 1 and down 2 gives
            // "DE**".
            for (int i = up; i >= 0; i--) {
                peptide += sequence.charAt(position - i);
            }
            for (int i = position + 1; i <= sequence.length() - 1; i++) {
                peptide += sequence.charAt(i);
            }
            for (int i = 0; i < down - (sequence.length() - 1 - position); i++) {
                peptide += "*";
            }
        } else {
            for (int i = up; i >= 1; i--) {
                peptide += sequence.charAt(position - i);
            }
            for (int i = 0; i <= down; i++) {
                peptide += sequence.charAt(position + i);
            }
        }
        return peptide;
    }
}
