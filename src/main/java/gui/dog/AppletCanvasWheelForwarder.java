package gui.dog;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Passes every mouse wheel event to DogDemoApplet.canvasWheelMoved and keeps no state.
 */
class AppletCanvasWheelForwarder implements MouseWheelListener
{
    private DogDemoApplet applet;

    AppletCanvasWheelForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mouseWheelMoved(MouseWheelEvent e)
    {
        applet.canvasWheelMoved(e);
    }
}
