package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleSecondAction and keeps no state.
 */
class AppletSecondActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletSecondActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleSecondAction(e);
    }
}
