package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleTenthAction and keeps no state.
 */
class AppletTenthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletTenthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleTenthAction(e);
    }
}
