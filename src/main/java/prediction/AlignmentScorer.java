package prediction;

/**
 * AlignmentScorer is the abstraction of pairwise residue scorers.
 */
public interface AlignmentScorer {
    //return the similarity of two residues
    int scorePair(String s1, String s2);
}
