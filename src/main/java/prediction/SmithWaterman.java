/*
 * Computes a local alignment score and traceback over a table of AlignmentCell objects. score
 * stores the sequences and allocates (seq2 + 1) by (seq1 + 1) cells. initialize then creates cells
 * with score 0 and no predecessor and resets bestCell. fillCells fills each cell from its
 * neighbours, moving bestCell whenever a strictly higher score appears, and that cell's score is
 * returned. getScoreMatrix, getAlignments and printMatrix call recompute, which refills the
 * existing table from seq1 and seq2, so they depend on an earlier score call. initialScore and
 * createCell are protected hooks used while initializing.
 */
package prediction;

import gui.GuiUtils;

/**
 * Local alignment score using the Smith-Waterman algorithm.
 */
public class SmithWaterman implements AlignmentScorer {

    protected String seq1;
    protected String seq2;
    /**
     * Indexed [row][col], with rows following seq2 and columns seq1. Row 0 and column 0 are a
     * border that keeps its initial score.
     */
    protected AlignmentCell[][] cells;
    protected boolean filled;
    protected boolean isInitialized;
    private ScoringMatrix matrix;
    protected int gapPenalty;
    /**
     * Holds the result of the latest getAlignments call.
     */
    protected String[] alignments;
    /**
     * The first cell in row-major order to reach the highest score. It starts at [0][0], so if no
     * cell turns positive the score is 0.
     */
    private AlignmentCell bestCell;

    public SmithWaterman(int[][] tempMatrix, int gap) {
        this.gapPenalty = gap;
        this.matrix = new ScoringMatrix(tempMatrix);
    }

    /**
     * Copies the refilled scores into a new int array, so changing the result does not touch the
     * cells. The local array named matrix hides the scoring-matrix field only inside this method.
     */
    public int[][] getScoreMatrix() {
        recompute();
        int[][] matrix = new int[this.cells.length][this.cells[0].length];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                matrix[i][j] = this.cells[i][j].getScore();
            }
        }
        return matrix;
    }

    /**
     * Each call replaces the sequences and the table, so earlier tables and traceback links are
     * lost.
     */
    @Override
    public int score(String sequence1, String sequence2) {
        this.seq1 = sequence1;
        this.seq2 = sequence2;
        // initialize fills this array rather than creating one, so it must be allocated first.
        this.cells = new AlignmentCell[seq2.length() + 1][seq1.length() + 1];
        initialize();
        fillCells();
        int score = bestCell.getScore();
        return score;
    }

    /**
     * With the default initialScore, every cell, border included, starts at 0.
     */
    protected void applyInitScores() {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setScore(initialScore(i, j));
            }
        }
    }

    /**
     * The default createCell returns null, so every cell starts without a predecessor; traceback
     * and printMatrix rely on this.
     */
    protected void applyInitCells() {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setPrevCell(createCell(i, j));
            }
        }
    }

    protected void initialize() {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j] = new AlignmentCell(i, j);
            }
        }
        applyInitScores();
        applyInitCells();
        isInitialized = true;
        // Resets the best cell so a previous run's result does not carry over.
        bestCell = cells[0][0];
    }

    /**
     * Row-major order ensures the above, left and diagonal neighbours are final before each cell
     * is filled.
     */
    protected void fillCells() {
        for (int row = 1; row < cells.length; row++) {
            for (int col = 1; col < cells[row].length; col++) {
                AlignmentCell currentCell = cells[row][col];
                AlignmentCell cellAbove = cells[row - 1][col];
                AlignmentCell cellToLeft = cells[row][col - 1];
                AlignmentCell cellAboveLeft = cells[row - 1][col - 1];
                fillCell(currentCell, cellAbove, cellToLeft, cellAboveLeft);
            }
        }
        filled = true;
    }

    /**
     * Walks back from bestCell through predecessors while the score is non-zero. A step that
     * changes the row takes a seq2 character, otherwise '-'; a step that changes the column takes
     * a seq1 character, otherwise '-'. Characters are inserted at the front, so both strings come
     * out in forward order. The result is {seq1 row, seq2 row}. Example: stepping from (3, 4) to
     * (2, 4) adds seq2.charAt(2) and '-' for seq1.
     */
    protected Object buildAlignment() {
        StringBuffer align1Buf = new StringBuffer();
        StringBuffer align2Buf = new StringBuffer();
        AlignmentCell currentCell = getBestCell();
        while (isPositive(currentCell)) {
            // Every cell with a non-zero score got its predecessor in fillCell at the same time,
            // so getPrevCell is not null here.
            if (currentCell.getRow() - currentCell.getPrevCell().getRow() == 1) {
                align2Buf.insert(0, seq2.charAt(currentCell.getRow() - 1));
            } else {
                align2Buf.insert(0, '-');
            }
            if (currentCell.getCol() - currentCell.getPrevCell().getCol() == 1) {
                align1Buf.insert(0, seq1.charAt(currentCell.getCol() - 1));
            } else {
                align1Buf.insert(0, '-');
            }
            currentCell = currentCell.getPrevCell();
        }
        String[] alignments = new String[]{align1Buf.toString(), align2Buf.toString()};
        return alignments;
    }

    /**
     * Refills the table first, so the alignment matches the last sequences passed to score.
     */
    public String[] getAlignments() {
        recompute();
        this.alignments = (String[]) buildAlignment();
        return this.alignments;
    }

    /**
     * Builds the diagonal, vertical-gap and horizontal-gap candidates. The largest wins, with ties
     * favouring the diagonal and then the vertical gap. The winner is stored with its predecessor
     * only if it is positive; otherwise the cell keeps 0 and no predecessor, which ends traceback
     * there. Example: above 2, left 0, gap -4, diagonal 0 with substitution -1 give -2, -4 and -1;
     * the diagonal wins but is not positive, so the cell stays 0.
     */
    protected void fillCell(AlignmentCell currentCell, AlignmentCell cellAbove,
            AlignmentCell cellToLeft, AlignmentCell cellAboveLeft) {
        int rowSpaceScore = cellAbove.getScore() + gapPenalty;
        int colSpaceScore = cellToLeft.getScore() + gapPenalty;
        int matchOrMismatchScore = cellAboveLeft.getScore();
        matchOrMismatchScore +=
                matrix.substitutionScore(seq2.charAt(currentCell.getRow() - 1),
                seq1.charAt(currentCell.getCol() - 1));
        if (rowSpaceScore >= colSpaceScore) {
            if (matchOrMismatchScore >= rowSpaceScore) {
                if (matchOrMismatchScore > 0) {
                    currentCell.setScore(matchOrMismatchScore);
                    currentCell.setPrevCell(cellAboveLeft);
                }
            } else {
                if (rowSpaceScore > 0) {
                    currentCell.setScore(rowSpaceScore);
                    currentCell.setPrevCell(cellAbove);
                }
            }
        } else {
            if (matchOrMismatchScore >= colSpaceScore) {
                if (matchOrMismatchScore > 0) {
                    currentCell.setScore(matchOrMismatchScore);
                    currentCell.setPrevCell(cellAboveLeft);
                }
            } else {
                if (colSpaceScore > 0) {
                    currentCell.setScore(colSpaceScore);
                    currentCell.setPrevCell(cellToLeft);
                }
            }
        }
        // A strict comparison keeps the earliest cell in scan order when several share the top
        // score.
        if (currentCell.getScore() > bestCell.getScore()) {
            bestCell = currentCell;
        }
    }

    /**
     * Tests for non-zero; scores here never drop below 0, so this matches a positive test.
     */
    protected boolean isPositive(AlignmentCell currentCell) {
        return currentCell.getScore() != 0;
    }

    protected AlignmentCell getBestCell() {
        return bestCell;
    }

    @Override
    public String toString() {
        return "[NeedlemanWunsch: sequence1=" + seq1 + ", sequence2="
                + seq2 + "]";
    }

    /**
     * Hook called for every cell during initialization; returning null leaves each cell with no
     * starting predecessor.
     */
    protected AlignmentCell createCell(int row, int col) {
        return null;
    }

    /**
     * Hook for the starting score of each cell; 0 lets a local alignment begin anywhere.
     */
    protected int initialScore(int row, int col) {
        return 0;
    }

    /**
     * Prints the refilled table with seq1 across the top and seq2 down the left, so the grid has
     * one more row and column than the table. Each cell shows its origin, '\' for diagonal, '-'
     * for left, '|' for above or a space when it has none, followed by its score.
     */
    public void printMatrix() {
        this.recompute();
        for (int i = 0; i < seq2.length() + 2; i++) {
            for (int j = 0; j < seq1.length() + 2; j++) {
                if (i == 0) {
                    if (j == 0 || j == 1) {
                        System.out.print("  ");
                    } else {
                        if (j == 2) {
                            System.out.print("     ");
                        } else {
                            System.out.print("   ");
                        }
                        System.out.print(seq1.charAt(j - 2));
                    }
                } else {
                    if (j == 0) {
                        if (i == 1) {
                            System.out.print("  ");
                        } else {
                            System.out.print(" " + seq2.charAt(i - 2));
                        }
                    } else {
                        StringBuffer toPrint = new StringBuffer();
                        // Screen row and column 0 hold the letters, so the table indices are
                        // shifted back by one.
                        AlignmentCell currentCell = cells[i - 1][j - 1];
                        AlignmentCell prevCell = currentCell.getPrevCell();
                        if (prevCell != null) {
                            if (currentCell.getCol() == prevCell.getCol() + 1
                                    && currentCell.getRow() == prevCell.getRow() + 1) {
                                toPrint.append("\\");
                            } else {
                                if (currentCell.getCol() == prevCell.getCol() + 1) {
                                    toPrint.append("-");
                                } else {
                                    toPrint.append("|");
                                }
                            }
                        } else {
                            toPrint.append(" ");
                        }
                        int score = currentCell.getScore();
                        // Right-aligns the score in three characters, so values up to 999 keep the
                        // columns aligned.
                        String s = String.format("%1$3d", score);
                        toPrint.append(s);
                        System.out.print(toPrint.toString());
                    }
                }
                System.out.print(' ');
            }
            System.out.println();
        }
    }

    /**
     * Reuses the table allocated by the last score call; it does not resize it.
     */
    protected void recompute() {
        initialize();
        fillCells();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        int[][] matrix = GuiUtils.loadMatrixResource("/prediction/BLOSUM62.matrix");
        SmithWaterman sw = new SmithWaterman(matrix, -4);
        int score = sw.score("LDSCH", "GESLCK");
        System.out.println(score);
        sw.printMatrix();
        String[] traceBack = (String[]) sw.buildAlignment();
        System.out.println(traceBack[0]);
        System.out.println(traceBack[1]);
    }
}
