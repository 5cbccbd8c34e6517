package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleSeventhAction and keeps no state.
 */
class AppletSeventhActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletSeventhActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleSeventhAction(e);
    }
}
