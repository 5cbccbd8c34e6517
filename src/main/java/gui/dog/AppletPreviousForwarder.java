package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.previousAction and keeps no state.
 */
class AppletPreviousForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletPreviousForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.previousAction(e);
    }
}
