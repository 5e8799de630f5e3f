package app.ui.models;

public interface ValueTitleModelBuilder {

    /**
     * Gives the model its fixed id and returns the builder so calls can be chained.
     */
    ValueTitleModelBuilder withTitleId();
}
