package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

/**
 * Source value types.
 */
public final class ApiSourceTypesKt {

    /** [ApiUnitTemplateItemDefinition.sourceType] value for a WSCO value. */
    public static final String WSCO_TYPE = "wsco";

    /** [ApiUnitTemplateItemDefinition.titleType] value for a text title. */
    public static final String TEXT_TYPE = "text";

}
