/*
 * Builder interface with one step, which sets the model's id and returns the builder for chaining.
 */
package app.ui.models;

public interface RadioModelBuilder {

    RadioModelBuilder id(CharSequence id);
}
