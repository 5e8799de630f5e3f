package app.ui.models;

public interface DividerModelBuilder {

    /**
     * Gives the model its fixed id and returns the builder so calls can be chained.
     */
    DividerModelBuilder divider();
}
