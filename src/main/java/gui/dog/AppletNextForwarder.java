package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.nextAction and keeps no state.
 */
class AppletNextForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletNextForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.nextAction(e);
    }
}
