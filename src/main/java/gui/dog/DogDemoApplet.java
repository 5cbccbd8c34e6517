package gui.dog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import gui.GuiUtils;

/**
 * Applet that shows the demo diagrams on a web page as DemoWindow does in the editor: the canvas,
 * the component list, Previous and Next, and the list and canvas popups. Its events reach it
 * through the Applet*Forwarder classes.
 */
public class DogDemoApplet extends JApplet {

    // Current page number and page count; pages wrap within 1..pageCount
    private int pageNumber = 1;
    private int pageCount = 35;
    // Separator of component parameters
    private String separator = "#&%";
    // Canvas, main display area
    private DiagramPanel canvas = new DiagramPanel();
    // Row i of the list describes item i of the canvas
    private DefaultListModel listModel = new DefaultListModel();

    private JScrollPane canvasScroll;
    private JScrollPane listScroll;
    private JPanel consolePanel;
    private JPanel mainPanel;
    private JList list;
    private JPopupMenu popupMenu;
    private JPopupMenu canvasPopupMenu;
    private JMenu insertMenu;
    private JMenuItem editItem;
    private JMenuItem insertDomainItem;
    private JMenuItem insertSiteItem;
    private JMenuItem insertNoteItem;
    private JMenuItem deleteItem;
    private JMenuItem zoomInItem;
    private JMenuItem zoomOutItem;
    private JMenuItem fitWidthItem;
    private JButton previousButton;
    private JButton nextButton;

    /**
     * Builds the applet on the event dispatch thread and shows page 1.
     */
    @Override
    public void init() {
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    initComponents();
                    loadFile(pageNumber + ".XML");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Load a demo XML file and display it on the canvas; an empty result changes nothing
    private void loadFile(String fileName) {
        LinkedList componentList = new DogProjectIO().loadFromStream(
                DogDemoApplet.class.getResourceAsStream("/gui/dog/demo/" + fileName));
        if (componentList.size() != 0) {
            canvas.setItems(componentList);
            canvas.repaint();
            listModel.clear();
            Iterator iter = componentList.iterator();
            while (iter.hasNext()) {
                listModel.addElement(componentLabel((DiagramComponent) iter.next()));
            }
        }
    }

    // Return the list label of a component, as DemoWindow writes it
    private String componentLabel(DiagramComponent component) {
        Color color = component.getColor();
        String RGB = "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
        String parameter = "";
        StringTokenizer st = new StringTokenizer(component.getParameters(), separator);
        if (component.getType() == ItemType.Domain) {
            parameter = st.nextToken();
            st.nextToken();
            parameter += "," + st.nextToken();
            st.nextToken();
            parameter += "," + st.nextToken();
        } else if (component.getType() == ItemType.Site || component.getType() == ItemType.Note) {
            parameter = st.nextToken() + "," + st.nextToken();
        } else {
            parameter = st.nextToken();
        }
        return "<html><font color=" + RGB + ">" + component.getType() + " (" + parameter + ")<font></html>";
    }

    // Open the dialog for the type of component, owned by the applet's frame
    private ComponentDialog dialogFor(ItemType type, String action) {
        Frame owner = JOptionPane.getFrameForComponent(this);
        if (type == ItemType.Protein) {
            return new PropertiesDialog(owner, " " + action + " Protein", true);
        } else if (type == ItemType.Domain) {
            return new DomainDialog(owner, " " + action + " Domain", true);
        } else if (type == ItemType.Site) {
            return new SiteDialog(owner, " " + action + " Site", true);
        }
        return new NoteDialog(owner, " " + action + " Note", true);
    }

    // Edit the component at the given index of the canvas and the list
    private void editComponent(int index) {
        DiagramComponent editComponent = (DiagramComponent) canvas.getItems().get(index);
        ComponentDialog dialog = dialogFor(editComponent.getType(), "Edit");
        dialog.loadComponent(editComponent);
        GuiUtils.showWindow(dialog);
        if (dialog.getComponent() != null) {
            canvas.getItems().set(index, dialog.getComponent());
            canvas.repaint();
            listModel.set(index, componentLabel(dialog.getComponent()));
        }
    }

    // Insert a new component before the selected one
    private void insertComponent(ItemType type) {
        int selectedIndex = list.getSelectedIndex();
        ComponentDialog dialog = dialogFor(type, "Insert");
        GuiUtils.showWindow(dialog);
        if (dialog.getComponent() != null) {
            canvas.getItems().add(selectedIndex, dialog.getComponent());
            listModel.insertElementAt(componentLabel(dialog.getComponent()), selectedIndex);
            canvas.repaint();
        }
    }

    // Move the view once the zoomed canvas is wider than the scroll pane
    private void recentre() {
        if (canvas.getWidth() > canvasScroll.getWidth()) {
            canvasScroll.getViewport().setViewPosition(new Point(canvas.getWidth() / 4, canvas.getHeight() / 4));
        }
    }

    // Initialize GUI components; the listeners are the Applet*Forwarder classes
    private void initComponents() {
        popupMenu = new JPopupMenu();
        editItem = new JMenuItem("Edit");
        insertMenu = new JMenu("Insert");
        insertDomainItem = new JMenuItem("Domain");
        insertSiteItem = new JMenuItem("Site");
        insertNoteItem = new JMenuItem("Note");
        deleteItem = new JMenuItem("Delete");
        canvasPopupMenu = new JPopupMenu();
        zoomInItem = new JMenuItem("Zoom In");
        zoomOutItem = new JMenuItem("Zoom Out");
        fitWidthItem = new JMenuItem("Fit Width");
        mainPanel = new JPanel(new BorderLayout());
        canvasScroll = new JScrollPane();
        consolePanel = new JPanel();
        previousButton = new JButton("Previous");
        nextButton = new JButton("Next");
        listScroll = new JScrollPane();
        list = new JList(listModel);

        editItem.addActionListener(new AppletEditForwarder(this));
        insertDomainItem.addActionListener(new AppletInsertDomainForwarder(this));
        insertSiteItem.addActionListener(new AppletInsertSiteForwarder(this));
        insertNoteItem.addActionListener(new AppletInsertNoteForwarder(this));
        deleteItem.addActionListener(new AppletDeleteForwarder(this));
        zoomInItem.addActionListener(new AppletZoomInForwarder(this));
        zoomOutItem.addActionListener(new AppletZoomOutForwarder(this));
        fitWidthItem.addActionListener(new AppletFitWidthForwarder(this));
        previousButton.addActionListener(new AppletPreviousForwarder(this));
        nextButton.addActionListener(new AppletNextForwarder(this));

        popupMenu.add(editItem);
        insertMenu.add(insertDomainItem);
        insertMenu.add(insertSiteItem);
        insertMenu.add(insertNoteItem);
        popupMenu.add(insertMenu);
        popupMenu.add(deleteItem);
        canvasPopupMenu.add(zoomInItem);
        canvasPopupMenu.add(zoomOutItem);
        canvasPopupMenu.add(fitWidthItem);

        canvasScroll.getViewport().add(canvas);
        canvasScroll.setBorder(BorderFactory.createTitledBorder(null, "Canvas", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        canvas.addMouseWheelListener(new AppletCanvasWheelForwarder(this));
        canvas.addMouseListener(new AppletCanvasMouseForwarder(this));
        mainPanel.add(canvasScroll, BorderLayout.CENTER);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        consolePanel.setPreferredSize(new Dimension(100, 70));
        previousButton.setFont(new Font("Arial", 1, 12));
        previousButton.setPreferredSize(new Dimension(150, 23));
        consolePanel.add(previousButton);
        nextButton.setFont(new Font("Arial", 1, 12));
        nextButton.setPreferredSize(new Dimension(150, 23));
        consolePanel.add(nextButton);
        mainPanel.add(consolePanel, BorderLayout.SOUTH);

        listScroll.setBorder(BorderFactory.createTitledBorder(null, "Component List", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        listScroll.setPreferredSize(new Dimension(200, 100));
        list.setBackground(new Color(255, 255, 224));
        list.addMouseListener(new AppletListMouseForwarder(this));
        listScroll.setViewportView(list);

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(listScroll, BorderLayout.EAST);
        setPreferredSize(new Dimension(950, 700));
    }

    // Edit menu item
    void editAction(ActionEvent e) {
        if (!list.isSelectionEmpty()) {
            editComponent(list.getSelectedIndex());
        }
    }

    // Insert > Domain
    void insertDomainAction(ActionEvent e) {
        insertComponent(ItemType.Domain);
    }

    // Insert > Site
    void insertSiteAction(ActionEvent e) {
        insertComponent(ItemType.Site);
    }

    // Insert > Note
    void insertNoteAction(ActionEvent e) {
        insertComponent(ItemType.Note);
    }

    // Delete menu item
    void deleteAction(ActionEvent e) {
        if (!list.isSelectionEmpty()) {
            canvas.getItems().remove(list.getSelectedIndex());
            canvas.repaint();
            listModel.remove(list.getSelectedIndex());
        }
    }

    // Zoom In
    void zoomInAction(ActionEvent e) {
        canvas.zoomIn();
        recentre();
    }

    // Zoom Out
    void zoomOutAction(ActionEvent e) {
        canvas.zoomOut();
        recentre();
    }

    // Fit Width: steps the scale until 700 times it crosses the scroll pane width
    void fitWidthAction(ActionEvent e) {
        int length = 700;
        if (length * canvas.getScale() > canvasScroll.getWidth()) {
            while (length * canvas.getScale() > canvasScroll.getWidth()) {
                canvas.shrinkScale();
            }
        } else {
            while (length * canvas.getScale() < canvasScroll.getWidth()) {
                canvas.enlargeScale();
            }
        }
        Dimension dimension = new Dimension(canvasScroll.getWidth() - 50, canvasScroll.getHeight() - 50);
        canvas.setSize(dimension);
        canvas.setPreferredSize(dimension);
        canvas.repaint();
    }

    // Previous page; page 1 wraps to pageCount
    void previousAction(ActionEvent e) {
        pageNumber--;
        if (pageNumber == 0) {
            pageNumber = pageCount;
        }
        loadFile(pageNumber + ".XML");
    }

    // Next page; pageCount wraps to page 1
    void nextAction(ActionEvent e) {
        pageNumber++;
        if (pageNumber == pageCount + 1) {
            pageNumber = 1;
        }
        loadFile(pageNumber + ".XML");
    }

    // Canvas press: the canvas popup
    void canvasPressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && canvas.getItems().size() > 0) {
            canvasPopupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    // Canvas double-click: edit the last component drawn under the pointer
    void canvasClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
            int x = e.getX() - canvas.getWidth() / 2;
            int y = e.getY() - canvas.getHeight() / 2;
            for (int i = canvas.getItems().size() - 1; i >= 0; i--) {
                if (((DiagramComponent) canvas.getItems().get(i)).getBounds().contains(x, y)) {
                    editComponent(i);
                    break;
                }
            }
        }
    }

    // Wheel away from the user zooms in, towards the user zooms out
    void canvasWheelMoved(MouseWheelEvent e) {
        if (e.getWheelRotation() < 0) {
            canvas.zoomIn();
        } else {
            canvas.zoomOut();
        }
        recentre();
    }

    // List press: the list popup; Insert is disabled above the protein
    void listPressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && !list.isSelectionEmpty()) {
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
            insertMenu.setEnabled(list.getSelectedIndex() != 0);
        }
    }

    // List double-click: edit the selected component
    void listClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && !list.isSelectionEmpty()) {
            editComponent(list.getSelectedIndex());
        }
    }
}
