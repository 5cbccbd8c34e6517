package prediction;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

/**
 * Description: Read *.fr format file which specify phosphorylation
 * sites based on uniprot fasta files The format is as follow: First line is ">"
 * + uniprot acession number + "\t" + sites, which separated by "," Second line
 * is fasta sequence FOR EXAMPLE Q8R107 272,399
 * HCYEALNYKTRIQDTHSRDAELSSVNEILFHGSHDSDVPSCQNVMKDVDQSNGETHSEALADSLASRADA
 * NLESHKRVGHDVADIQNAQNLFAVDQSNSQSDVVNGEAHITASPAKSHLEMGGDHEEVQNRLTEETSRRE
 * ESPALDSVIGDKSLVAAESEHGTLPDIFSHESENS 255 CMLVTFLVLAKKVQDKPASDLGLTGMISEMK
 * MEDEELLVPNEEHQKT 213 EALNYKTRIQDTHSRDAELSSVNEILFHGSHDSDVPSCQNV
 * The site info is read into memory first and then transformed into peptides.
 * This class assume that all the sites in the file are associated with a same
 * type amino acid, such as ST.
 */
public class FastaRReader {

    /**
     * Accession numbers and sites
     */
    private LinkedList fastaEntries;

    /**
     * Residue letters a site must carry to be kept, such as "ST"; each character is tested on its
     * own.
     */
    private String code;

    /**
     * Residues taken before the site when windows are cut; passed to PeptideWindows and
     * NegativePeptideFinder.
     */
    private int up;

    private int down;

    /**
     * PhosphorylationSite list
     */
    private LinkedList sites;

    /**
     * Every constructor reads the entries first and builds the site list at once, so a parse error
     * in the header or a position surfaces here.
     */
    public FastaRReader(String code, int up, int down, LinkedList fastaList) {
        this.code = code;
        this.up = up;
        this.down = down;
        this.fastaEntries = fastaList;
        // Must run after fastaEntries is set, since buildSites iterates it.
        this.sites = buildSites();
    }

    public FastaRReader(String code, int up, int down, JTextComponent inputComponent) {
        this.code = code;
        this.up = up;
        this.down = down;
        // Entries are read from the text of the component as it stands now; later edits are not
        // seen.
        this.fastaEntries = new FastaReader(inputComponent).readEntries();
        this.sites = buildSites();
    }

    public FastaRReader(String code, int up, int down, File file) {
        this.code = code;
        this.up = up;
        this.down = down;
        this.fastaEntries = new FastaReader(file).readEntries();
        this.sites = buildSites();
    }

    /**
     * Build PhosphorylationSite inner list
     */
    private LinkedList buildSites() {
        LinkedList dataList = new LinkedList();
        Iterator it = fastaEntries.iterator();
        while (it.hasNext()) {
            FastaEntry fasta = (FastaEntry) it.next();
            String name = fasta.getName();
            StringTokenizer st = new StringTokenizer(name, "\t");
            // Drops the first character of the header, the leading ">".
            String acc = st.nextToken().substring(1);
            String positionStr = st.nextToken();
            String sequence = fasta.getSequence();
            //build a phosphorylation site for each position
            StringTokenizer ster = new StringTokenizer(positionStr, ",");
            while (ster.hasMoreTokens()) {
                int position = Integer.valueOf(ster.nextToken());
                // Positions are 1-based: position 5 reads charAt(4). A position of 0 or less
                // passes this check and makes charAt throw.
                if (sequence.length() >= position) {
                    char c = sequence.charAt(position - 1);
                    boolean isContain = false;
                    for (int codeIndex = 0; codeIndex < code.length(); codeIndex++) {
                        if (c == code.charAt(codeIndex)) {
                            isContain = true;
                            break;
                        }
                    }
                    if (isContain) {
                        dataList.add(new PhosphorylationSite(acc, position, sequence, String.valueOf(c), "N/A"));
                    } else {
                        // Sites whose residue is not in code are reported and skipped, not thrown.
                        System.out.println("Code Error:\t" + name + "\t" + position + c);
                    }
                } else {
                    System.out.println("Sequence Error:\t" + name + "\t" + sequence);
                }
            }
        }
        return dataList;
    }

    /**
     * Build positive peptides list
     *
     * @return positive peptide list
     */
    public LinkedList positivePeptides() {
        LinkedList positiveList = new LinkedList();
        Iterator it = sites.iterator();
        while (it.hasNext()) {
            PhosphorylationSite data = (PhosphorylationSite) it.next();
            String peptide = PeptideWindows.extractWindow(data.getSequence(), data.getPosition(), up, down);
            positiveList.add(new Peptide(data.getPosition(), peptide));
        }
        return positiveList;
    }

    /**
     * build negative peptide list
     *
     * @return negative peptide list
     */
    public LinkedList negativePeptides() {
        LinkedList accList = new LinkedList();
        LinkedList negativeList = new LinkedList();
        //find negative peptides
        Iterator it = sites.iterator();
        while (it.hasNext()) {
            PhosphorylationSite data = (PhosphorylationSite) it.next();
            // accList is a list, so this lookup is linear in the number of proteins already seen.
            if (accList.contains(data.getName())) {
                final String positivePeptide = new NegativePeptideFinder(data.getSequence(), code, this.up, down).windowAt(data.getPosition());
                for (int i = negativeList.size() - 1; i >= 0; i--) {
                    Peptide peptide = (Peptide) negativeList.get(i);
                    // Matches on both window text and position, so an identical window at another
                    // position stays in the list.
                    if (peptide.getPeptide().equals(positivePeptide) && peptide.getPosition() == data.getPosition()) {
                        negativeList.remove(peptide);
                        break;
                    }
                }
                // This second removal depends on how Peptide defines equals.
                negativeList.remove(new Peptide(data.getPosition(), positivePeptide));
            } else {
                accList.add(data.getName());
                LinkedList negative = new NegativePeptideFinder(data.getSequence(), code, this.up, down).negativeWindows(data.getPosition());
                negativeList.addAll(negative);
            }
        }
        return negativeList;
    }

    /**
     *
     * @return "phosphorylation" sites
     */
    public LinkedList getSites() {
        return sites;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        new FastaRReader("ST", 15, 15, new File("E:/17525332.fr"));
    }
}
