package gui.dog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses and clicks on the component list to the applet's list handlers; other mouse
 * events do nothing.
 */
class AppletListMouseForwarder extends MouseAdapter
{
    private DogDemoApplet applet;

    AppletListMouseForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        applet.listPressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        applet.listClicked(e);
    }
}
