package app.epoxy.spacer;

/**
 * Builder view of StaggeredSpacerModel, as the Epoxy processor declares it for the model.
 */
public interface StaggeredSpacerModelBuilder {
    StaggeredSpacerModelBuilder defaultHeight();

    StaggeredSpacerModelBuilder idAfterCells();
}
