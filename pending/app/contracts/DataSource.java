package app.contracts;

import m3.i_2;

/**
 * Contract for a named source with a String-typed result from getResult and an explicit refresh
 * call.
 */
public interface DataSource{
public abstract String getName();

public abstract i_2<String> getResult();

public abstract void refresh();
}
