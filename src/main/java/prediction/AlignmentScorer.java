package prediction;

/**
 * AlignmentScorer is the abstraction of pairwise residue scorers.
 */
public interface AlignmentScorer {
    //return the similarity of two residues
    int score(String s1, String s2);
}
