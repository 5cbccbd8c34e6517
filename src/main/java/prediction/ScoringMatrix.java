package prediction;

/**
 * Set substitution matrix for building a concreted scoring matrix.
 */
public class ScoringMatrix {

    private int[][] matrix;

    public ScoringMatrix(int[][] matrix) {
        this.matrix = matrix;
    }

    /* Scoring method, the score is key-value store in the substitution matrix.
     * Residues missing from the substitution matrix score 0.
     */
    public int substitutionScore(char aa1, char aa2) {
        int score = 0;
        try {
            // Characters outside the alphabet give index -1. The resulting exception is caught and
            // scored 0, and so is a null matrix.
            score = matrix["ARNDCQEGHILKMFPSTWYVBZX*".indexOf(aa1)]["ARNDCQEGHILKMFPSTWYVBZX*".indexOf(aa2)];
        } catch (Exception e) {
            return 0;
        }
        return score;
    }
}
