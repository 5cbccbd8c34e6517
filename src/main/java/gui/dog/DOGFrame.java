/*
 * A Swing main window for editing a diagram of protein, domain, site, note and hide components,
 * kept in the canvas's LinkedList and shown as one HTML-coloured line per component in the side
 * list. Menus, buttons, popup menus, mouse gestures and file drops all lead into a few private
 * workers. Dialogs produce new or replacement components, which are written at the same index into
 * both the canvas items and componentListModel, so the two stay aligned position for position.
 * Projects are read and written as XML through DogProjectIO, with projectPath holding the current
 * file, and images are exported through the canvas. Any action that would discard a non-empty
 * diagram first asks whether to save, and goes ahead only on No or after saveProject returns true.
 */
package gui.dog;

import gui.AcknowledgementDialog;
import gui.CitationDialog;
import gui.ContactDialog;
import gui.FolderFileFilter;
import gui.GuiUtils;
import gui.InfoDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * The main frame of the DOG editor.
 */
public class DOGFrame extends javax.swing.JFrame implements DropTargetListener {

	/**
	 * Separator used inside a component's parameter string; StringTokenizer treats it as a set of
	 * three single characters, so any one of '#', '&' or '%' splits tokens and runs of them yield
	 * no empty tokens.
	 */
	public static final String DELIMITER = "#&%";
	/**
	 * Prefix for every window title; a path or " - New Project" is appended after it.
	 */
	private String baseTitle = " DOG 1.0";
	/**
	 * Empty means no project file is bound yet, so saveProject asks for one; otherwise it is both
	 * the save target and the starting folder for the open chooser.
	 */
	private String projectPath = "";
	/**
	 * Last image export path, reused as the export chooser's starting location.
	 */
	private String imagePath = "";
	/**
	 * Owns the diagram items; its getItems list is the model that every edit, save and export
	 * works on.
	 */
	private DiagramPanel canvas = new DiagramPanel();
	/**
	 * Holds one HTML string per canvas item in the same order, so a JList selection index is also
	 * an index into canvas.getItems().
	 */
	private DefaultListModel componentListModel = new DefaultListModel();   //component list

	/** Creates new form DOGFrame */
	public DOGFrame() {
		// Set before initComponents because pack() at the end of initComponents sizes the frame
		// from the preferred size.
		setPreferredSize(new Dimension(960, 720));
		initComponents();
		// Registers this frame as its own drop listener, so files dropped anywhere on it reach
		// drop(); the path-taking constructor does not register one.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}

	//load an exist xml project
	public DOGFrame(String filePath) {
		// Same setup as the no-argument constructor, then loads the given project before the frame
		// is shown.
		setPreferredSize(new Dimension(960, 720));
		initComponents();
		DogProjectIO dogProjectIO = new DogProjectIO(filePath);
		LinkedList componentList = dogProjectIO.loadFromFile();
		// An empty result leaves the canvas empty and the title unchanged; a non-empty one
		// replaces the items and rebuilds the list from scratch so indexes match again.
		if(componentList.size() != 0) {
			setTitle(baseTitle + " - " + filePath);
			canvas.setItems(componentList);
			canvas.repaint();
			componentListModel.clear();
			Iterator iter = componentList.iterator();
			while(iter.hasNext()) {
				DiagramComponent component = (DiagramComponent) iter.next();
				componentListModel.addElement(describeComponent(component));
			}
		}
	}

	//load the given components into the canvas and the list
	public void loadComponents(LinkedList componentList) {
		// Replaces the diagram with the given items and rebuilds the list; the title drops any
		// path and projectPath is left as it was, so a later save still goes to the previous file
		// if one was set.
		if(componentList.size() != 0) {
			setTitle(baseTitle);
			canvas.setItems(componentList);
			canvas.repaint();
			componentListModel.clear();
			Iterator iter = componentList.iterator();
			while(iter.hasNext()) {
				DiagramComponent component = (DiagramComponent) iter.next();
				componentListModel.addElement(describeComponent(component));
			}
		}
	}

	/**
	 * Builds the HTML line shown in the side list: the component's type name in its own RGB
	 * colour, followed by a few chosen parameter tokens in parentheses. The parameter string must
	 * hold enough tokens for its type, or nextToken throws NoSuchElementException; any other type
	 * shows empty parentheses.
	 */
	private String describeComponent(DiagramComponent component) {
		//get the color
		Color color = component.getColor();
		// Formats the colour as a CSS rgb() value, for example pure red gives "rgb(255,0,0)".
		String RGB = "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";

		//get the paramaters
		String parameter = "";
		StringTokenizer st = new StringTokenizer(component.getParameters(), DELIMITER);
		// A protein shows only its first token.
		if(component.getType() == ItemType.Protein) parameter = st.nextToken();
		else if(component.getType() == ItemType.Domain) {
			// A domain shows tokens 1, 3 and 5 and skips 2 and 4; for "A#B#C#D#E" the result is
			// "A,C,E".
			parameter = st.nextToken();
			st.nextToken();
			parameter += "," + st.nextToken();
			st.nextToken();
			parameter += "," + st.nextToken();
		} else if(component.getType() == ItemType.Site) parameter = st.nextToken() + "," + st.nextToken();
		else if(component.getType() == ItemType.Note) parameter = st.nextToken();
		else if(component.getType() == ItemType.Hide) parameter = st.nextToken() + "," + st.nextToken();

		//HTML format
		String element = "<html>" + "<font color=" + RGB + ">" + component.getType() + " (" + parameter + ")" + "<font>" + "</html>";

		return element;
	}

	/**
	 * Shows the dialog, then treats a null getComponent as cancel; a non-null result is appended
	 * at the end of both the canvas items and the list model, which keeps the two in step.
	 */
	private void addFromDialog(ComponentDialog dialog) {
		GuiUtils.showWindow(dialog);
		if(dialog.getComponent() != null) {
			DiagramComponent component = dialog.getComponent();
			canvas.getItems().add(component);
			canvas.repaint();
			componentListModel.addElement(describeComponent(component));
		}
	}

	/**
	 * Opens the edit dialog that matches the selected component's type, prefilled through
	 * loadComponent. Callers check that the list has a selection first, since a selected index of
	 * -1 would fail in get.
	 */
	private void editSelected() {
		//edit selected component
		int selectedIndex = list.getSelectedIndex();
		DiagramComponent editComponent = (DiagramComponent) canvas.getItems().get(selectedIndex);
		ComponentDialog dialog = null;
		if(editComponent.getType() == ItemType.Protein) dialog = new PropertiesDialog(this, " Edit Protein", true);
		else if(editComponent.getType() == ItemType.Domain) dialog = new DomainDialog(this, " Edit Domain", true);
		else if(editComponent.getType() == ItemType.Site) dialog = new SiteDialog(this, " Edit Site", true);
		else if(editComponent.getType() == ItemType.Note) dialog = new NoteDialog(this, " Edit Note", true);
		// Types without a matching dialog, such as Hide, are left alone.
		if(dialog == null) return;	//no dialog edits this type
		dialog.loadComponent(editComponent);

		GuiUtils.showWindow(dialog);
		if(dialog.getComponent() != null) {
			//update the component
			editComponent = dialog.getComponent();
			// The dialog's result replaces the old object at the same index in both the canvas
			// items and the list model, so order and alignment are kept.
			canvas.getItems().set(selectedIndex, editComponent);
			canvas.repaint();
			componentListModel.set(selectedIndex, describeComponent(editComponent));
		}

	}
	
	/**
	 * Finds the component under a point and edits it. x and y are in the canvas's centre-origin
	 * coordinates, as produced by onCanvasDoubleClick, and are tested against each component's
	 * getBounds.
	 */
	private void editComponentAt(int x, int y) {
		
		LinkedList componentList = canvas.getItems();
		
		//search the component reversely, from the end of the component list
		for(int i = (componentList.size() - 1);i >= 0;i--)
		{
			DiagramComponent editComponent = (DiagramComponent) canvas.getItems().get(i);
			
			if(editComponent.getBounds().contains(x, y))
			{
				//the component is found. create dialog to edit it.
				ComponentDialog dialog = null;
				if(editComponent.getType() == ItemType.Protein) dialog = new PropertiesDialog(this, " Edit Protein", true);
				else if(editComponent.getType() == ItemType.Domain) dialog = new DomainDialog(this, " Edit Domain", true);
				else if(editComponent.getType() == ItemType.Site) dialog = new SiteDialog(this, " Edit Site", true);
				else if(editComponent.getType() == ItemType.Note) dialog = new NoteDialog(this, " Edit Note", true);
				dialog.loadComponent(editComponent);

				GuiUtils.showWindow(dialog);
				if(dialog.getComponent() != null) {
					//update the component
					editComponent = dialog.getComponent();
					// Index i is the same position in the list model, so both are updated in place
					// just as in editSelected.
					canvas.getItems().set(i, editComponent);
					canvas.repaint();
					componentListModel.set(i, describeComponent(editComponent));
				}

				// Only the first hit, counting from the end, is edited.
				break;	//will not continue searching
			}
		}
	}

	/**
	 * Adds a Domain, Site or Note in front of the selected list row, shifting that row and all
	 * after it down by one. The insert menu is disabled when row 0 is selected, so the protein at
	 * index 0 keeps its place.
	 */
	private void insertComponent(String type) {
		int selectedIndex = list.getSelectedIndex();
		DiagramComponent insertComponent = new DiagramComponent();
		ComponentDialog dialog = null;
		if(type.equals("Domain")) dialog = new DomainDialog(this, " Insert Domain", true);
		else if(type.equals("Site")) dialog = new SiteDialog(this, " Insert Site", true);
		else if(type.equals("Note")) dialog = new NoteDialog(this, " Insert Note", true);

		GuiUtils.showWindow(dialog);
		if(dialog.getComponent() != null) {
			//insert the component at the select index
			insertComponent = dialog.getComponent();
			// Uses the same index for the canvas and the model so both lists shift together; for
			// example, inserting at 2 into five items moves old items 2 to 4 to positions 3 to 5
			// in each.
			canvas.getItems().add(selectedIndex, insertComponent);
			componentListModel.insertElementAt(describeComponent(insertComponent), selectedIndex);
			canvas.repaint();
		}
	}

	/**
	 * Runs for both the Exit item and the window close button, because initComponents sets
	 * DO_NOTHING_ON_CLOSE. Cancel or closing the prompt leaves the frame open; No disposes without
	 * saving.
	 */
	private void exit() {

		if(canvas.getItems().size() > 0){
            int confirm = JOptionPane.showConfirmDialog(this,
                    "Do you want to save the current project?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
            if (confirm == JOptionPane.YES_OPTION){
				
                if(saveProject()) dispose();  //may save nothing; a failed save keeps the project open
            }
			else if(confirm == JOptionPane.NO_OPTION){ dispose(); }
        }else{ dispose(); }    //exit the program
	}

	/**
	 * Asks for the protein that starts a project. On success it unbinds projectPath so the next
	 * save asks for a file, and appends the protein; cancelling changes nothing, so an empty
	 * canvas stays empty.
	 */
	private void newProtein() {
		PropertiesDialog dialog = new PropertiesDialog(this, " New Protein", true);
		GuiUtils.showWindow(dialog);
		if(dialog.getComponent() != null) {
			projectPath = "";
			setTitle(baseTitle + " - New Project");
			DiagramComponent component = dialog.getComponent();
			canvas.getItems().add(component);	//the first item always be protein
			canvas.repaint();
			componentListModel.addElement(describeComponent(component));
		}
	}

	/**
	 * Starts the chooser in projectPath's location and accepts only XML project files. A file that
	 * loads no components leaves the current diagram on screen, but projectPath already points at
	 * the chosen file.
	 */
	private void openProject() {
		
		JFileChooser fc = new JFileChooser(projectPath);
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new FolderFileFilter("XML", "DOG Project (*.XML)"));

        //open
        int returnVal = fc.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION){
            // projectPath is updated before loading, so it changes even when the load yields
            // nothing.
            projectPath = fc.getSelectedFile().getPath();
			
			DogProjectIO dogProjectIO = new DogProjectIO(projectPath);
			LinkedList componentList = dogProjectIO.loadFromFile();
			if(componentList.size() != 0) {
				setTitle(baseTitle + " - " + projectPath);
				canvas.setItems(componentList);
				canvas.repaint();
				componentListModel.clear();
				Iterator iter = componentList.iterator();
				while(iter.hasNext()) {
					DiagramComponent component = (DiagramComponent) iter.next();
					componentListModel.addElement(describeComponent(component));
				}
			}
		}
    }
	
	/**
	 * Writes straight to projectPath when one is set. Otherwise it asks for a file, stores it in
	 * projectPath and appends ".xml" when the name ends in neither ".XML" nor ".xml". Does nothing
	 * when the canvas is empty.
	 *
	 * @return false when the file could not be created or written, after telling the user
	 */
	private boolean saveProject() {
		
		// Kept so that a failure can restore the binding that existed before a new file was
		// chosen.
		String previousPath = projectPath;
		try {
			if(canvas.getItems().size() > 0){

				if(projectPath.equals("")){
					JFileChooser fc = new JFileChooser();
					fc.setAcceptAllFileFilterUsed(false);
					fc.addChoosableFileFilter(new FolderFileFilter("XML", "DOG Project (*.XML)"));

					//save
					int returnVal = fc.showSaveDialog(this);
					if(returnVal == JFileChooser.APPROVE_OPTION){
						projectPath = fc.getSelectedFile().getPath();	//save path

						// The extension test is case-sensitive and only ".XML" or ".xml" count;
						// for example "proj" becomes "proj.xml" and "proj.Xml" becomes
						// "proj.Xml.xml".
						if(!projectPath.endsWith(".XML") && !projectPath.endsWith(".xml")) projectPath += ".xml";

						File exportfile = new File(projectPath);
						// Starts at 0, which is JOptionPane.YES_OPTION, so a newly created file
						// goes straight to the write without asking.
						int confirm = 0;
						if(!exportfile.exists()){
							exportfile.createNewFile();
						}else{
							//file exists. Confirm to overwrite.
							confirm = JOptionPane.showConfirmDialog(this,
									"Project file already exists.Would you like to overwrite it?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null);
						}

						if(confirm == JOptionPane.YES_OPTION){
							//user checked Overwrite, so file will be saved
							if(exportfile.canWrite()){
								DogProjectIO dogProjectIO = new DogProjectIO(projectPath);
								dogProjectIO.saveToFile(canvas.getItems());
								setTitle(baseTitle + " - " + projectPath);
								JOptionPane.showMessageDialog(this,"Project saved to  " + projectPath + "  successfully .");
							}else{ JOptionPane.showMessageDialog(this,projectPath + " is currently being used by other software,please close it and try again.", "Warning", JOptionPane.WARNING_MESSAGE);}
						}
					}
				}else{
				
					// A bound project is overwritten without asking, and the title is not changed.
					DogProjectIO dogProjectIO = new DogProjectIO(projectPath);
					dogProjectIO.saveToFile(canvas.getItems());
					JOptionPane.showMessageDialog(null,"Project saved successfully .");
				}
			}
		} catch (HeadlessException | IOException e1) {
			JOptionPane.showMessageDialog(this, "Project save to  " + projectPath + "  failed .", "Error", JOptionPane.ERROR_MESSAGE);
			// Restoring the previous path means a chooser pick that failed to write does not
			// become the project's file.
			projectPath = previousPath;
			return false;
		}
		return true;
	}

	/**
	 * Exports the canvas as an image. The chosen filter's description decides both the extension
	 * that is added and the format string passed to canvas.exportImage. Nothing happens on an
	 * empty canvas.
	 */
	private void exportImage() {
        
        try {
            
            if(canvas.getItems().size() > 0){
				JFileChooser fc = new JFileChooser(imagePath);
				fc.setAcceptAllFileFilterUsed(false);
				// Both TIFF filters share the "TIFF" extension and differ only by description, so
				// the export branch below compares full descriptions to tell 600 dpi from 300 dpi.
				fc.addChoosableFileFilter(new FolderFileFilter("PNG", "PNG (*.PNG 72dpi)"));
				fc.addChoosableFileFilter(new FolderFileFilter("JPG", "JPG (*.JPG 72dpi)"));
				fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 600dpi)"));
				fc.addChoosableFileFilter(new FolderFileFilter("TIFF", "TIFF (*.TIFF 300dpi)"));
				
                //save image
				int returnVal = fc.showSaveDialog(this);
				if(returnVal == JFileChooser.APPROVE_OPTION){
					imagePath = fc.getSelectedFile().getPath();	//save path

					if(fc.getFileFilter().getDescription().startsWith("PNG")){
						// Unlike the project save, this check ignores case, so "fig.Png" is kept
						// and "fig" becomes "fig.png"; "a.tif" with a TIFF filter becomes
						// "a.tif.tiff".
						if(!imagePath.toUpperCase().endsWith(".PNG")) imagePath += ".png";
					}else if(fc.getFileFilter().getDescription().startsWith("JPG")){
						if(!imagePath.toUpperCase().endsWith(".JPG")) imagePath += ".jpg";
					}else if(fc.getFileFilter().getDescription().startsWith("TIFF")){
						if(!imagePath.toUpperCase().endsWith(".TIFF")) imagePath += ".tiff";
					}

					File exportfile = new File(imagePath);
					// 0 equals JOptionPane.YES_OPTION, so a newly created file is written without
					// a prompt.
					int confirm = 0;
					if(!exportfile.exists()){
						exportfile.createNewFile();
					}else{
						//file exists. Confirm to overwrite.
						confirm = JOptionPane.showConfirmDialog(this,
								"Image file already exists.Would you like to overwrite it?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null);
					}

					if(confirm == JOptionPane.YES_OPTION){
							
						if(fc.getFileFilter().getDescription().startsWith("PNG")) canvas.exportImage(imagePath, "PNG");
						else if(fc.getFileFilter().getDescription().startsWith("JPG")) canvas.exportImage(imagePath, "JPG");
						else if(fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 600dpi)")) canvas.exportImage(imagePath, "TIFF600dpi");
						else if(fc.getFileFilter().getDescription().equals("TIFF (*.TIFF 300dpi)")) canvas.exportImage(imagePath, "TIFF300dpi");

						JOptionPane.showMessageDialog(this,"Image export to  " + imagePath + "  successfully !");
					}
				}          
			}
        } catch (IOException ex) {
			// Logged as well as shown, so the stack trace is kept after the message box is closed.
			Logger.getLogger(DOGFrame.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(this, "Image export to  " + imagePath + "  failed .", "Error", JOptionPane.ERROR_MESSAGE);
        }
	}        

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds every widget and wires each action to a handler on this frame. Several entries
        // share a handler: the Protein button, New Project and Add Protein all run onNewProject,
        // and the popup and menu Save and Export items share onSaveProject and onExportImage.
        canvasPopupMenu = new JPopupMenu();
        zoomInItem = new JMenuItem();
        zoomOutItem = new JMenuItem();
        fitWidthItem = new JMenuItem();
        separator = new JSeparator();
        popupSaveItem = new JMenuItem();
        popupExportItem = new JMenuItem();
        popupMenu = new JPopupMenu();
        popupEditItem = new JMenuItem();
        insertMenu = new JMenu();
        insertDomainItem = new JMenuItem();
        insertSiteItem = new JMenuItem();
        insertNoteItem = new JMenuItem();
        deleteItem = new JMenuItem();
        mainPanel = new JPanel();
        canvasScrollPane = new JScrollPane();
        consolePanel = new JPanel();
        proteinButton = new JButton();
        domainButton = new JButton();
        siteButton = new JButton();
        noteButton = new JButton();
        listScrollPane = new JScrollPane();
        list = new JList<>();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        newProjectItem = new JMenuItem();
        openProjectItem = new JMenuItem();
        saveItem = new JMenuItem();
        saveAsItem = new JMenuItem();
        exportImageItem = new JMenuItem();
        exitItem = new JMenuItem();
        editMenu = new JMenu();
        addProteinItem = new JMenuItem();
        addDomainItem = new JMenuItem();
        addSiteItem = new JMenuItem();
        addNoteItem = new JMenuItem();
        toolsMenu = new JMenu();
        demoItem = new JMenuItem();
        imageFormatItem = new JMenuItem();
        helpMenu = new JMenu();
        acknowledgementItem = new JMenuItem();
        citationItem = new JMenuItem();
        contactItem = new JMenuItem();
        aboutItem = new JMenuItem();

        // The plain Up and Down arrow accelerators only take effect while this popup menu holds
        // them, since the menu is not on the menu bar.
        zoomInItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        zoomInItem.setText("Zoom In");
        zoomInItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onZoomIn(evt);
            }
        });
        canvasPopupMenu.add(zoomInItem);

        zoomOutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        zoomOutItem.setText("Zoom Out");
        zoomOutItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onZoomOut(evt);
            }
        });
        canvasPopupMenu.add(zoomOutItem);

        fitWidthItem.setText("Fit Width");
        fitWidthItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onFitWidth(evt);
            }
        });
        canvasPopupMenu.add(fitWidthItem);
        canvasPopupMenu.add(separator);

        popupSaveItem.setText("Save Project");
        popupSaveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveProject(evt);
            }
        });
        canvasPopupMenu.add(popupSaveItem);

        popupExportItem.setText("Export Image");
        popupExportItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onExportImage(evt);
            }
        });
        canvasPopupMenu.add(popupExportItem);

        popupEditItem.setText("Edit");
        popupEditItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onEdit(evt);
            }
        });
        popupMenu.add(popupEditItem);

        insertMenu.setText("Insert");

        insertDomainItem.setText("Domain");
        insertDomainItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onInsertDomain(evt);
            }
        });
        insertMenu.add(insertDomainItem);

        insertSiteItem.setText("Site");
        insertSiteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onInsertSite(evt);
            }
        });
        insertMenu.add(insertSiteItem);

        insertNoteItem.setText("Note");
        insertNoteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onInsertNote(evt);
            }
        });
        insertMenu.add(insertNoteItem);

        popupMenu.add(insertMenu);

        deleteItem.setText("Delete");
        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDelete(evt);
            }
        });
        popupMenu.add(deleteItem);

        // Closing must go through onWindowClosing so exit() can offer to save; the default would
        // close without asking.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle(" DOG 1.0");
        setIconImage(GuiUtils.appIcon);
        setMinimumSize(new Dimension(800, 600));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        mainPanel.setLayout(new BorderLayout());

        // The canvas is the scroll pane's viewport view, so its size, changed by zoom and fit
        // width, decides the scrollable area.
        canvasScrollPane.getViewport().add(canvas);
        canvasScrollPane.setBackground(new Color(255, 255, 255));
        canvasScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Canvas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        canvas.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                onMouseWheel(evt);
            }
        });
        // One listener covers both gestures: mouseClicked handles double-click editing and
        // mousePressed opens the popup.
        canvas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onCanvasDoubleClick(evt);
            }
            public void mousePressed(MouseEvent evt) {
                onCanvasRightClick(evt);
            }
        });
        mainPanel.add(canvasScrollPane, BorderLayout.CENTER);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        consolePanel.setPreferredSize(new Dimension(100, 70));

        proteinButton.setFont(new Font("Arial", 1, 12));
        proteinButton.setText("Protein");
        proteinButton.setMaximumSize(new Dimension(200, 23));
        proteinButton.setPreferredSize(new Dimension(150, 23));
        proteinButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNewProject(evt);
            }
        });
        consolePanel.add(proteinButton);

        domainButton.setFont(new Font("Arial", 1, 12));
        domainButton.setText("Domain");
        domainButton.setMaximumSize(new Dimension(200, 23));
        domainButton.setPreferredSize(new Dimension(150, 23));
        domainButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddDomain(evt);
            }
        });
        consolePanel.add(domainButton);

        siteButton.setFont(new Font("Arial", 1, 12));
        siteButton.setText("Site");
        siteButton.setMaximumSize(new Dimension(200, 23));
        siteButton.setPreferredSize(new Dimension(150, 23));
        siteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddSite(evt);
            }
        });
        consolePanel.add(siteButton);

        noteButton.setFont(new Font("Arial", 1, 12));
        noteButton.setText("Note");
        noteButton.setMaximumSize(new Dimension(200, 23));
        noteButton.setPreferredSize(new Dimension(150, 23));
        noteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddNote(evt);
            }
        });
        consolePanel.add(noteButton);

        mainPanel.add(consolePanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        listScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Component List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0)));
        listScrollPane.setPreferredSize(new Dimension(200, 100));

        list.setBackground(new Color(255, 255, 224));
        // Binding the shared model means every change to componentListModel shows in the list with
        // no extra refresh.
        list.setModel(componentListModel);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onListDoubleClick(evt);
            }
            public void mousePressed(MouseEvent evt) {
                onListRightClick(evt);
            }
        });
        listScrollPane.setViewportView(list);

        getContentPane().add(listScrollPane, BorderLayout.EAST);

        fileMenu.setText("File");

        newProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        newProjectItem.setText("New Project");
        newProjectItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNewProject(evt);
            }
        });
        fileMenu.add(newProjectItem);

        openProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        openProjectItem.setText("Open Project");
        openProjectItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onOpenProject(evt);
            }
        });
        fileMenu.add(openProjectItem);

        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        saveItem.setText("Save");
        saveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveProject(evt);
            }
        });
        fileMenu.add(saveItem);

        // Ctrl+Shift+S for Save As, alongside Ctrl+S for Save.
        saveAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        saveAsItem.setText("Save As...");
        saveAsItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveProjectAs(evt);
            }
        });
        fileMenu.add(saveAsItem);

        exportImageItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        exportImageItem.setText("Export Image");
        exportImageItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onExportImage(evt);
            }
        });
        fileMenu.add(exportImageItem);

        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setText("Exit");
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onExit(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        editMenu.setText("Edit");

        addProteinItem.setText("Add Protein");
        addProteinItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNewProject(evt);
            }
        });
        editMenu.add(addProteinItem);

        addDomainItem.setText("Add Domain");
        addDomainItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddDomain(evt);
            }
        });
        editMenu.add(addDomainItem);

        addSiteItem.setText("Add Site");
        addSiteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddSite(evt);
            }
        });
        editMenu.add(addSiteItem);

        addNoteItem.setText("Add Note");
        addNoteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddNote(evt);
            }
        });
        editMenu.add(addNoteItem);

        menuBar.add(editMenu);

        toolsMenu.setText("Tools");

        demoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        demoItem.setText("Demo");
        demoItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDemo(evt);
            }
        });
        toolsMenu.add(demoItem);

        imageFormatItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        imageFormatItem.setText("Image Format");
        imageFormatItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onImageFormat(evt);
            }
        });
        toolsMenu.add(imageFormatItem);

        menuBar.add(toolsMenu);

        helpMenu.setText("Help");

        acknowledgementItem.setText("Acknowledgement");
        acknowledgementItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAcknowledgement(evt);
            }
        });
        helpMenu.add(acknowledgementItem);

        citationItem.setText("Citation");
        citationItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCitation(evt);
            }
        });
        helpMenu.add(citationItem);

        contactItem.setText("Contact Us");
        contactItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onContactUs(evt);
            }
        });
        helpMenu.add(contactItem);

        aboutItem.setText("About");
        aboutItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAbout(evt);
            }
        });
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // Lays out the frame from the preferred size set in the constructor before this call.
        pack();
    }

    /**
     * Starts a new project by clearing both lists and asking for a protein. A non-empty diagram is
     * cleared only on No or after a save that returns true; Cancel or closing the prompt keeps it.
     */
    private void onNewProject(ActionEvent evt) {
        boolean isNew = false;

		if(canvas.getItems().size() > 0){
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Do you want to save the current project?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
            if (confirm == JOptionPane.YES_OPTION){
				
                isNew = saveProject();  //may save nothing; a failed save keeps the project
            }else if(confirm == JOptionPane.NO_OPTION){ isNew = true;}
			else { isNew = false;}
        }else{ isNew = true; }
		
		if(isNew){
			// A fresh list is given to the canvas rather than clearing the old one in place.
			canvas.setItems(new LinkedList());
			canvas.repaint();
			componentListModel.clear();
			newProtein();
		}
    }

    private void onAddDomain(ActionEvent evt) {
		// Adding needs the protein first. OK only starts the protein dialog; the domain has to be
		// added again afterwards.
		if(canvas.getItems().size() == 0){
			int confirm = JOptionPane.showConfirmDialog(null,
				"Please new a protein first.", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
			if(confirm == JOptionPane.OK_OPTION) newProtein();
		}else addFromDialog(new DomainDialog(this, " Add Domain", true));
    }

    private void onAddSite(ActionEvent evt) {
		if(canvas.getItems().size() == 0){
			int confirm = JOptionPane.showConfirmDialog(null,
				"Please new a protein first.", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
			if(confirm == JOptionPane.OK_OPTION) newProtein();
		}else addFromDialog(new SiteDialog(this, " Add Site", true));
    }

    private void onAddNote(ActionEvent evt) {
		if(canvas.getItems().size() == 0){
			int confirm = JOptionPane.showConfirmDialog(null,
				"Please new a protein first.", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
			if(confirm == JOptionPane.OK_OPTION) newProtein();
		}else addFromDialog(new NoteDialog(this, " Add Note", true));
    }

    /**
     * Same save prompt as onNewProject. openProject runs on No, on an empty canvas, or after a
     * save that returns true; Cancel leaves everything as it was.
     */
    private void onOpenProject(ActionEvent evt) {
        if(canvas.getItems().size() > 0){
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Do you want to save the current project?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
            if (confirm == JOptionPane.YES_OPTION){
				
                if(saveProject()){  //may save nothing; a failed save keeps the project
				
					//open project file and load components
					openProject();
				}
            }
			else if(confirm == JOptionPane.NO_OPTION){
				
				//open project file and load components
				openProject();
			}
        }else{
			
			//open project file and load components
			openProject();
		
		}
    }

    private void onSaveProject(ActionEvent evt) {
        saveProject();
    }

    /**
     * Always asks for a file, even when a project is bound, and binds projectPath to the pick.
     * Here a missing extension gets ".XML" in upper case, for example "proj" becomes "proj.XML". A
     * failure restores the previous path as saveProject does, but nothing is returned.
     */
    private void onSaveProjectAs(ActionEvent evt) {
        String previousPath = projectPath;
        try {
			if(canvas.getItems().size() > 0){

				JFileChooser fc = new JFileChooser();
				fc.setAcceptAllFileFilterUsed(false);
				fc.addChoosableFileFilter(new FolderFileFilter("XML", "DOG Project (*.XML)"));

				//save
				int returnVal = fc.showSaveDialog(this);
				if(returnVal == JFileChooser.APPROVE_OPTION){
					projectPath = fc.getSelectedFile().getPath();	//save path

					if(!projectPath.endsWith(".XML") && !projectPath.endsWith(".xml")) projectPath += ".XML";

					File exportfile = new File(projectPath);
					// 0 is JOptionPane.YES_OPTION, so a newly created file is saved without a
					// prompt.
					int confirm = 0;
					if(!exportfile.exists()){
						exportfile.createNewFile();
					}else{
						//file exists. Confirm to overwrite.
						confirm = JOptionPane.showConfirmDialog(null,
								"Project file already exists.Would you like to overwrite it?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null);
					}

					if(confirm == JOptionPane.YES_OPTION){
						//user checked Overwrite, so file will be saved
						if(exportfile.canWrite()){
							DogProjectIO dogProjectIO = new DogProjectIO(projectPath);
							dogProjectIO.saveToFile(canvas.getItems());
							setTitle(baseTitle + " - " + projectPath);
							JOptionPane.showMessageDialog(null,"Project saved to  " + projectPath + "  successfully !");
						}
						else{ JOptionPane.showMessageDialog(null,projectPath + " is currently being used by other software,please close it and try again.", "Warning", JOptionPane.WARNING_MESSAGE);}
					}
				}
			}
        
        } catch (HeadlessException | IOException e1) {
			JOptionPane.showMessageDialog(null, "Project save to  " + projectPath + "  failed .", "Error", JOptionPane.ERROR_MESSAGE);
			projectPath = previousPath;
        }
    }

    private void onExportImage(ActionEvent evt) {
        exportImage();
    }

    private void onExit(ActionEvent evt) {
        exit();
    }

    /**
     * Opens a separate window that does not take this frame as its owner.
     */
    private void onDemo(ActionEvent evt) {
        GuiUtils.showWindow(new DemoWindow());
    }

    private void onAbout(ActionEvent evt) {
        // The last argument is passed through unchanged to InfoDialog.
        GuiUtils.showWindow(new InfoDialog(this, true, 2));
    }

    /**
     * After zooming, if the canvas is wider than the scroll pane, the view moves to a quarter of
     * the canvas size. For a canvas twice the viewport's size, such as 2000 by 1600 in a 1000 by
     * 800 view, the position (500, 400) centres the view.
     */
    private void onZoomIn(ActionEvent evt) {
        canvas.zoomIn();

        if(canvas.getWidth() > canvasScrollPane.getWidth()){
            canvasScrollPane.getViewport().setViewPosition(new Point(canvas.getWidth() / 4, canvas.getHeight() / 4));
        }
    }

    private void onZoomOut(ActionEvent evt) {
        canvas.zoomOut();

        if(canvas.getWidth() > canvasScrollPane.getWidth()){
            canvasScrollPane.getViewport().setViewPosition(new Point(canvas.getWidth() / 4, canvas.getHeight() / 4));
        }
    }

    /**
     * Changes the scale one step at a time until 700 scaled units match the scroll pane width:
     * shrinking until it fits, or growing until it reaches it. For example, at scale 1.0 in a
     * 1400-pixel-wide pane, 700 is less than 1400, so the scale grows until it is at least 2. Each
     * loop ends only if shrinkScale or enlargeScale changes getScale.
     */
    private void onFitWidth(ActionEvent evt) {
        int length = 700;

        if(length * canvas.getScale() > canvasScrollPane.getWidth()){
            while(length * canvas.getScale() > canvasScrollPane.getWidth()){
                canvas.shrinkScale();
            }
        }else{
            while(length * canvas.getScale() < canvasScrollPane.getWidth()){
                canvas.enlargeScale();
            }
        }

        // The canvas is then sized 50 pixels smaller than the scroll pane each way, for example
        // 850 by 550 in a 900 by 600 pane, and setting the preferred size too makes the viewport
        // keep it.
        Dimension dimension = new Dimension(canvasScrollPane.getWidth() - 50, canvasScrollPane.getHeight() - 50);

        canvas.setSize(dimension);
        canvas.setPreferredSize(dimension);
        canvas.repaint();
    }

    /**
     * Guards editSelected, which needs a selected index.
     */
    private void onEdit(ActionEvent evt) {
        if(!list.isSelectionEmpty()) editSelected();
    }

    private void onInsertDomain(ActionEvent evt) {
        insertComponent("Domain");
    }

    private void onInsertSite(ActionEvent evt) {
        insertComponent("Site");
    }

    private void onInsertNote(ActionEvent evt) {
        insertComponent("Note");
    }

    /**
     * Removes the selected row from both lists at the same index. Removing from the canvas list
     * does not touch the JList selection, so the second getSelectedIndex still gives that index.
     * Passing an int picks LinkedList's remove-by-index.
     */
    private void onDelete(ActionEvent evt) {
        if(!list.isSelectionEmpty()){
            //remove selected component
            canvas.getItems().remove(list.getSelectedIndex());
            canvas.repaint();
            componentListModel.remove(list.getSelectedIndex());
        }
    }

    private void onListDoubleClick(MouseEvent evt) {

        // Only a left double-click with a selection opens the editor, and the row edited is the
        // current selection.
        if(SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2 && !list.isSelectionEmpty()) editSelected();
    }

    private void onListRightClick(MouseEvent evt) {
        if(SwingUtilities.isRightMouseButton(evt) && !list.isSelectionEmpty()){
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            // The popup is shown first and the insert submenu's state is set afterwards, on every
            // right-click, so it tracks the row.
            if(list.getSelectedIndex() == 0) insertMenu.setEnabled(false);
            else insertMenu.setEnabled(true);    //can not insert above protein component
        }
    }

    private void onWindowClosing(WindowEvent evt) {
       
		// Same path as the Exit item, so closing the window can be cancelled.
		exit();

    }

    private void onAcknowledgement(ActionEvent evt) {
        GuiUtils.showWindow(new AcknowledgementDialog(this, true));
    }

    private void onContactUs(ActionEvent evt) {
        GuiUtils.showWindow(new ContactDialog(this, true));
    }

    private void onCitation(ActionEvent evt) {
		// The citation text comes from a resource path inside the package rather than from a file.
		GuiUtils.showWindow(new CitationDialog(this, true,"/gui/dog/citation.html"));
    }

    private void onImageFormat(ActionEvent evt) {
        GuiUtils.showWindow(new ImageConvertDialog(this, true));
    }

    /**
     * Converts the click to centre-origin coordinates before the hit test; on an 800 by 600
     * canvas, a click at (500, 200) becomes (100, -100).
     */
    private void onCanvasDoubleClick(MouseEvent evt) {
        if(SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2){
			editComponentAt(evt.getX() - canvas.getWidth() / 2,evt.getY() - canvas.getHeight() / 2);
		}
    }

    private void onCanvasRightClick(MouseEvent evt) {
        // Uses mousePressed with the right button, and only when there is something to zoom, save
        // or export.
        if(SwingUtilities.isRightMouseButton(evt) && canvas.getItems().size() > 0){
			canvasPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /**
     * Each wheel notch zooms one step, up for in and down for out, then the view is recentred as
     * in onZoomIn.
     */
    private void onMouseWheel(MouseWheelEvent evt) {
        //scroll up -- rotation will be negative
        if(evt.getWheelRotation() < 0){
            canvas.zoomIn();
        }else{
            //scroll down
            canvas.zoomOut();
        }

        if(canvas.getWidth() > canvasScrollPane.getWidth()){
            canvasScrollPane.getViewport().setViewPosition(new Point(canvas.getWidth() / 4, canvas.getHeight() / 4));
        }
    }

    /**
     * Handle drag and drop operation.
     */
	@Override
    public void dragEnter(DropTargetDragEvent dtde) {
    }

	/**
	 * The drag callbacks do nothing, so a drag is neither accepted nor refused until the drop; all
	 * checks happen in drop().
	 */
	@Override
    public void dragExit(DropTargetEvent dte) {
    }

	@Override
    public void dragOver(DropTargetDragEvent dtde) {
    
    }

	/**
	 * Replaces the diagram with dropped project files after the same save prompt used by
	 * onNewProject. When that prompt does not end in No or a successful save, the drop is neither
	 * accepted nor rejected.
	 */
	@Override
    public void drop(DropTargetDropEvent dtde) {
        boolean isNew = false;

		if(canvas.getItems().size() > 0){
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Do you want to save the current project?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null);
            if (confirm == JOptionPane.YES_OPTION){
				
                isNew = saveProject();  //may save nothing; a failed save keeps the project
            }else if(confirm == JOptionPane.NO_OPTION){ isNew = true;}
			else { isNew = false;}
        }else{ isNew = true; }
		
		if(isNew){		
			try {
				Transferable tr = dtde.getTransferable();
				// Only file lists are accepted; any other content, such as plain text, is
				// rejected.
				if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					List filelist = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);
					Iterator iterator = filelist.iterator();
					while (iterator.hasNext()) {
						
						File file = (File) iterator.next();       //only get the last file   					
						// Each dropped file is loaded in order and projectPath takes each path in
						// turn, while any file that yields items replaces the canvas and list, so
						// with several files the last non-empty one stays on screen.
						projectPath = file.getAbsolutePath();
						DogProjectIO dogProjectIO = new DogProjectIO(projectPath);
						LinkedList componentList = dogProjectIO.loadFromFile();
						if(componentList.size() != 0) {
							setTitle(baseTitle + " - " + projectPath);
							canvas.setItems(componentList);
							canvas.repaint();
							componentListModel.clear();
							Iterator iter = componentList.iterator();
							while(iter.hasNext()) {
								DiagramComponent component = (DiagramComponent) iter.next();
								componentListModel.addElement(describeComponent(component));
							}
						}
					}
					// Reports success once every file has been read, even when none of them
					// yielded components.
					dtde.dropComplete(true);
				}else {
					dtde.rejectDrop();
				}
			} catch (IOException ioe) {
				// Read and flavour errors are only printed to standard error; no dialog is shown.
				ioe.printStackTrace();
			} catch (UnsupportedFlavorException ufe) {
				ufe.printStackTrace();
			}
		}
    }

	/**
	 * A change of drop action during the drag is ignored.
	 */
	@Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
		
		// With an argument, the first one is taken as a project path and loaded before the window
		// is shown; other arguments are ignored.
		if(args.length > 0) {
			GuiUtils.showWindow(new DOGFrame(args[0]));
		}
		else {
			// Without arguments, an empty frame is built and shown on the event dispatch thread.
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					GuiUtils.showWindow(new DOGFrame());
				}
			});
		}
    }

    /**
     * Widgets assigned in initComponents, which the constructors call before anything else uses
     * these fields.
     */
    private JMenuItem aboutItem;
    private JMenuItem acknowledgementItem;
    private JScrollPane canvasScrollPane;
    private JMenuItem citationItem;
    private JScrollPane listScrollPane;
    private JPanel consolePanel;
    private JMenuItem contactItem;
    private JMenuItem deleteItem;
    private JMenuItem demoItem;
    private JButton domainButton;
    private JMenuItem addDomainItem;
    private JMenu editMenu;
    private JMenuItem popupEditItem;
    private JMenuItem exitItem;
    private JMenuItem popupExportItem;
    private JMenuItem exportImageItem;
    private JMenu fileMenu;
    private JMenuItem fitWidthItem;
    private JMenuItem imageFormatItem;
    private JMenu helpMenu;
    private JMenuItem insertDomainItem;
    private JMenu insertMenu;
    private JMenuItem insertNoteItem;
    private JMenuItem insertSiteItem;
    private JSeparator separator;
    /**
     * Its selected index is used directly as an index into canvas.getItems() and
     * componentListModel.
     */
    private JList list;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JMenuItem newProjectItem;
    private JButton noteButton;
    private JMenuItem addNoteItem;
    private JMenuItem openProjectItem;
    /**
     * Popup for the canvas, holding zoom, fit width, save and export.
     */
    private JPopupMenu canvasPopupMenu;
    /**
     * Popup for the component list, holding edit, insert and delete for the selected row.
     */
    private JPopupMenu popupMenu;
    private JButton proteinButton;
    private JMenuItem addProteinItem;
    private JMenuItem saveAsItem;
    private JMenuItem saveItem;
    private JMenuItem popupSaveItem;
    private JButton siteButton;
    private JMenuItem addSiteItem;
    private JMenu toolsMenu;
    private JMenuItem zoomInItem;
    private JMenuItem zoomOutItem;
}
