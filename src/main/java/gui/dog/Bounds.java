package gui.dog;

/**
 * The rectangle a diagram component was drawn in, in canvas coordinates centred on the panel
 *
 */
class Bounds {

    private double left;
    private double top;
    private double right;
    private double bottom;
    /**
     * False for the empty area, which contains no point
     */
    private boolean drawn;

    /**
     * Instantiates an empty area
     */
    Bounds() {
    }

    /**
     * Instantiates the area between two corners, given in either order
     */
    Bounds(double x1, double y1, double x2, double y2) {
        left = Math.min(x1, x2);
        right = Math.max(x1, x2);
        top = Math.min(y1, y2);
        bottom = Math.max(y1, y2);
        drawn = true;
    }

    /**
     * Whether the point lies inside the area, edges included
     */
    boolean contains(int x, int y) {
        return drawn && x >= left && x <= right && y >= top && y <= bottom;
    }
}  // End of the class Bounds
