/*
 * Holds the result of scoring one peptide: its position, residue code, kinase label, peptide text,
 * score, the cutoff it was compared with, and the up value. toString writes a tab-separated row
 * with score and cutoff rounded to at most three decimals.
 */
package prediction;

import java.text.DecimalFormat;

/**
 * Description: ScoredPeptide
 */
public class ScoredPeptide {

    private int position;
    private String code;
    private String peptide;
    private String kinase;
    private double score;
    private double cutoff;
    private int up;
    /**
     * "#0.###" keeps at least one integer digit and drops trailing zeros: 0.5 prints as "0.5",
     * 2.34567 as "2.346", and 3.0 as "3". Each instance has its own formatter.
     */
    private DecimalFormat formatter = new DecimalFormat("#0.###");

    public ScoredPeptide(int position, String code, String kinase, String peptide, double score, double cutoff, int up) {
        this.position = position;
        this.code = code;
        this.peptide = peptide;
        this.kinase = kinase;
        this.score = score;
        this.cutoff = cutoff;
        this.up = up;
    }

    public int getPosition() {
        return this.position;
    }

    public String getCode() {
        return this.code;
    }

    public String getPeptide() {
        return this.peptide;
    }

    public String getKinase() {
        return this.kinase;
    }

    public double getScore() {
        return this.score;
    }

    public double getCutoff() {
        return this.cutoff;
    }

    public int getUp() {
        return this.up;
    }

    @Override
    public String toString() {
        // The up value is not part of this row.
        return position + "\t" + code + "\t" + kinase + "\t" + peptide + "\t" + formatter.format(score) + "\t" + formatter.format(cutoff);
    }
}
