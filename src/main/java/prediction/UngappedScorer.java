/*
 * Scores two peptides position by position with no gaps, summing substitution scores and raising
 * negative totals to 0. In both methods any exception, such as B being shorter than the loop,
 * makes the result 0.
 */
package prediction;

/**
 * Description: Using ScoringMatrix to compute the similarity
 * between two peptides (ungapped)
 */
public class UngappedScorer implements AlignmentScorer {

    private ScoringMatrix matrix;

    public UngappedScorer(int[][] tempMatrix) {
        this.matrix = new ScoringMatrix(tempMatrix);
    }

    @Override
    public int score(String A, String B) {
        try {
            int score = 0;
            // A's length drives the loop, so any extra characters in B are ignored.
            for (int i = 0; i < A.length(); i++) {
                score += matrix.substitutionScore(A.charAt(i), B.charAt(i));
            }
            if (score < 0) {
                score = 0;
            }
            return score;
        } catch (Exception ex) {
            return 0;
        }
    }

    public double weightedScore(String A, String B, double[] weight) {
        try {
            double score = 0;
            // weight.length drives the loop. Example: weights {1.0, 0.5} with substitution scores
            // 4 and -2 give 4 - 1 = 3.
            for (int i = 0; i < weight.length; i++) {
                score += weight[i] * matrix.substitutionScore(A.charAt(i), B.charAt(i));
            }
            if (score < 0) {
                score = 0;
            }
            return score;
        } catch (Exception ex) {
            return 0;
        }
    }
}
