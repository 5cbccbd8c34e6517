package gui.dog;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Passes every mouse wheel event to DogDemoApplet.handleMouseWheel and keeps no state.
 */
class AppletWheelForwarder implements MouseWheelListener
{
    private DogDemoApplet applet;

    AppletWheelForwarder(DogDemoApplet adaptee)
    {
        applet = adaptee;
    }

    public void mouseWheelMoved(MouseWheelEvent e)
    {
        applet.handleMouseWheel(e);
    }
}
