package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.insertDomainAction and keeps no state.
 */
class AppletInsertDomainForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletInsertDomainForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.insertDomainAction(e);
    }
}
