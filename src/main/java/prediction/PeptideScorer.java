/*
 * Scores a candidate peptide as the mean ungapped substitution score against every positive
 * peptide in the list it was built with. Both methods divide by the list size, so an empty list
 * yields NaN. weightedScore casts the scorer to UngappedScorer, which holds because the
 * constructor creates one.
 */
package prediction;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Description: Score new peptide
 */
public class PeptideScorer {

    private AlignmentScorer scorer;
    private LinkedList positivePeptides;

    public PeptideScorer(LinkedList positivePeptideList, int[][] tempMatrix) {
        this.positivePeptides = positivePeptideList;
        this.scorer = new UngappedScorer(tempMatrix);
    }

    public double score(String peptide) {
        double total = 0.0;
        Iterator it = positivePeptides.iterator();
        while (it.hasNext()) {
            Peptide positivePeptide = (Peptide) it.next();
            // The positive peptide is passed first, so its length sets how many positions
            // UngappedScorer.score compares.
            double value = scorer.score(positivePeptide.getPeptide(), peptide);
            total += value;
        }
        return total / positivePeptides.size();
    }

    public double weightedScore(String peptide, double[] weight) {
        double total = 0.0;
        Iterator it = positivePeptides.iterator();
        while (it.hasNext()) {
            Peptide positivePeptide = (Peptide) it.next();
            double value = ((UngappedScorer) scorer).weightedScore(positivePeptide.getPeptide(), peptide, weight);
            total += value;
        }
        return total / positivePeptides.size();
    }
}
