/*
 * Holds one modification site: a protein name, its full sequence, a position, the residue code,
 * and optional citation and kinase labels. FastaRReader reads the residue at charAt(position - 1),
 * so positions are 1-based. getWindow hands the sequence, position and window sizes to
 * PeptideWindows.extractWindow to cut the peptide around the site.
 */
package prediction;

/**
 * Description: Protein phosphorylation site
 */
public class PhosphorylationSite {

    private String name;
    private String sequence;
    private int position;
    private String code;
    private String pmid;
    private String kinases;

    /**
     * Leaves pmid null, so toString shows "null" in its last column until setPmid is called.
     */
    public PhosphorylationSite(String name, int position, String seq, String code, String kinases) {
        this.name = name;
        this.position = position;
        this.sequence = seq;
        this.code = code;
        this.kinases = kinases;
    }

    /**
     * The argument order differs from the other constructor: sequence comes before position here.
     */
    public PhosphorylationSite(String name, String sequence, int position, String code, String pmid, String kinases) {
        this.name = name;
        this.sequence = sequence;
        this.position = position;
        this.code = code;
        this.pmid = pmid;
        this.kinases = kinases;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getCode() {
        return this.code;
    }

    public String getKinases() {
        return this.kinases;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKinases(String kinases) {
        this.kinases = kinases;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getPmid() {
        return pmid;
    }

    /**
     * Reads the current sequence and position, so earlier setSequence or setPosition calls change
     * the window.
     */
    public String getWindow(int up, int down) {
        return PeptideWindows.extractWindow(this.sequence, this.position, up, down);
    }

    @Override
    public String toString() {
        // Writes a tab-separated line; kinases are not included.
        return name + "\t" + sequence + "\t" + position + "\t" + code + "\t" + pmid;
    }
}
