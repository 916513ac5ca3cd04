package level;

/** The element a guide step lets the player pick. */
public final class SelectionTarget {
    /**
     * Only the name is kept here; nothing else identifies the element.
     */
    public String elementName;
}
