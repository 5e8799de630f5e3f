package app.template;

/**
 * One row of a unit's detail template: its template id and what it shows.
 */
public final class ItemModel {
    public final String id;
    public final UnitDetailContent content;

    public ItemModel(String id, UnitDetailContent content) {
        this.id = id;
        this.content = content;
    }
}
