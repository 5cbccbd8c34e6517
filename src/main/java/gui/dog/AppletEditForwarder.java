package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.editAction and keeps no state of its own.
 */
class AppletEditForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletEditForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.editAction(e);
    }
}
