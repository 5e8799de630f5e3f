package app.filters;

/**
 * An Epoxy model whose section can be collapsed.
 */
public interface ExpandableItem {
    boolean isExpanded();
}
