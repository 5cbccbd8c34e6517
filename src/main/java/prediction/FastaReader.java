package prediction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.text.JTextComponent;

/**
 * Description: Read FASTA entries from a text component or a file
 */
public class FastaReader {

    /**
     * Text of the component as it stands when the reader is made; null when reading a file.
     */
    private String text;

    private File file;

    public FastaReader(JTextComponent inputComponent) {
        this.text = inputComponent.getText();
    }

    public FastaReader(File file) {
        this.file = file;
    }

    /**
     * A line starting with ">" opens an entry and is kept whole as its name. The lines after it,
     * whitespace removed and upper-cased, are joined into its sequence, which stays null when
     * there are none. Text before the first header is ignored; a file that can't be read gives an
     * empty list.
     *
     * @return a list of FastaEntry in input order
     */
    public LinkedList readEntries() {
        LinkedList entryList = new LinkedList();
        try {
            Reader source = (text != null) ? new StringReader(text) : new FileReader(file);
            BufferedReader in = new BufferedReader(source);
            FastaEntry entry = null;
            StringBuffer sequence = null;
            String lineStr;
            while ((lineStr = in.readLine()) != null) {
                if (lineStr.startsWith(">")) {
                    if (entry != null) {
                        entry.setSequence(sequence.length() > 0 ? sequence.toString() : null);
                    }
                    entry = new FastaEntry(lineStr, null);
                    sequence = new StringBuffer();
                    entryList.add(entry);
                } else if (entry != null) {
                    sequence.append(lineStr.replaceAll("\\s", "").toUpperCase());
                }
            }
            if (entry != null) {
                entry.setSequence(sequence.length() > 0 ? sequence.toString() : null);
            }
            in.close();
        } catch (IOException ex) {
            return new LinkedList();
        }
        return entryList;
    }
}
