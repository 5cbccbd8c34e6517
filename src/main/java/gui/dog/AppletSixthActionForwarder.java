package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleSixthAction and keeps no state.
 */
class AppletSixthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletSixthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleSixthAction(e);
    }
}
