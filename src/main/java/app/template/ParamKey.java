/*
 * Represents a parameter key as one of several variants, each supplying its display text through
 * getKey: a plain string, a hardcoded variant, an unknown placeholder, or a template identified by
 * id. A template is either unresolved, whose key and value accessors throw, or resolved against a
 * FormattedValue, whose name and formatted text are computed once in the constructor and fall back
 * to empty strings. isResolved lets callers check which variants can supply their own text before
 * asking for it.
 */
package app.template;

import cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription;

import java.util.Objects;

import app.model.FormattedValue;

/**
 * Base of the key variants below; callers tell them apart with instanceof, as isResolved does.
 */
public abstract class ParamKey {

    /**
     * Returns the text a variant shows as its key; the unresolved template variant throws instead
     * of returning.
     */
    public abstract String getKey();

    /**
     * True for a key that has its own text: a plain string or a template resolved against the
     * unit's values.
     */
    public static boolean isResolved(ParamKey key) {
        return key instanceof StringKey || key instanceof TemplateKey.ResolvedTemplate;
    }

    public static final class StringKey extends ParamKey {

        public final String value;
        /**
         * Set from the same argument as value; getKey returns label, while equality, hash and
         * toString use value.
         */
        public final String label;

        public StringKey(String value) {
            this.value = value;
            this.label = value;
        }

        @Override
        public String getKey() {
            return label;
        }

        @Override
        public String toString() {
            return "StringType(value=" + value + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StringKey)) return false;
            StringKey stringKey = (StringKey) o;
            if (!Objects.equals(value, stringKey.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }

    /**
     * Takes no constructor arguments, so every instance equals every other and each hashes to 0.
     */
    public static final class HardcodedKey extends ParamKey {

        // Key and value are never set, so both stay null.
        private final String key = null;
        private final String value = null;

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String toString() {
            return "Hardcoded(key=" + key + ", value=" + value + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HardcodedKey)) return false;
            HardcodedKey hardcodedKey = (HardcodedKey) o;
            if (!Objects.equals(key, hardcodedKey.key)) return false;
            if (!Objects.equals(value, hardcodedKey.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only key, which stays consistent with equals because equal instances must
            // have equal keys.
            return Objects.hashCode(key);
        }

    }

    public static final class UnknownKey extends ParamKey {

        /**
         * UnknownKey does not override equals, so instances compare by identity and INSTANCE
         * equals only itself.
         */
        public static final UnknownKey INSTANCE = new UnknownKey();

        @Override
        public String getKey() {
            return "Unknown";
        }
    }

    public static abstract class TemplateKey extends ParamKey {

        public abstract String getValue();

        /**
         * Set by the base constructor; each subclass declares its own templateId that hides this
         * one, sets it from the same argument, and reads its own copy in equals, hashCode and
         * toString.
         */
        public final String templateId;

        public TemplateKey(String templateId) {
            this.templateId = templateId;
        }

        public static final class UnresolvedTemplate extends TemplateKey {

            public final String templateId;

            public UnresolvedTemplate(String templateId) {
                super(templateId);
                this.templateId = templateId;
            }

            /**
             * An unresolved template has no filled value, so both accessors throw
             * UnsupportedOperationException; isResolved returns false for it, so callers should
             * check that first.
             */
            @Override
            public String getKey() {
                throw new UnsupportedOperationException("Cannot resolve template key");
            }

            @Override
            public String getValue() {
                throw new UnsupportedOperationException("Cannot resolve template value");
            }

            @Override
            public String toString() {
                return "Template(_id=" + templateId + ')';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof UnresolvedTemplate)) return false;
                UnresolvedTemplate hardcodedKey = (UnresolvedTemplate) o;
                if (!Objects.equals(templateId, hardcodedKey.templateId)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return templateId.hashCode();
            }
        }

        /**
         * Name and value are derived once from the filled value in the constructor and stored as
         * final strings.
         */
        public static final class ResolvedTemplate extends TemplateKey {

            public final String templateId;

            /**
             * May be null; the constructor then leaves name and value as empty strings.
             */
            public final FormattedValue filledValue;
            public final String name;
            public final String value;

            public ResolvedTemplate(String templateId, FormattedValue filledValue) {
                super(templateId);
                this.templateId = templateId;
                this.filledValue = filledValue;
                String name;

                // Name is empty when there is no filled value, no format description, or a null
                // format name; otherwise it is the format's name.
                if (filledValue == null) {
                    name = "";
                } else {
                    ValueFormatDescription valueFormat = filledValue.valueFormat;
                    name = valueFormat == null ? "" : Objects.toString(valueFormat.getName(), "");
                }
                this.name = name;

                String value;
                if (filledValue == null) {
                    value = "";
                } else {
                    value = filledValue.formatValue();
                }

                // A null result from formatValue becomes an empty string as well, so getValue
                // never returns null.
                this.value = Objects.toString(value, "");
            }

            @Override
            public String getKey() {
                return name;
            }

            @Override
            public String getValue() {
                return value;
            }

            @Override
            public String toString() {
                return "Resolved(_id=" + templateId + ", filledValue=" + filledValue + ')';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ResolvedTemplate)) return false;
                ResolvedTemplate resolvedTemplate = (ResolvedTemplate) o;
                if (!Objects.equals(templateId, resolvedTemplate.templateId)) return false;
                // Equality compares only id and filled value; the derived name and value are left
                // out because they follow from these.
                if (!Objects.equals(filledValue, resolvedTemplate.filledValue)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Combines with multiplier 31, and a null filled value adds 0, so a template with
                // id abc and no value hashes to the hash of abc times 31.
                return templateId.hashCode() * 31 + (filledValue == null ? 0 : filledValue.hashCode());
            }
        }
    }

}
