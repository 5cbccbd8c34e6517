package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.zoomOutAction and keeps no state.
 */
class AppletZoomOutForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletZoomOutForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.zoomOutAction(e);
    }
}
