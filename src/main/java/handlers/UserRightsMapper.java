package handlers;

import java.util.List;

import app.domain.UserRightItem;
import app.nav.NavProfile;
import app.rights.RightKind;
import app.support.Optional;

/**
 * Maps the signed-in user's rights (kind 0, owner MainViewModel) to the tab profile of the main
 * screen: no profile without the mobile application right, PRO with the dashboard right, LITE
 * without it.
 */
public final class UserRightsMapper implements io.reactivex.functions.Function<List<UserRightItem>, Optional<NavProfile>> {
    public final Object owner;
    public final int kind;

    public UserRightsMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Optional<NavProfile> apply(List<UserRightItem> rights) {
        boolean mobileApp = false;
        boolean dashboard = false;
        for (UserRightItem item : rights) {
            if (item.value && item.right == RightKind.MobileApp.INSTANCE) {
                mobileApp = true;
            } else if (item.value && item.right == RightKind.Dashboard.INSTANCE) {
                dashboard = true;
            }
        }
        if (!mobileApp) {
            return new Optional<>(null);
        }
        return new Optional<>(dashboard ? NavProfile.PRO : NavProfile.LITE);
    }
}
