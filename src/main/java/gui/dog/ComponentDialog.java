package gui.dog;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Abstract JDialog class, used for creating new diagram components and their options
 *
 */
abstract class ComponentDialog extends JDialog {

    /**
     * Never assigned in this class, so the base getComponent always returns null. Subclasses keep
     * their own field and override getComponent, and they override loadComponent to fill their
     * forms.
     */
    private DiagramComponent resultComponent;

    /**
     * Instantiates a new dialog object
     *
     * @param owner the parent Frame window for this dialog
     * @param title the dialog title
     * @param modal the dialog modal property
     */
    ComponentDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * Return the stored diagram component, this method should be implemented by children classes
     * 
     * @return The component entered by the user, or null if not confirmed or wrong information was entered
     */
    DiagramComponent getComponent() {
        return resultComponent;
    }

    /**
     * Initialize the dialogs components based on the given component, this method should be implemented by children classes
     *
     * @param component The component to be edited
     */
    void loadComponent(DiagramComponent component) {
    }


}  // End of the class ComponentDialog
