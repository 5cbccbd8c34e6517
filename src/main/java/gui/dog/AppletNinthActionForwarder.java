package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.handleNinthAction and keeps no state.
 */
class AppletNinthActionForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletNinthActionForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.handleNinthAction(e);
    }
}
