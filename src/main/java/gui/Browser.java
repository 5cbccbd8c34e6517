package gui;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens web addresses in the system's browser.
 */
public class Browser {

    /**
     * Opens the address with java.awt.Desktop where browsing is supported, else with xdg-open. A
     * failure is printed, not thrown.
     *
     * @param url the address to open
     */
    public static void openUrl(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
            } else {
                new ProcessBuilder("xdg-open", url).start();
            }
        } catch (Exception ex) {
            System.err.println("Could not open " + url + ": " + ex);
        }
    }
}
