package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleThirdAction and keeps no state.
 */
class AppletThirdActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletThirdActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleThirdAction(e);
    }
}
