/*
 * Turns a list of SiteRecord sequences with marked positions into protein diagrams. exportResults
 * picks the path: with several records, each is drawn into a DiagramPanel and saved as a TIFF
 * image and an XML project in a chosen folder. A single record opens in a DOGFrame, and an empty
 * list does nothing. Both paths use buildComponents, which builds DiagramComponent items for the
 * protein bar, its name note and one marker per position, each item's settings joined with the
 * SEPARATOR text.
 */
package gui;

import gui.dog.DOGFrame;
import gui.dog.DiagramComponent;
import gui.dog.DiagramPanel;
import gui.dog.DogProjectIO;
import gui.dog.ItemType;
import gui.dog.ProteinDiagramPanel;

import java.awt.Color;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import prediction.SiteRecord;

public class VisualizeDialog {

    private LinkedList fastars;
    private final String SEPARATOR = "#&%";

    public VisualizeDialog(LinkedList fastarList) {
        fastars = fastarList;
    }

    public void exportResults() {
        if (fastars.size() > 1) {
            JFileChooser fc = new JFileChooser();
            // Only directories can be picked, so the selected file is the output folder.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setAcceptAllFileFilterUsed(false);
            fc.addChoosableFileFilter(new FolderFileFilter("", "Folder"));
            // display the dialog
            int returnVal = fc.showSaveDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String outputFold = fc.getSelectedFile().getPath();
                Iterator it = fastars.iterator();
                try {
                    // An IOException ends the loop, so records after the failing one are not
                    // exported before the error message appears.
                    while (it.hasNext()) {
                        SiteRecord fastar = (SiteRecord) it.next();
                        exportFigure(fastar, outputFold);
                    }
                    JOptionPane.showMessageDialog(null, "Visualize results complete.", "Information", JOptionPane.INFORMATION_MESSAGE);
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "Visualize results failed .", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else if (fastars.size() == 1) {
            SiteRecord fastar = (SiteRecord) fastars.getFirst();
            showFigure(fastar);
        }
    }

    /**
     * Export DiagramComponent to file.
     */
    private void exportFigure(SiteRecord fastar, String outputFold) throws IOException {
        LinkedList componentList = buildComponents(fastar);
        // output the figure
        DiagramPanel canvasPanel = new DiagramPanel();
        canvasPanel.setItems(componentList);
        canvasPanel.exportImage(outputFold + "/" + fileNameOf(fastar) + ".tiff", "TIFF300dpi");
        new DogProjectIO(outputFold + "/" + fileNameOf(fastar) + ".xml").saveToFile(canvasPanel.getItems());
    }

    /**
     * Format the filename from the sequence name.
     */
    private String fileNameOf(SiteRecord fastar) {
        // The first character of the name is dropped, then only letters, digits and a few
        // punctuation marks are kept; e.g. ">seq|A/1" becomes "seqA1". Records whose filtered
        // names match share the same two output paths.
        String name = fastar.getName().substring(1);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')) || ((c >= '0') && (c <= '9'))
                    || (c == ' ') || (c == '-') || (c == '.') || (c == '_') || (c == ';')
                    || (c == ',') || (c == '[') || (c == ']')) {
                sb.append(c);
            }
        }
        if (sb.length() == 0) {
            return "Unnamed";
        } else {
            return sb.toString();
        }
    }

    /**
     * Show DiagramComponent in a frame.
     */
    private void showFigure(SiteRecord fastar) {
        LinkedList componentList = buildComponents(fastar);
        DOGFrame frame = new DOGFrame();
        GuiUtils.showWindow(frame);
        frame.loadComponents(componentList);
    }

    private LinkedList buildComponents(SiteRecord fastar) {
        String sequence = fastar.getSequence();

        // fetch useful information to construct the figure
        LinkedList componentList = new LinkedList();
        int height = 30;
        int fontsize = 12;
        int noteFontsize = 22;
        int distance = 30;
        int noteDistance = 100;
        int siteFontSize = 14;

        // Scale factor that makes the whole sequence span 600 units. A 300-residue sequence gives
        // 2.0 per residue, so the 60-unit tests below mean 30 residues.
        double rate = 600.0 / sequence.length();

        // generate the protein sequence
        ProteinDiagramPanel.defaultColor = Color.GRAY;
        String proteinParameter = sequence.length() + SEPARATOR + height + SEPARATOR + fontsize;
        componentList.add(new DiagramComponent(ItemType.Protein, proteinParameter, Color.GRAY));

        // generate the protein name
        String sequenceName = fastar.getName().substring(1);
        String parameter = sequenceName + SEPARATOR + noteDistance + SEPARATOR + noteFontsize + SEPARATOR
                + "Up" + SEPARATOR + "Bold";
        componentList.add(new DiagramComponent(ItemType.Note, parameter, Color.BLACK));
        // generate the sites; sites alternate between top and bottom to avoid letters overlap
        int count = 1;
        int topSite = 0;
        int bottomSite = 0;
        int preTopSite = 0;
        int preBottomSite = 0;
        // Positions are 1-based numeric strings taken in list order; charAt(site - 1) picks the
        // residue letter.
        LinkedList positionList = fastar.sortedPositions();
        Iterator it = positionList.iterator();
        while (it.hasNext()) {
            String position = (String) it.next();
            int site = Integer.parseInt(position);
            char code = sequence.charAt(site - 1);
            String direction = "";
            // Odd counts go above the bar and even counts below. On each side the marker leans
            // right when the site two placements back on that side is within 60 units. It sits
            // straight when the previous site on that side is within 60 units, and leans left
            // otherwise. preTopSite and preBottomSite stay 0 until their side has two earlier
            // sites.
            if (count % 2 == 0) {
                if (preBottomSite != 0 && (site - preBottomSite) * rate < 60) {
                    direction = "BottomRight";
                } else if ((site - bottomSite) * rate < 60) {
                    direction = "Bottom";
                } else {
                    direction = "BottomLeft";
                }
                preBottomSite = bottomSite;
                bottomSite = site;
            } else {
                // With rate 2.0 and positions 10, 12, 14, 16 and 18: 10 is Top, 12 Bottom, 14 Top
                // and 16 Bottom. 18 is TopRight because 10, two top sites back, is only 16 units
                // away. A first top site at 100 is 200 units from 0 and so gets TopLeft.
                if (preTopSite != 0 && (site - preTopSite) * rate < 60) {
                    direction = "TopRight";
                } else if ((site - topSite) * rate < 60) {
                    direction = "Top";
                } else {
                    direction = "TopLeft";
                }
                preTopSite = topSite;
                topSite = site;
            }
            // The label joins residue and position, e.g. 'S' at 15 gives "S15"; "Show" is the last
            // setting.
            String siteParameter = site + SEPARATOR + code + site + SEPARATOR + distance + SEPARATOR
                    + direction + SEPARATOR + siteFontSize + SEPARATOR + "Show";
            componentList.add(new DiagramComponent(ItemType.Site, siteParameter, Color.BLUE));
            count++;
        }
        return componentList;
    }
}
