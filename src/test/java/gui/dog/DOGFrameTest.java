/*
 * Drives the domain-graph editor end to end. Each test opens a fresh DOGFrame, triggers its
 * private handlers by name through Ui, and completes the dialogs they open with fill and
 * Ui.answer. It then checks the results in private fields such as the component list model and the
 * canvas items. buildProject seeds the four components that five of the six tests start from. The
 * static dialog and fill helpers are shared with DemoTest and TiffTest.
 */
package gui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gui.GuiUtils;
import gui.Ui;

import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The domain-graph editor's jobs, driven through its own window and dialogs.
 */
public class DOGFrameTest {

    /**
     * Each test gets its own folder, so saved projects and exported images from different tests
     * never meet.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Assigned on the event thread in open and read from the test thread afterwards.
     */
    private DOGFrame frame;

    @Before
    public void open() {
        // The frame is built and shown on the event thread, as Swing requires.
        Ui.edt(() -> {
            frame = new DOGFrame();
            GuiUtils.showWindow(frame);
        });
    }

    @After
    public void close() {
        Ui.disposeAll();
    }

    /**
     * The frame's private list model; its size is the number of components the editor lists.
     */
    private DefaultListModel model() {
        return (DefaultListModel) Ui.get(frame, "componentListModel");
    }

    /**
     * The canvas's own item list; tests compare its entries by position with the list model.
     */
    private LinkedList items() {
        return ((DiagramPanel) Ui.get(frame, "canvas")).getItems();
    }

    /**
     * Finds the open window of the given dialog class; also used by the demo and image tests.
     */
    static Window dialog(Class type) {
        return Ui.window(w -> type.isInstance(w));
    }

    /** Fills the dialog's fields, pairs of name and text, and presses OK. */
    static void fill(Window dialog, String... fields) {
        // Steps by two, because fields[i] is a field name and fields[i + 1] is its text, so the
        // fields must come in pairs.
        for (int i = 0; i < fields.length; i += 2) {
            Ui.type(dialog, fields[i], fields[i + 1]);
        }
        // When input is refused, the dialog stays open and an error message appears, which the
        // first test relies on.
        Ui.click(dialog, "OK");
    }

    /** A protein of 300, a domain, a site of two positions and a note, added through the dialogs. */
    private void buildProject() {
        // Properties sets the protein's length to 300, and the other fields keep their defaults.
        Ui.later(frame, "onNewProject", (Object) null);
        fill(dialog(PropertiesDialog.class), "lengthField", "300");
        Ui.later(frame, "onAddDomain", (Object) null);
        fill(dialog(DomainDialog.class), "startField", "10", "endField", "100", "nameField", "Kinase");
        Ui.later(frame, "onAddSite", (Object) null);
        fill(dialog(SiteDialog.class), "positionField", "250, 260", "textField", "S250");
        Ui.later(frame, "onAddNote", (Object) null);
        fill(dialog(NoteDialog.class), "textField", "Sample <note>");
        // The handlers finish after their dialogs close, so the count is polled until all four
        // components are listed.
        Ui.waitUntil(() -> model().getSize() == 4);
    }

    private void select(int index) {
        // The selection decides which component edit, insert and delete act on.
        Ui.edt(() -> ((JList) Ui.get(frame, "list")).setSelectedIndex(index));
    }

    @Test
    public void addsProteinDomainSiteAndNoteAndRefusesBadInput() {
        Ui.later(frame, "onNewProject", (Object) null);
        Window properties = dialog(PropertiesDialog.class);
        // A non-numeric length and a zero height are both refused in a single error.
        fill(properties, "lengthField", "abc", "heightField", "0");
        // The error window is picked out by its title.
        assertEquals("Properties Error", ((java.awt.Dialog) Ui.window(w -> w instanceof java.awt.Dialog
                && "Properties Error".equals(((java.awt.Dialog) w).getTitle()))).getTitle());
        String message = Ui.answer("OK");
        // Only the failing fields are named; Font Size was left at its default and does not
        // appear.
        assertTrue(message.contains("Length") && message.contains("Height") && !message.contains("Font Size"));
        // The same Properties dialog is still open after the refusal, so it is filled again with
        // valid values.
        fill(properties, "lengthField", "300", "heightField", "30");
        Ui.waitUntil(() -> model().getSize() == 1);

        Ui.later(frame, "onAddSite", (Object) null);
        Window site = dialog(SiteDialog.class);
        // "10,x" holds a non-numeric position and the text is only a space, so both fields are
        // reported.
        fill(site, "positionField", "10,x", "textField", " ");
        message = Ui.answer("OK");
        assertTrue(message.contains("Position") && message.contains("Text"));
        // Cancel closes the refused dialog without adding anything.
        Ui.click(site, "Cancel");
        Ui.later(frame, "onAddDomain", (Object) null);
        Window domain = dialog(DomainDialog.class);
        // A separator character in a name or text would split it when the component is read again.
        fill(domain, "startField", "100", "endField", "10", "nameField", "PH#1");
        // End 10 below Start 100 and the # in the name each add their own part to the message.
        message = Ui.answer("OK");
        assertTrue(message.contains("greater than Start") && message.contains("Name"));
        Ui.click(domain, "Cancel");
        Ui.later(frame, "onAddNote", (Object) null);
        Window note = dialog(NoteDialog.class);
        // The % in this text is refused just as the # in the domain name was.
        fill(note, "textField", "50% bound");
        assertTrue(Ui.answer("OK").contains("Text"));
        Ui.click(note, "Cancel");
        // None of the refused dialogs added a component, so only the protein remains.
        assertEquals(1, model().getSize());

        Ui.later(frame, "onAddDomain", (Object) null);
        // An empty name is accepted and is stored as a single space, as the expected parameters
        // below show.
        fill(dialog(DomainDialog.class), "startField", "10", "endField", "100", "nameField", "");
        Ui.later(frame, "onAddSite", (Object) null);
        fill(dialog(SiteDialog.class), "positionField", "250, 260", "textField", "S250");
        Ui.later(frame, "onAddNote", (Object) null);
        fill(dialog(NoteDialog.class), "textField", "Note");
        Ui.waitUntil(() -> model().getSize() == 4);
        // Parameters are joined by #&%. The site's positions lose the space typed after the comma,
        // and untouched fields keep their dialog defaults, such as Down, Center and 14 for the
        // domain.
        String[] expected = {"300#&%30#&%12", "10#&%Down#&%100#&%Down#&% #&%Center#&%14",
            "250,260#&%S250#&%30#&%Top#&%14#&%Show", "Note#&%100#&%32#&%Up#&%Bold"};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], ((DiagramComponent) items().get(i)).getParameters());
        }
        // The third item is the site, so the canvas keeps the order in which components were
        // added.
        assertEquals(ItemType.Site, ((DiagramComponent) items().get(2)).getType());
    }

    @Test
    public void editsFromListAndCanvasInsertsBeforeTheSelectionAndDeletes() {
        buildProject();
        JList list = (JList) Ui.get(frame, "list");
        select(1);
        // A synthetic event with click count 2 on the list opens the dialog for the selected index
        // 1, the Kinase domain.
        Ui.later(frame, "onListDoubleClick", new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        Window domain = dialog(DomainDialog.class);
        assertEquals("Kinase", ((javax.swing.JTextField) Ui.get(domain, "nameField")).getText());
        fill(domain, "nameField", "SH2");
        // The list entry's text is polled until it shows the new name.
        Ui.waitUntil(() -> String.valueOf(model().get(1)).contains("SH2"));

        // The middle of the canvas is on the protein bar, away from the domain, site and note.
        DiagramPanel canvas = (DiagramPanel) Ui.get(frame, "canvas");
        Ui.edt(() -> canvas.paintImmediately(canvas.getBounds()));
        Ui.later(frame, "onCanvasDoubleClick", new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0,
                canvas.getWidth() / 2, canvas.getHeight() / 2, 2, false, MouseEvent.BUTTON1));
        // Double-clicking the protein bar opens Properties, and a length of 400 replaces 300 as
        // the first parameter.
        fill(dialog(PropertiesDialog.class), "lengthField", "400");
        Ui.waitUntil(() -> ((DiagramComponent) items().get(0)).getParameters().startsWith("400"));

        select(2);
        // With index 2 selected, the new note goes in at index 2 and pushes the site from 2 to 3.
        Ui.later(frame, "onInsertNote", (Object) null);
        fill(dialog(NoteDialog.class), "textField", "Inserted");
        Ui.waitUntil(() -> model().getSize() == 5);
        assertTrue(((DiagramComponent) items().get(2)).getParameters().startsWith("Inserted"));
        assertEquals(ItemType.Site, ((DiagramComponent) items().get(3)).getType());

        select(3);
        // Delete opens no dialog, so call is used and the counts can be checked at once. Removing
        // index 3 takes out the site and moves the note into its place.
        Ui.call(frame, "onDelete", (Object) null);
        assertEquals(4, model().getSize());
        assertEquals(4, items().size());
        assertEquals(ItemType.Note, ((DiagramComponent) items().get(3)).getType());

        // A Hide component, read from a project file, has no dialog: editing it changes nothing.
        LinkedList hidden = new LinkedList(items());
        hidden.add(new DiagramComponent(ItemType.Hide, "5#&%x", java.awt.Color.BLACK));
        Ui.edt(() -> frame.loadComponents(hidden));
        select(4);
        Ui.call(frame, "onEdit", (Object) null);
        // Still five components, because editing the Hide entry neither opens a dialog nor removes
        // anything.
        assertEquals(5, model().getSize());
    }

    @Test
    public void zoomsByMenuWheelAndArrowKeysAndFitsTheWidth() {
        buildProject();
        DiagramPanel canvas = (DiagramPanel) Ui.get(frame, "canvas");
        // One zoom-in step takes the scale from 1.0 to 1.1, and zoom-out brings it back to 1.0.
        Ui.call(frame, "onZoomIn", (Object) null);
        assertEquals(1.1, canvas.getScale(), 1e-9);
        Ui.call(frame, "onZoomOut", (Object) null);
        assertEquals(1.0, canvas.getScale(), 1e-9);
        // A wheel rotation of -1 zooms in, just like the menu item.
        Ui.call(frame, "onMouseWheel", new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
        assertEquals(1.1, canvas.getScale(), 1e-9);
        JButton button = (JButton) Ui.get(frame, "proteinButton");
        // The down arrow on the protein button zooms out, undoing the wheel step.
        Ui.edt(() -> button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(1.0, canvas.getScale(), 1e-9);
        // Fit Width sets the canvas's preferred width to the scroll pane's width minus 50 pixels.
        Ui.call(frame, "onFitWidth", (Object) null);
        javax.swing.JScrollPane scroll = (javax.swing.JScrollPane) Ui.get(frame, "canvasScrollPane");
        assertEquals(scroll.getWidth() - 50, canvas.getPreferredSize().width);
        assertTrue(700 * canvas.getScale() >= scroll.getWidth());
    }

    @Test
    public void savesSavesAsOpensByMenuArgumentAndDrop() throws Exception {
        buildProject();
        // The file is named without an extension; the editor appends .xml, and projectPath records
        // the full name.
        File saved = new File(tmp.getRoot(), "project");
        Ui.later(frame, "onSaveProject", (Object) null);
        Ui.choose(saved, null);
        assertTrue(Ui.answer("OK").contains("saved"));
        File savedXml = new File(tmp.getRoot(), "project.xml");
        assertEquals(savedXml.getPath(), Ui.get(frame, "projectPath"));
        File other = new File(tmp.getRoot(), "other");
        // Save As with the name "other" produces other.XML.
        Ui.later(frame, "onSaveProjectAs", (Object) null);
        Ui.choose(other, null);
        assertTrue(Ui.answer("OK").contains("saved"));
        assertTrue(new File(tmp.getRoot(), "other.XML").exists());
        // A folder that does not exist: the user is told, and later saves still go to other.XML.
        Ui.later(frame, "onSaveProjectAs", (Object) null);
        Ui.choose(new File(tmp.getRoot(), "missing/third"), null);
        assertTrue(Ui.answer("OK").contains("failed"));
        assertEquals(new File(tmp.getRoot(), "other.XML").getPath(), Ui.get(frame, "projectPath"));

        // The current list object is kept so that the reload can be detected by identity, since
        // loading installs a new list.
        LinkedList before = items();
        Ui.later(frame, "onOpenProject", (Object) null);
        // Open's first prompt is answered No before the file chooser appears.
        Ui.answer("No");
        Ui.choose(savedXml, null);
        Ui.waitUntil(() -> items() != before);
        assertEquals(4, model().getSize());
        // The note text with < and > survives the XML round trip unchanged in the parameters.
        assertEquals("Sample <note>#&%100#&%32#&%Up#&%Bold", ((DiagramComponent) items().get(3)).getParameters());

        // Given a path argument, main opens another frame, titled with that path and loaded from
        // it.
        DOGFrame.main(new String[]{savedXml.getPath()});
        DOGFrame opened = (DOGFrame) Ui.window(w -> w instanceof DOGFrame && ((DOGFrame) w).getTitle().endsWith(savedXml.getPath()));
        assertEquals(4, ((DiagramPanel) Ui.get(opened, "canvas")).getItems().size());

        // A separate frame receives the drop, so its four items can only come from the dropped
        // file.
        DOGFrame target = new DOGFrame();
        // Offers the saved project as a one-file list, whatever flavor is asked for.
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[]{DataFlavor.javaFileListFlavor};
            }
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return true;
            }
            public Object getTransferData(DataFlavor flavor) {
                return Arrays.asList(savedXml);
            }
        };
        // The overrides make the event usable without a real drag: the transferable is supplied
        // directly, and accept and completion do nothing.
        DropTargetDropEvent drop = new DropTargetDropEvent(target.getDropTarget().getDropTargetContext(), new Point(1, 1),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return files;
            }
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return true;
            }
            public void acceptDrop(int action) {
            }
            public void dropComplete(boolean success) {
            }
        };
        // drop is called directly on the frame, on the event thread, as the drop target would call
        // it.
        Ui.edt(() -> target.drop(drop));
        assertEquals(4, ((DiagramPanel) Ui.get(target, "canvas")).getItems().size());
    }

    @Test
    public void exportsEachImageType() throws Exception {
        buildProject();
        // The extension of the chosen type is added to the name.
        String[][] types = {{"PNG", "a"}, {"JPG", "a"}, {"TIFF (*.TIFF 600dpi)", "a"}, {"TIFF (*.TIFF 300dpi)", "b"}};
        for (String[] type : types) {
            Ui.later(frame, "onExportImage", (Object) null);
            Ui.choose(new File(tmp.getRoot(), type[1]), type[0]);
            assertTrue(Ui.answer("OK").contains("successfully"));
        }
        for (String name : new String[]{"a.png", "a.jpg"}) {
            // ImageIO.read returns null for a file it cannot decode, so a non-null result shows
            // each image is readable.
            assertNotNull(name, ImageIO.read(new File(tmp.getRoot(), name)));
        }
        // The resolution read from each TIFF matches the dpi named in its filter.
        assertEquals(600, TiffTest.dpi(new File(tmp.getRoot(), "a.tiff")));
        assertEquals(300, TiffTest.dpi(new File(tmp.getRoot(), "b.tiff")));
        Ui.later(frame, "onExportImage", (Object) null);
        // A missing parent folder makes the export fail with a message.
        Ui.choose(new File(tmp.getRoot(), "missing/c"), "PNG");
        assertTrue(Ui.answer("OK").contains("failed"));
    }

    @Test
    public void exitAsksToSaveAndHelpShowsTheEditorsPages() {
        Ui.later(frame, "onAbout", (Object) null);
        // About opens on the editor's own tab.
        Window about = Ui.window(w -> w instanceof gui.InfoDialog);
        JTabbedPane tabs = Ui.find((java.awt.Container) about, JTabbedPane.class, t -> true);
        assertEquals("DOG", tabs.getTitleAt(tabs.getSelectedIndex()));
        about.dispose();
        Ui.later(frame, "onCitation", (Object) null);
        Window citation = Ui.window(w -> w instanceof gui.CitationDialog);
        javax.swing.JEditorPane page = Ui.find((java.awt.Container) citation, javax.swing.JEditorPane.class, p -> true);
        // The page text is polled until the link appears.
        Ui.waitUntil(() -> page.getText().contains("http://dog.labtools.example"));
        citation.dispose();

        buildProject();
        // Yes with a save that fails keeps the project open.
        Ui.later(frame, "onExit", (Object) null);
        // Yes asks for a save location before exiting.
        Ui.answer("Yes");
        Ui.choose(new File(tmp.getRoot(), "missing/project"), null);
        assertTrue(Ui.answer("OK").contains("failed"));
        // After the failed save the frame is still displayable, so it was not disposed.
        assertTrue(frame.isDisplayable());
        Ui.later(frame, "onExit", (Object) null);
        // Cancel leaves the frame open, and the answer returns the question that was asked.
        assertEquals("Do you want to save the current project?", Ui.answer("Cancel"));
        assertTrue(frame.isDisplayable());
        Ui.later(frame, "onExit", (Object) null);
        Ui.answer("No");
        // No closes the frame without saving, and disposal is polled for.
        Ui.waitUntil(() -> !frame.isDisplayable());
    }
}
