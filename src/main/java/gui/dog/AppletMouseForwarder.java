package gui.dog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses and clicks to the applet's matching handlers; other mouse events do nothing.
 */
class AppletMouseForwarder extends MouseAdapter
{

    private DogDemoApplet applet;

    AppletMouseForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        applet.handleMousePressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        applet.handleMouseClicked(e);
    }
}
