import java.applet.Applet;

import javax.swing.JFrame;

/**
 * Does the browser's part for an applet: creates the applet named on the command line, puts it in
 * a window, then calls init() and start() from the main thread.
 *
 * Run: java -cp target/classes examples/AppletHost.java gui.sitepredict.PredictionApplet
 */
public class AppletHost {

    public static void main(String[] args) throws Exception {
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        JFrame frame = new JFrame(args[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }
}
