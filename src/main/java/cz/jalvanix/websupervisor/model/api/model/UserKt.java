package cz.jalvanix.websupervisor.model.api.model;

import app.domain.UserRightItem;
import app.rights.RightKind;

public final class UserKt {
    /**
     * Only the exact, case-sensitive rules "MobileApplication" and "Dashboard" map to their
     * singleton kinds. Any other rule string becomes Other and keeps the text unchanged.
     */
    public static final UserRightItem toDomain(final ApiUserRight receiver) {
        final UserRightItem result_ = new UserRightItem(receiver.getEnabled(), "MobileApplication".equals(receiver.getRule()) ? (RightKind.MobileApp.INSTANCE) : ("Dashboard".equals(receiver.getRule()) ? (RightKind.Dashboard.INSTANCE) : (new RightKind.Other(receiver.getRule()))));
        return result_;
    }
}
