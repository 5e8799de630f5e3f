package app.filters;

import app.dashboard3.FilterList;
import app.support.TextSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder view of ExpandableFilterModelBuilder, as the Epoxy processor declares it for the model.
 */
public interface ExpandableFilterModelBuilderInterface {
    ExpandableFilterModelBuilderInterface setExpanded(boolean expanded);

    ExpandableFilterModelBuilderInterface setFilters(FilterList filters);

    ExpandableFilterModelBuilderInterface setOnFilterClick(Function1 value);

    ExpandableFilterModelBuilderInterface setListener(Function0 action);

    ExpandableFilterModelBuilderInterface setTitle(TextSource title);
}
