/*
 * Holds one cell of an alignment table: its fixed row and column, a changeable score, and a link
 * to the cell it was reached from. Following getPrevCell from any cell walks the traceback path
 * back through the table.
 */
package prediction;

/**
 * A cell of an alignment table with its score and the cell it was reached from.
 */
class AlignmentCell {

    /**
     * Null until setPrevCell is called. toString includes this cell's own toString, so printing a
     * cell prints its whole predecessor chain.
     */
    private AlignmentCell prevCell;
    private int score;
    private int row;
    private int col;

    public AlignmentCell(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setPrevCell(AlignmentCell prevCell) {
        this.prevCell = prevCell;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public AlignmentCell getPrevCell() {
        return prevCell;
    }

    @Override
    public String toString() {
        return "Cell(" + row + ", " + col + "): "
                + "score="
                + score
                + ", prevCell="
                + prevCell
                + "]";
    }
}
