/*
 * Named source whose String result is delivered as a Play services Task, with a refresh hook.
 */
package app.contracts;

import com.google.android.gms.tasks.Task;

public interface DataSource{
public abstract String getName();

public abstract Task<String> getResult();

public abstract void refresh();
}
