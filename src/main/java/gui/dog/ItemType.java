package gui.dog;

/**
 * Enumeration of the kinds of diagram component
 *
 */
public enum ItemType {

    Protein, Domain, Site, Note, Title, Hide
}  // End of the enumeration ItemType
