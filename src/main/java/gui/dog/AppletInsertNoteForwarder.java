package gui.dog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to DogDemoApplet.insertNoteAction and keeps no state.
 */
class AppletInsertNoteForwarder implements ActionListener
{
    private DogDemoApplet applet;

    AppletInsertNoteForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        applet.insertNoteAction(e);
    }
}
