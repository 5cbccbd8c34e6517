/*
 * Keeps a named sequence with its site positions as one comma-separated string. addPosition
 * appends to that string without checking for duplicates. sortedPositions parses the string, drops
 * repeated tokens and orders them numerically. toString uses that sorted list to print
 * "name<TAB>positions" with the sequence on the next line.
 */
package prediction;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Description: Site record contains peptide sequence and its site
 * positions in the sequence
 */
public class SiteRecord {

    /**
     * Name of the peptide
     */
    private String name;
    /**
     * Site positions, separated by ","
     */
    private String positions;
    /**
     * Peptide sequence
     */
    private String sequence;

    public SiteRecord(String name, String positions, String sequence) {
        this.name = name;
        this.positions = positions;
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositions() {
        return positions;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Tokens stay strings and duplicates are found by string equality, so "7" and "07" both
     * survive. Example: "12,3,12" gives ["3", "12"]. A non-numeric token throws
     * NumberFormatException once the sort compares it.
     */
    public LinkedList sortedPositions() {
        LinkedList positionList = new LinkedList();
        StringTokenizer st = new StringTokenizer(positions, ",");
        while (st.hasMoreTokens()) {
            final String position = st.nextToken();
            if (!positionList.contains(position)) {
                positionList.add(position);
            }
        }
        Collections.sort(positionList, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                // Only the sign of the difference is used to order the two positions.
                int difference = Integer.parseInt(String.valueOf(a)) - Integer.parseInt(String.valueOf(b));
                if (difference < 0) {
                    return -1;
                } else if (difference > 0) {
                    return 1;
                }
                return 0;
            }
        });
        return positionList;
    }

    public void addPosition(int pos) {
        // An empty string means no positions yet, so the first value is written without a leading
        // comma.
        if (positions.equals("")) {
            positions = String.valueOf(pos);
        } else {
            positions = positions + "," + String.valueOf(pos);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        LinkedList positionList = sortedPositions();
        Iterator it = positionList.iterator();
        while (it.hasNext()) {
            String pos = (String) it.next();
            sb.append("," + pos);
        }
        // substring(1) removes the comma placed before the first position; with no positions the
        // field is empty.
        return name + "\t" + (sb.length() > 0 ? sb.substring(1) : "") + "\n" + sequence;
    }
}
