/*
 * File chooser filter that shows directories plus files whose names end, ignoring case, with a dot
 * and the configured extension.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FolderFileFilter extends FileFilter{

    //Accept all directories and files with given extention.
    private String extension;
    private String description;

    public FolderFileFilter(String extention, String discription) {
        this.extension = extention;
        this.description = discription;
    }

    @Override
    public boolean accept(File file) {
        // With extension "txt", "Notes.TXT" and any folder pass, while "notes.txt.bak" does not.
        return file.getName().toLowerCase().endsWith("."+ extension.toLowerCase()) || file.isDirectory();
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getExtension(){
        return extension;
    }

}
