package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.deleteAction and keeps no state.
 */
class AppletDeleteForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletDeleteForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.deleteAction(e);
    }
}
