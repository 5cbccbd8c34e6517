/*
 * Holds one window peptide with its source name, position and score, and prints them
 * tab-separated. The score stays 0.0 until setScore is called.
 */
package prediction;

public class Peptide {

    private String name;
    private int position;
    private String peptide;
    private double score;

    public Peptide(String name, int position, String peptide) {
        this.name = name;
        this.position = position;
        this.peptide = peptide;
    }
    
    /**
     * Leaves the name null, so toString prints "null" in the name column.
     */
    public Peptide(int position, String peptide) {
        this.position = position;
        this.peptide = peptide;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPeptide(String peptide) {
        this.peptide = peptide;
    }

    public String getPeptide() {
        return peptide;
    }

    /**
     * @return the score
     */
    public double getScore() {
        return score;
    }

    /**
     * @param score the score to set
     */
    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return name + "\t" + position + "\t" + peptide + "\t" + score;
    }
}
