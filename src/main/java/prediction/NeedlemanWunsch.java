/*
 * Computes a global alignment score with a linear gap penalty. score stores both sequences and
 * builds a fresh table of (seq2 + 1) rows by (seq1 + 1) columns. It seeds the first row and column
 * with multiples of the gap penalty, then fills each remaining cell from its above, left and
 * diagonal neighbours. It returns the bottom-right cell, raised to 0 if negative. The sequences
 * and table are instance fields, so getScores shows only the latest score call, and concurrent
 * calls on one instance overwrite each other's state.
 */
package prediction;

import gui.GuiUtils;

/**
 * Global alignment score using the Needleman-Wunsch algorithm.
 */
public class NeedlemanWunsch implements AlignmentScorer {

    protected String seq1;
    protected String seq2;
    protected int[][] scores;
    private ScoringMatrix matrix;
    /**
     * Added once per gap step; main passes -4, so a negative value lowers the score of gapped
     * paths.
     */
    protected int gapPenalty;

    public NeedlemanWunsch(int[][] tempMatrix, int gap) {
        this.gapPenalty = gap;
        this.matrix = new ScoringMatrix(tempMatrix);
    }

    /**
     * Calls initialize before fillScores because the fill reads the seeded first row and column.
     */
    @Override
    public int score(String sequence1, String sequence2) {
        this.seq1 = sequence1;
        this.seq2 = sequence2;
        initialize();
        fillScores();
        // Example: with gap -4, scoring a 3-letter seq1 against an empty seq2 gives a single row
        // whose last cell is 3 * -4 = -12, returned as 0.
        int score = scores[scores.length - 1][scores[0].length - 1];
        if (score < 0) {
            score = 0;
        }
        return score;
    }

    public int[][] getScores() {
        return this.scores;
    }

    /**
     * Allocates a new table on every call, so no scores carry over from a previous pair.
     */
    private void initialize() { /// make the initial pass
        scores = new int[seq2.length() + 1][seq1.length() + 1];
        for (int i = 0; i < scores.length; i++) {
            for (int j = 0; j < scores[i].length; j++) {
                scores[i][j] = initialScore(i, j);
            }
        }
    }

    /**
     * Cell [0][0] stays 0; border cells grow linearly, e.g. initialScore(0, 3) with gap -4 is -12.
     */
    private int initialScore(int row, int col) {
        if (row == 0 && col != 0) {
            return col * gapPenalty;
        }
        if (col == 0 && row != 0) {
            return row * gapPenalty;
        }
        return 0;
    }

    /**
     * Row-major order ensures the above, left and diagonal neighbours are final before each cell
     * is computed.
     */
    private void fillScores() { /// scan left to right, top to bottom
        for (int row = 1; row < scores.length; row++) {
            for (int col = 1; col < scores[row].length; col++) {
                int cellAbove = scores[row - 1][col];
                int cellToLeft = scores[row][col - 1];
                int cellAboveLeft = scores[row - 1][col - 1];
                scores[row][col] = cellScore(cellAbove, cellToLeft, cellAboveLeft, row, col);
            }
        }
    }

    /**
     * Returns the largest of the three candidates. On ties the diagonal wins over gaps, and the
     * gap from above wins over the gap from the left. Example: above 2, left 5, diagonal 1,
     * substitution 3, gap -4 give -2, 1 and 4, so the cell becomes 4.
     */
    private int cellScore(int cellAbove, int cellToLeft, int cellAboveLeft, int row, int col) {
        int currentCell = 0;
        int rowSpaceScore = cellAbove + gapPenalty;
        int colSpaceScore = cellToLeft + gapPenalty;
        int matchOrMismatchScore = cellAboveLeft;
        // Rows follow seq2 and columns seq1; the -1 offsets skip the border row and column.
        matchOrMismatchScore += matrix.substitutionScore(seq2.charAt(row - 1),
                seq1.charAt(col - 1));
        if (rowSpaceScore >= colSpaceScore) {
            if (matchOrMismatchScore >= rowSpaceScore) {
                currentCell = matchOrMismatchScore;
            } else {
                currentCell = rowSpaceScore;
            }
        } else {
            if (matchOrMismatchScore >= colSpaceScore) {
                currentCell = matchOrMismatchScore;
            } else {
                currentCell = colSpaceScore;
            }
        }
        return currentCell;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        int[][] matrix = GuiUtils.loadMatrixResource("/prediction/BLOSUM62.matrix");
        NeedlemanWunsch nw = new NeedlemanWunsch(matrix, -4);
        nw.score("QKRPSQRSKYLASAS", "EIRKRRSSSYHVSMD");
        int[][] scoreTable = nw.getScores();
        for (int i = 0; i < scoreTable.length; i++) {
            for (int j = 0; j < scoreTable[i].length; j++) {
                System.out.print(scoreTable[i][j] + "\t");
            }
            System.out.println("\n");
        }
    }
}
