/*
 * Checks the demo window opened from the editor and the demo applet. It steps through their pages
 * and edits the shown diagram through the editor's dialogs, using DOGFrameTest's dialog and fill
 * helpers.
 */
package gui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gui.GuiUtils;
import gui.Ui;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

/**
 * The demo window of the editor and the demo applet.
 */
public class DemoTest {

    @After
    public void close() {
        Ui.disposeAll();
    }

    /**
     * A page is identified by the text of its list model, which lists the components of the shown
     * diagram.
     */
    private static String page(Object demo) {
        return String.valueOf(((DefaultListModel) Ui.get(demo, "listModel")).toString());
    }

    @Test
    public void demoWindowPagesThroughAllDiagramsAndEditsThem() {
        DOGFrame frame = new DOGFrame();
        Ui.edt(() -> GuiUtils.showWindow(frame));
        Ui.later(frame, "onDemo", (Object) null);
        DemoWindow demo = (DemoWindow) Ui.window(w -> w instanceof DemoWindow);
        assertEquals(" Demo - 1.XML", demo.getTitle());
        Set<String> pages = new HashSet<>();
        // Thirty-five steps of next collect 35 distinct pages and end back at the first.
        for (int i = 0; i < 35; i++) {
            pages.add(page(demo));
            Ui.call(demo, "nextAction", (Object) null);
        }
        assertEquals(35, pages.size());
        assertEquals(" Demo - 1.XML", demo.getTitle());
        // Previous from the first page wraps around to the last, 35.XML.
        Ui.call(demo, "previousAction", (Object) null);
        assertEquals(" Demo - 35.XML", demo.getTitle());

        DefaultListModel model = (DefaultListModel) Ui.get(demo, "listModel");
        int size = model.getSize();
        Ui.edt(() -> ((JList) Ui.get(demo, "list")).setSelectedIndex(1));
        // Editing index 1 opens the domain dialog, so the first demo's second component is a
        // domain.
        Ui.later(demo, "editAction", (Object) null);
        DOGFrameTest.fill(DOGFrameTest.dialog(DomainDialog.class), "nameField", "Edited");
        Ui.waitUntil(() -> String.valueOf(model.get(1)).contains("Edited"));
        // The new site goes in at the selected index 1, which makes one more entry in all.
        Ui.later(demo, "insertSiteAction", (Object) null);
        DOGFrameTest.fill(DOGFrameTest.dialog(SiteDialog.class), "positionField", "5", "textField", "K5");
        Ui.waitUntil(() -> model.getSize() == size + 1);
        assertTrue(String.valueOf(model.get(1)).contains("Site (5,K5)"));
        // Delete brings the count back to its starting size.
        Ui.call(demo, "deleteAction", (Object) null);
        assertEquals(size, model.getSize());
        DiagramPanel canvas = (DiagramPanel) Ui.get(demo, "canvas");
        Ui.call(demo, "zoomInAction", (Object) null);
        assertEquals(1.1, canvas.getScale(), 1e-9);
    }

    @Test
    public void demoAppletShowsThePagesAndEditsThemThroughItsForwarders() throws Exception {
        DogDemoApplet applet = new DogDemoApplet();
        JFrame host = Ui.host(applet);
        String first = page(applet);
        JList list = (JList) Ui.get(applet, "list");
        assertTrue(list.getModel().getSize() > 0);
        // Previous from the first page shows a different page, and Next then brings the first page
        // back.
        Ui.click(applet, "Previous");
        String last = page(applet);
        assertNotEquals(first, last);
        Ui.click(applet, "Next");
        assertEquals(first, page(applet));

        Ui.edt(() -> list.setSelectedIndex(0));
        // The click is posted with invokeLater so that the test thread can go on to find the
        // Properties dialog it opens.
        java.awt.EventQueue.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        Window properties = DOGFrameTest.dialog(PropertiesDialog.class);
        // The applet's dialog is owned by the frame that hosts it.
        assertEquals(host, properties.getOwner());
        DOGFrameTest.fill(properties, "lengthField", "777");
        Ui.waitUntil(() -> String.valueOf(list.getModel().getElementAt(0)).contains("Protein (777)"));

        DiagramPanel canvas = (DiagramPanel) Ui.get(applet, "canvas");
        // A wheel rotation of -1 zooms in from 1.0 to 1.1, as it does in the editor.
        Ui.edt(() -> canvas.dispatchEvent(new java.awt.event.MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals(1.1, canvas.getScale(), 1e-9);
    }
}
