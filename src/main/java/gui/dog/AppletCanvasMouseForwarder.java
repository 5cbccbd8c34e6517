package gui.dog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses and clicks on the canvas to the applet's canvas handlers; other mouse events
 * do nothing.
 */
class AppletCanvasMouseForwarder extends MouseAdapter
{

    private DogDemoApplet applet;

    AppletCanvasMouseForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        applet.canvasPressed(e);
    }

    public void mouseClicked(MouseEvent e)
    {
        applet.canvasClicked(e);
    }
}
