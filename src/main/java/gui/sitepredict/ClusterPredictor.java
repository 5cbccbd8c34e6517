package gui.sitepredict;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import prediction.NegativePeptideFinder;
import prediction.Peptide;
import prediction.PeptideScorer;
import prediction.PeptideWindows;
import prediction.PositiveSetBuilder;
import prediction.PredictionConfig;
import prediction.ScoredPeptide;

/**
 *  scores the peptides of an input sequence against the cluster A matrix.
 */
class ClusterPredictor {

    /** name for the prediction */
    private String code;

    /** peptide scorer */
    private PeptideScorer scorer;

    /** 1-based position of the central residue in each 30 + 1 + 30 residue window */
    private final int centralPosition = 31;

    /** cutoff score for threshold */
    private double cutoff;

    /**
     * Kept for the up, down and weights values used on every scan.
     */
    private PredictionConfig config;

    /**
     *  construct a predictor and initialize the data
     * @param config : prediction configuration includes matrix, weights and thresholds etc.
     * @param threshold : "High", "Medium", "Low", "All", default is "All"
     * @param peptideFile : peptide file used to build the positive set
     */
    ClusterPredictor(PredictionConfig config, String threshold, String peptideFile) {
        // The same code is passed to the peptide finder and stored in each result.
        this.code = config.getCode();
        this.config = config;
        // get cutoff
        if (threshold.equals("High")) {
            cutoff = config.getHigh();
        } else if (threshold.equals("Medium")) {
            cutoff = config.getMedium();
        } else if (threshold.equals("Low")) {
            cutoff = config.getLow();
        } else {
            // Any threshold other than the three names, including "All" or an empty string, keeps
            // every scored peptide whose score is at least 0.
            cutoff = 0;
        }

        // build positive peptide list
        LinkedList positiveList = (new PositiveSetBuilder(config.getCode(), centralPosition, peptideFile)).selectByCluster(config.getUp(), config.getDown(), config.getCluster());

        // initialize the scorer with matrix
        scorer = new PeptideScorer(positiveList, config.getMatrix());
    }

    /**
     * scan the unknown sequence and return the predicted sites
     *
     * @param unknownSeq
     * @return a linked list of ScoredPeptide containing the predicted sites and scores
     */
    LinkedList scanSequence(String unknownSeq) {
        // Sites that pass the cutoff, sorted by position before return.
        LinkedList resultList = new LinkedList();

        // get unknown peptides
        LinkedList unknownPeptideList = (new NegativePeptideFinder(unknownSeq, code, 30, 30)).extractAllWindows(); // get the peptides

        ScoredPeptide result;
        double score;

        for (Iterator it = unknownPeptideList.iterator(); it.hasNext();) {
            Peptide unknownPeptide = (Peptide) it.next();

            // A 7+7 window around the site is the text shown to the user; the scoring window below
            // uses the matrix's own up and down lengths.
            String peptide = PeptideWindows.extractWindow(unknownPeptide.getPeptide(), centralPosition, 7, 7);

            String scoringWindow = PeptideWindows.extractWindow(unknownPeptide.getPeptide(), centralPosition, config.getUp(), config.getDown());

            score = scorer.weightedScore(scoringWindow, config.getWeights()); // get score for this peptide

            // The comparison is inclusive, so a score equal to the cutoff counts as a site.
            if (score >= cutoff) { // add it into the records
                // The trailing 7 matches the 7+7 display window, the same number the applet's
                // PeptideRenderer is given.
                result = new ScoredPeptide(unknownPeptide.getPosition(), code, "Cluster A", peptide, score, cutoff, 7);
                resultList.add(result);
            }

        }

        // Orders by ascending position. The difference is a double, so it cannot overflow the way
        // subtracting the ints directly could.
        Collections.sort(resultList, new Comparator() {

            public int compare(Object a, Object b) {
                double difference = ((ScoredPeptide) a).getPosition() - ((ScoredPeptide) b).getPosition();
                if (difference < 0) {
                    return -1;
                } else if (difference > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return resultList;
    }
}
