/*
 * Measures the share of aligned positions in two equal-length strings whose substitution score is
 * positive, ignoring positions where both strings hold '*'. Strings of different lengths return -1
 * instead of a ratio.
 */
package prediction;

import gui.GuiUtils;

/**
 * Description: Compute the similarity between two sequence
 */
public class Similarity {

    private ScoringMatrix matrix;

    public Similarity() {
        this.matrix = new ScoringMatrix(GuiUtils.loadMatrixResource("/prediction/BLOSUM62.matrix"));
    }

    public Similarity(int[][] tempMatrix) {
        this.matrix = new ScoringMatrix(tempMatrix);
    }

    public double similarity(String A, String B) {
        int length = A.length();
        if (length == B.length()) {
            int count = 0;
            int valiableLength = length;
            for (int i = 0; i < length; i++) {
                char charA = A.charAt(i);
                char charB = B.charAt(i);
                // Only a pair of '*' is skipped; a single '*' is scored by the matrix like any
                // other character.
                if (charA == '*' && charB == '*') {
                    valiableLength--;
                } else if (matrix.substitutionScore(charA, charB) > 0) {
                    count++;
                }
            }
            // Example: main compares two 14-character strings that both end in "**", so the
            // denominator is 12. If every position is a shared '*', the division is 0.0 / 0 and
            // the result is NaN.
            return ((double) count) / valiableLength;
        } else {
            return -1;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        System.out.println(new Similarity().similarity("ECHCSTCYYHKW**", "ECHCSTCYYHKS**"));
    }
}
