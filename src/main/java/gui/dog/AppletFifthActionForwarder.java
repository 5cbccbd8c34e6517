package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleFifthAction and keeps no state.
 */
class AppletFifthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletFifthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleFifthAction(e);
    }
}
