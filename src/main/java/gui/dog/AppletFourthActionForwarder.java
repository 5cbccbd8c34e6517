package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleFourthAction and keeps no state.
 */
class AppletFourthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletFourthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleFourthAction(e);
    }
}
