/*
 * Declares bulk insert, delete-all and a stream of user rights. Here replaceAll deletes, waits for
 * the delete to finish, then inserts.
 */
package app.settings2;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import app.model.UserRight;

public abstract class UserRightDao {

    public abstract void insertAll(List<UserRight> userRights);

    public abstract Completable deleteAll();

    public void replaceAll(List<UserRight> userRights) {
        deleteAll().blockingAwait();
        insertAll(userRights);
    }

    public abstract Flowable<List<UserRight>> observeUserRights();
}
