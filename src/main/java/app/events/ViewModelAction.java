package app.events;

import app.more.MoreViewModel;
import app.util.UiHelpers;

import io.reactivex.functions.Function;

/**
 * Maps a value for a view model; the kind picks the mapping. Kind 7 turns the temporary token into
 * the address of the web portal that signs the user in with it.
 */
public final class ViewModelAction implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public ViewModelAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        MoreViewModel viewModel = (MoreViewModel) this.owner;
        String token = (String) value;
        UiHelpers.requireNonNullParam(token, "token");
        return viewModel.endpointRepository.getServer() + "?lt=" + token;
    }
}
