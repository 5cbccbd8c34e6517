package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleEighthAction and keeps no state.
 */
class AppletEighthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletEighthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleEighthAction(e);
    }
}
