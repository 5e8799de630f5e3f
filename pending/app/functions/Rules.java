/*
 * Abstract lookup of Rule objects by key or by context. FixedRules is a serializable variant that
 * holds one Rule and gives it back for every key and context. FixedRules counts as equal to
 * another FixedRules with an equal rule, and to any RuleSource that reports isFixed and whose rule
 * under RuleKey.DEFAULT is equal.
 */
package app.functions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import rules.Rule;
import rules.RuleContext;
import rules.RuleKey;

public abstract class Rules {
    public abstract Rule ruleFor(RuleKey key);

    public abstract ResolvedRule resolve(RuleContext context);

    public abstract List<Rule> rulesFor(RuleContext context);

    public abstract boolean isFixed();

    public abstract boolean matches(RuleContext context, Rule rule);

    public static final class FixedRules extends Rules implements Serializable {
        public final Rule rule;

        public FixedRules(Rule rule) {
            this.rule = rule;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof FixedRules) {
                return rule.equals(((FixedRules) o).rule);
            }
            // Only fixed sources are compared, since only then is the rule under RuleKey.DEFAULT
            // taken to stand for the whole source; a non-fixed RuleSource is never equal.
            if (o instanceof RuleSource) {
                RuleSource ruleSource = (RuleSource) o;
                if (ruleSource.isFixed()) {
                    Rule aRule = ruleSource.ruleFor(RuleKey.DEFAULT);
                    return rule.equals(aRule);
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int hashValue = rule.hashValue;
            // Since + binds tighter than ^, with h = hashValue + 31 this is h ^ (h ^ 1 ^ 1) ^ 1 =
            // h ^ h ^ 1 = 1, so every FixedRules hashes to 1, which keeps equal objects hashing
            // alike.
            return hashValue + 31 ^ (hashValue + 31 ^ 1 ^ 1) ^ 1;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FixedRules:");
            sb.append(rule);
            return sb.toString();
        }

        @Override
        public final Rule ruleFor(RuleKey key) {
            return rule;
        }

        @Override
        public final ResolvedRule resolve(RuleContext context) {
            // Returns null for any context.
            return null;
        }

        @Override
        public final List<Rule> rulesFor(RuleContext context) {
            return Collections.singletonList(rule);
        }

        @Override
        public final boolean isFixed() {
            return true;
        }

        @Override
        public final boolean matches(RuleContext context, Rule rule) {
            // The context is ignored; only equality with the held rule decides the match.
            return this.rule.equals(rule);
        }
    }
}
