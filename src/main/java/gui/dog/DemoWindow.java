package gui.dog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import gui.GuiUtils;

// Demo window that shows the demo diagrams and lets the user
//  edit their components
class DemoWindow extends JFrame
{

    // Current page number and page count
    private int pageNumber = 1;
    /**
     * Pages wrap within 1..pageCount, so demo resources must exist as "1.XML" through "35.XML".
     */
    private int pageCount = 35;

    // Separator of component parameters
    private String separator = "#&%";

    // Canvas, main display area
    private DiagramPanel canvas = new DiagramPanel();

    // DefaultListModel of component list
    private DefaultListModel listModel = new DefaultListModel();

    // Main scroller
    private javax.swing.JScrollPane canvasScroll;
    // Component list scroller
    private javax.swing.JScrollPane listScroll;
    // Control panel
    private JPanel consolePanel;

    // Delete component menu item
    private javax.swing.JMenuItem deleteItem;
    // Edit component menu item
    private javax.swing.JMenuItem editItem;
    // Fit canvas width menu item
    private javax.swing.JMenuItem fitWidthItem;
    // Insert domain menu item
    private javax.swing.JMenuItem insertDomainItem;
    // Insert menu
    private javax.swing.JMenu insertMenu;
    // Insert note menu item
    private javax.swing.JMenuItem insertNoteItem;
    // Insert site menu item
    private javax.swing.JMenuItem insertSiteItem;
    // Component list
    private javax.swing.JList list;
    // Main panel
    private JPanel mainPanel;
    // Next page button
    private javax.swing.JButton nextButton;
    // Canvas menu
    private javax.swing.JPopupMenu canvasPopupMenu;
    // Component list menu
    private javax.swing.JPopupMenu popupMenu;
    // Previous page button
    private javax.swing.JButton previousButton;
    // Zoom in menu item
    private javax.swing.JMenuItem zoomInItem;
    // Zoom out menu item
    private javax.swing.JMenuItem zoomOutItem;

    // Constructor
    DemoWindow()
    {
        // Set preferred size
        setPreferredSize(new Dimension(950,700));
        // Initialize components
        initComponents();
        // Load page 1 of demo files
        String fileName = pageNumber + ".XML";
        // Page numbers are 1-based and map straight to file names, e.g. page 1 loads
        // "/gui/dog/demo/1.XML".
        loadFile(fileName);
    }

    // Load Demo XML File and display on canvas
    private void loadFile(String fileName)
    {
        // Get resource stream of demo XML file
        InputStream stream = DemoWindow.class.getResourceAsStream
                ("/gui/dog/demo/" + fileName);
        // Load XML file
        DogProjectIO IO = new DogProjectIO();
        // Only a non-empty result replaces the display; an empty list leaves the canvas, component
        // list and title as they were.
        LinkedList componentList = IO.loadFromStream(stream);
        // Valid XML file
        if(componentList.size() != 0)
        {
            // Set title
            setTitle(" Demo - " + fileName);
            // Display file on canvas
            canvas.setItems(componentList);
            // Repaint canvas
            canvas.repaint();
            // Clear component list
            listModel.clear();
            // Add components to list
            Iterator iter = componentList.iterator();
            // Labels are added in canvas item order, so list index i always names canvas item i;
            // editing, inserting and deleting all rely on that pairing.
            while(iter.hasNext())
            {
                // Get component
                DiagramComponent component = (DiagramComponent)iter.next();
                // Get component label
                String element = componentLabel(component);
                // Add component label
                listModel.addElement(element);
            }
        }
    }

    // Return element label by given component
    private String componentLabel(DiagramComponent component)
    {
        // Get color
        Color color = component.getColor();
        // Colour text from the RGB channels, e.g. pure red gives "rgb(255,0,0)".
        String RGB = "rgb(" + color.getRed() + "," + color.getGreen()
                + "," + color.getBlue() + ")";
        // Tokenize parameters of component
        String parameter = "";
        // StringTokenizer treats each character of the separator as a delimiter, not the whole
        // string, and skips empty fields.
        StringTokenizer st = new StringTokenizer(component.getParameters(),separator);
        // Protein and Title labels show only the first parameter field.
        if(component.getType() == ItemType.Protein)
            parameter = st.nextToken();
        else if(component.getType() == ItemType.Domain)
        {
            // Domain labels show fields 1, 3 and 5, skipping 2 and 4; fewer than five fields makes
            // nextToken throw NoSuchElementException.
            parameter = st.nextToken();
            st.nextToken();
            parameter += "," + st.nextToken();
            st.nextToken();
            parameter += "," + st.nextToken();
        }
        else if(component.getType() == ItemType.Site)
            parameter = st.nextToken() + "," + st.nextToken();
        else if(component.getType() == ItemType.Note)
            parameter = st.nextToken() + "," + st.nextToken();
        else if(component.getType() == ItemType.Title)
            parameter = st.nextToken();

        // Construct element label
        String element = "<html><font color=" + RGB + ">"
                + component.getType() + " (" + parameter + ")<font></html>";

        // The label starts with "<html>" so JList renders it as HTML and shows the component
        // colour.
        return element;
    }

    // Edit selected component from component list
    private void editSelected()
    {
        // Get component index from component list
        int selectedIndex = list.getSelectedIndex();
        // Get component according index field
        DiagramComponent editComponent = (DiagramComponent)
                canvas.getItems().get(selectedIndex);

        // Declare a new ComponentDialog
        ComponentDialog dialog = null;

        // Set specific ComponentDialog according to component type
        if(editComponent.getType() == ItemType.Protein)
            dialog = new PropertiesDialog(this," Edit Protein",true);
        else if(editComponent.getType() == ItemType.Domain)
            dialog = new DomainDialog(this," Edit Domain",true);
        else if(editComponent.getType() == ItemType.Site)
            dialog = new SiteDialog(this," Edit Site",true);
        else if(editComponent.getType() == ItemType.Note)
            dialog = new NoteDialog(this," Edit Note",true);
        // No dialog edits the other types
        if(dialog == null)
            return;

        // Initialize dialog using component
        dialog.loadComponent(editComponent);
        // Display dialog
        GuiUtils.showWindow(dialog);
        // OK to submit editing
        if(dialog.getComponent() != null)
        {
            // Get component from dialog
            editComponent = dialog.getComponent();
            // Replace the old component from canvas
            canvas.getItems().set(selectedIndex,editComponent);
            // Repaint canvas
            canvas.repaint();
            // Replace the old component from component list
            listModel.set(selectedIndex,componentLabel(editComponent));
        }
    }

    // Edit the canvas component at the given location
    private void editComponentAt(int x,int y)
    {
        // Get items of canvas
        LinkedList componentList = canvas.getItems();
        // Traverse item list from last component to the first
        //  component and check whether there is any component
        //  at the given location
        // Edit found component and break
        for(int i = componentList.size() - 1; i >= 0; i--)
        {
            // Get component according index field
            DiagramComponent editComponent = (DiagramComponent)canvas.getItems().get(i);
            // Skip components not located at the given point
            if(!editComponent.getBounds().contains(x,y))
                continue;
            // Declare a new ComponentDialog
            ComponentDialog dialog = null;
            // Set specific ComponentDialog according to component type
            if(editComponent.getType() == ItemType.Protein)
                dialog = new PropertiesDialog(this," Edit Protein",true);
            else if(editComponent.getType() == ItemType.Domain)
                dialog = new DomainDialog(this," Edit Domain",true);
            else if(editComponent.getType() == ItemType.Site)
                dialog = new SiteDialog(this," Edit Site",true);
            else if(editComponent.getType() == ItemType.Note)
                dialog = new NoteDialog(this," Edit Note",true);
            // Initialize dialog using component
            dialog.loadComponent(editComponent);
            // Display dialog
            GuiUtils.showWindow(dialog);
            // OK to submit editing
            if(dialog.getComponent() != null)
            {
                // Get component from dialog
                editComponent = dialog.getComponent();
                // Replace the old component from canvas
                canvas.getItems().set(i,editComponent);
                // Repaint canvas
                canvas.repaint();
                // Replace the old component from component list
                listModel.set(i,componentLabel(editComponent));
            }
            // Break for loop
            break;
        }
    }

    // Insert new component into canvas
    private void insertComponent(String type)
    {
        // Get index from component list
        int selectedIndex = list.getSelectedIndex();
        // Declare an empty component
        DiagramComponent insertComponent = new DiagramComponent();

        // Declare a new ComponentDialog
        ComponentDialog dialog = null;

        // Set specific ComponentDialog according to component type
        if(type.equals("Domain"))
            dialog = new DomainDialog(this," Insert Domain",true);
        else if(type.equals("Site"))
            dialog = new SiteDialog(this," Insert Site",true);
        else if(type.equals("Note"))
            dialog = new NoteDialog(this," Insert Note",true);

        // Display dialog
        GuiUtils.showWindow(dialog);

        // OK to submit editing
        if(dialog.getComponent() != null)
        {
            // Get component from dialog
            insertComponent = dialog.getComponent();
            // Add component into canvas with index field
            canvas.getItems().add(selectedIndex,insertComponent);
            // Add component element label into list
            listModel.insertElementAt(componentLabel(insertComponent),
                    selectedIndex);
            // Repaint canvas
            canvas.repaint();
        }
    }

    // Fit canvas width action
    private void fitCanvasWidth()
    {
        // Base width used to fit the scale
        int length = 600;
        // Adjust scale to display all components on canvas
        //  within canvas width
        if((length + 100) * canvas.getScale() > canvasScroll.getWidth())
            while((length + 100) * canvas.getScale()
                    > canvasScroll.getWidth())
                canvas.shrinkScale();
        else
            while((length + 100)*canvas.getScale()
                    < canvasScroll.getWidth())
                canvas.enlargeScale();

        // Set canvas size
        Dimension dimension = new Dimension(canvasScroll.getWidth() - 50,
                canvasScroll.getHeight() - 50);
        // setSize applies at once, while the viewport layout reads the preferred size; both are
        // set so the fitted size holds, e.g. 900x650 inside a 950x700 scroll pane.
        canvas.setSize(dimension);
        canvas.setPreferredSize(dimension);
        // Repaint
        canvas.repaint();
    }

    // Initialize GUI components
    private void initComponents()
    {
        // Components are created first and wired afterwards; the canvas and list model are
        // field-initialised, so they already exist here.
        popupMenu = new JPopupMenu();

        editItem = new JMenuItem();
        insertMenu = new JMenu();
        insertDomainItem = new JMenuItem();
        insertSiteItem = new JMenuItem();
        insertNoteItem = new JMenuItem();
        deleteItem = new JMenuItem();
        canvasPopupMenu = new JPopupMenu();
        zoomInItem = new JMenuItem();
        zoomOutItem = new JMenuItem();
        fitWidthItem = new JMenuItem();
        mainPanel = new JPanel();
        canvasScroll = new JScrollPane();
        consolePanel = new JPanel();
        previousButton = new JButton();
        nextButton = new JButton();
        listScroll = new JScrollPane();
        list = new JList();

        editItem.setText("Edit");
        // Each menu item forwards to a private handler method below.
        editItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editAction(evt);
            }
        });

        // The list popup offers Edit, the Insert submenu and Delete; the canvas popup offers the
        // zoom items.
        popupMenu.add(editItem);

        insertMenu.setText("Insert");
        insertDomainItem.setText("Domain");
        insertDomainItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertDomainAction(evt);
            }
        });

        insertMenu.add(insertDomainItem);

        insertSiteItem.setText("Site");
        insertSiteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertSiteAction(evt);
            }
        });

        insertMenu.add(insertSiteItem);

        insertNoteItem.setText("Note");
        insertNoteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertNoteAction(evt);
            }
        });

        insertMenu.add(insertNoteItem);

        popupMenu.add(insertMenu);

        deleteItem.setText("Delete");
        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteAction(evt);
            }
        });

        popupMenu.add(deleteItem);

        zoomInItem.setText("Zoom In");
        zoomInItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zoomInAction(evt);
            }
        });

        canvasPopupMenu.add(zoomInItem);

        zoomOutItem.setText("Zoom Out");
        zoomOutItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zoomOutAction(evt);
            }
        });

        canvasPopupMenu.add(zoomOutItem);

        fitWidthItem.setText("Fit Width");
        fitWidthItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fitWidthAction(evt);
            }
        });

        canvasPopupMenu.add(fitWidthItem);

        // Closing disposes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(GuiUtils.appIcon);
        // Minimum size keeps the console buttons and the list column visible.
        setMinimumSize(new Dimension(880, 660));
        mainPanel.setLayout(new BorderLayout());

        // The canvas is the scroll pane's view, so zoom and fit change the canvas size and the
        // viewport scrolls over it.
        canvasScroll.getViewport().add(canvas);
        canvasScroll.setBackground(new Color(255, 255, 255));
        // Font style 1 is Font.BOLD; the two zeros are the default title justification and
        // position.
        canvasScroll.setBorder(BorderFactory.createTitledBorder(null, "Canvas", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        // With a wheel listener on the canvas, wheel events over it go here instead of scrolling
        // the pane, so the wheel zooms.
        canvas.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                canvasWheelMoved(evt);
            }
        });

        // The popup opens on press and editing happens on double click, matching the list's
        // handling.
        canvas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                canvasClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                canvasPressed(evt);
            }
        });

        mainPanel.add(canvasScroll, BorderLayout.CENTER);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        consolePanel.setPreferredSize(new Dimension(100, 70));
        previousButton.setFont(new Font("Arial", 1, 12));
        previousButton.setText("Previous");
        previousButton.setMaximumSize(new Dimension(200, 23));
        previousButton.setPreferredSize(new Dimension(150, 23));
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previousAction(evt);
            }
        });

        consolePanel.add(previousButton);

        nextButton.setFont(new Font("Arial", 1, 12));
        nextButton.setText("Next");
        nextButton.setMaximumSize(new Dimension(200, 23));
        nextButton.setPreferredSize(new Dimension(150, 23));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextAction(evt);
            }
        });

        consolePanel.add(nextButton);

        mainPanel.add(consolePanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        listScroll.setBorder(BorderFactory.createTitledBorder(null, "Component List", 0, 0, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        listScroll.setPreferredSize(new Dimension(200, 100));
        list.setBackground(new Color(255, 255, 224));
        // The list shares listModel with loadFile and the edit handlers, so model changes show up
        // directly.
        list.setModel(listModel);
        // Double left click edits the selected component; right press opens the component menu.
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                listPressed(evt);
            }
        });

        listScroll.setViewportView(list);

        getContentPane().add(listScroll, BorderLayout.EAST);

        // pack uses the 950x700 preferred size set in the constructor, so that call must stay
        // ahead of initComponents.
        pack();
    }

    // Component list clicked mouse action
    private void listClicked(MouseEvent evt)
    {
        // Edit component when mouse double clicked
        if(SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2)
            if(!list.isSelectionEmpty())
                editSelected();
    }

    // Component list pressed mouse action
    private void listPressed(MouseEvent evt)
    {
        // Pop up component list menu
        if(SwingUtilities.isRightMouseButton(evt))
            if(!list.isSelectionEmpty())
            {
                // Show menu
                popupMenu.show(evt.getComponent(),evt.getX(),evt.getY());
                // Disallow inserting above the first component
                if(list.getSelectedIndex() == 0)
                    insertMenu.setEnabled(false);
                else
                    insertMenu.setEnabled(true);
            }
    }

    // Edit component menu item action
    private void editAction(ActionEvent evt)
    {
        // editSelected indexes the canvas items by the selected index, so the empty selection (-1)
        // is filtered out first.
        if(!list.isSelectionEmpty())
            editSelected();
    }

    // Insert domain menu item action
    private void insertDomainAction(ActionEvent evt)
    {
        // The new component goes in at the selected index, ahead of the selected item; Insert is
        // disabled when the first item is selected.
        insertComponent("Domain");
    }

    // Insert site menu item action
    private void insertSiteAction(ActionEvent evt)
    {
        insertComponent("Site");
    }

    // Insert note menu item action
    private void insertNoteAction(ActionEvent evt)
    {
        insertComponent("Note");
    }

    // Delete component menu item action
    private void deleteAction(ActionEvent evt)
    {
        // The selection does not change between the two removals, so canvas and list lose the same
        // index and stay paired.
        if(!list.isSelectionEmpty())
        {
            // Delete component from canvas
            canvas.getItems().remove(list.getSelectedIndex());
            // Repaint canvas
            canvas.repaint();
            // Delete element from component list
            listModel.remove(list.getSelectedIndex());
        }
    }

    // Zoom in menu item action
    private void zoomInAction(ActionEvent evt)
    {
        // The view is moved only when the zoomed canvas is wider than the scroll pane.
        canvas.zoomIn();
        // A quarter of the canvas size, e.g. (400,300) for 1600x1200, centres the view when the
        // visible area is half the canvas.
        if(canvas.getWidth() > canvasScroll.getWidth())
            canvasScroll.getViewport().setViewPosition(new Point(
                canvas.getWidth()/4,canvas.getHeight()/4));
    }

    // Zoom out menu item action
    private void zoomOutAction(ActionEvent evt)
    {
        // Same repositioning rule as zooming in.
        canvas.zoomOut();
        if(canvas.getWidth() > canvasScroll.getWidth())
            canvasScroll.getViewport().setViewPosition(new Point(
                canvas.getWidth()/4,canvas.getHeight()/4));
    }

    // Fit width action
    private void fitWidthAction(ActionEvent e)
    {
        // The scale is stepped until 700 times the scale (600 base plus 100 margin) crosses the
        // scroll pane width.
        fitCanvasWidth();
    }

    // Previous page action
    private void previousAction(ActionEvent evt)
    {
        // Going back from page 1 wraps to pageCount.
        pageNumber--;
        if(pageNumber == 0)
            pageNumber = pageCount;
        String fileName = pageNumber + ".XML";
        setTitle(" Demo - " + fileName);
        loadFile(fileName);
    }

    // Next page action
    private void nextAction(ActionEvent evt)
    {
        // Going forward from pageCount wraps to page 1, e.g. 35 becomes 1.
        pageNumber++;
        if(pageNumber == pageCount + 1)
            pageNumber = 1;
        String fileName = pageNumber + ".XML";
        loadFile(fileName);
    }

    // Canvas clicked action
    private void canvasClicked(MouseEvent evt)
    {
        // The click point is shifted so (0,0) is the canvas centre, e.g. a click at (500,300) on a
        // 1000x600 canvas becomes (0,0); items are searched from last to first, so where shapes
        // overlap the later item is edited.
        if(SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2)
            editComponentAt(evt.getX() - canvas.getWidth()/2,
                    evt.getY() - canvas.getHeight()/2);

    }

    // Canvas pressed action
    private void canvasPressed(MouseEvent evt)
    {
        // Pop up canvas menu
        if(SwingUtilities.isRightMouseButton(evt))
            if(canvas.getItems().size() > 0)
                // Show menu
                canvasPopupMenu.show(evt.getComponent(),evt.getX(),evt.getY());
    }

    // Canvas mouse wheel moved action
    private void canvasWheelMoved(MouseWheelEvent evt)
    {
        // A negative rotation means the wheel moved away from the user; any non-negative rotation,
        // zero included, zooms out.
        if(evt.getWheelRotation() < 0)
            canvas.zoomIn();
        else
            canvas.zoomOut();
        // The same quarter-size view position is used as in the zoom menu items.
        if(canvas.getWidth() > canvasScroll.getWidth())
            canvasScroll.getViewport().setViewPosition(new Point(
                canvas.getWidth()/4,canvas.getHeight()/4));
    }

}
