/*
 * Static entry point that passes a web address straight to Browser.openUrl.
 */
package gui;

public class UrlOpener {
    public static void openUrl(String website) {
        Browser.openUrl(website);
    }
}
