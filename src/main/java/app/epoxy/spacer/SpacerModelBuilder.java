package app.epoxy.spacer;

/**
 * Builder view of SpacerModel, as the Epoxy processor declares it for the model.
 */
public interface SpacerModelBuilder {
    SpacerModelBuilder defaultHeight();
}
