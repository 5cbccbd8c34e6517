package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.fitWidthAction and keeps no state.
 */
class AppletFitWidthForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletFitWidthForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.fitWidthAction(e);
    }
}
