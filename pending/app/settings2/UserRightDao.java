package app.settings2;

import java.util.List;

import app.model.UserRight;

public abstract class UserRightDao {

    public abstract void insertAll(List<UserRight> userRights);

    public abstract v8.b_2 deleteAll();

    /**
     * Delete comes before insert, because the reverse order would remove the rows just inserted.
     */
    public void replaceAll(List<UserRight> userRights) {
        deleteAll();
        insertAll(userRights);
    }

    public abstract v8.g_2<List<UserRight>> observeUserRights();
}
