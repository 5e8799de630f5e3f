/*
 * Read-only view of a list entry: integer id, title text and checked flag.
 */
package model.selectable;

public interface SelectableItem {
    
    int getId();
    String getTitle();
    
    boolean isChecked();
}
