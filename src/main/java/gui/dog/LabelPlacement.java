package gui.dog;

/**
 * Enumeration of the possible placement, shape and font style options
 *
 */
enum LabelPlacement {

    /**
     * Constant names spell the same as the option strings the dialogs offer, such as Bold_Italic.
     */
    Up, Down, Center, Right, Left, Hide, Show, Position, Top, Bottom, BottomRight, BottomLeft, TopRight, TopLeft, Triangle, Circle, Diamond, Bold, Italic, Plain, Bold_Italic
}  // End of the enumeration LabelPlacement
