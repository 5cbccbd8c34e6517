package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.insertSiteAction and keeps no state.
 */
class AppletInsertSiteForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletInsertSiteForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.insertSiteAction(e);
    }
}
