/*
 * File chooser filter that accepts every directory and any file whose lower-cased name ends with a
 * dot plus one of several slash-separated extensions.
 */
package gui;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileFilter;

public class MultiExtensionFileFilter extends FileFilter {

    //Accept all directories and files with given extension.
    private String extensions;
    private String description;

    public MultiExtensionFileFilter(String extentions, String discription) {
        this.extensions = extentions;
        this.description = discription;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        boolean isAccepted = false;
        if (!file.isDirectory()) {
            // StringTokenizer skips empty pieces. With "fasta/fa", "seq.FA" and "x.fasta" pass,
            // and an empty extension string leaves only directories accepted.
            StringTokenizer st = new StringTokenizer(extensions, "/");
            while (st.hasMoreTokens()) {
                if (name.endsWith("." + st.nextToken().toLowerCase())) {
                    isAccepted = true;
                    break;
                }
            }
        } else {
            isAccepted = true;
        }
        return isAccepted;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getExtensions() {
        return extensions;
    }
}
