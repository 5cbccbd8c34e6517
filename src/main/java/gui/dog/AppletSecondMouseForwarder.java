package gui.dog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses and clicks to the applet's second pair of handlers; other mouse events do
 * nothing.
 */
class AppletSecondMouseForwarder extends MouseAdapter
{
    private DogDemoApplet applet;

    AppletSecondMouseForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        applet.handleSecondMousePressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        applet.handleSecondMouseClicked(e);
    }
}
