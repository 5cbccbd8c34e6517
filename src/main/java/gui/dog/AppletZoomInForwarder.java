package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.zoomInAction and keeps no state.
 */
class AppletZoomInForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletZoomInForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.zoomInAction(e);
    }
}
