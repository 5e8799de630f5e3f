package app.ui.models;

public interface TextInputModelBuilder {

    /**
     * Gives the model its fixed id and returns the builder so calls can be chained.
     */
    TextInputModelBuilder customValueInput();
}
