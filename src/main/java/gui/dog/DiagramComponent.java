package gui.dog;

import java.awt.Color;

/**
 * One item of a diagram: its type, its colour and its parameter fields joined by "#&%"
 *
 */
public class DiagramComponent {

    private ItemType type;
    private String parameters;
    private Color color;
    /**
     * Where the component was last drawn; empty until DiagramPanel draws it
     */
    private Bounds area = new Bounds();

    /**
     * Instantiates an empty component
     */
    public DiagramComponent() {
    }

    /**
     * Instantiates a component
     *
     * @param type the kind of component
     * @param parameters the parameter fields joined by "#&%"
     * @param color the colour of the component
     */
    public DiagramComponent(ItemType type, String parameters, Color color) {
        this.type = type;
        this.parameters = parameters;
        this.color = color;
    }

    public ItemType getType() {
        return type;
    }

    public Color getColor() {
        return color;
    }

    public String getParameters() {
        return parameters;
    }

    /**
     * Stores the area the component was drawn in
     */
    void setArea(Bounds area) {
        this.area = area;
    }

    /**
     * Return the area the component was last drawn in
     */
    Bounds getBounds() {
        return area;
    }
}  // End of the class DiagramComponent
