/*
 * Builder interface for account row models; setFilter returns the builder so calls can be chained.
 */
package app.account;

public interface AccountModelBuilder {

    AccountModelBuilder setFilter(CharSequence value);
}
