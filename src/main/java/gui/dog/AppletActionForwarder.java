package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleAction and keeps no state of its own.
 */
class AppletActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleAction(e);
    }
}
