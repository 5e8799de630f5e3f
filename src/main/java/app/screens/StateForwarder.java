/*
 * Passes RxJava stream results into a ValueDefinitionViewModel. Kind 0 turns a Throwable into a
 * SetError update, and any other kind turns a Resource into a ValueDefinitionLoader update built
 * with the owner.
 */
package app.screens;

import io.reactivex.functions.Consumer;

import app.model.Resource;

// Forwards errors and loaded values into the view model's state
public final class StateForwarder implements Consumer {
    public final int kind;
    public final ValueDefinitionViewModel owner;

    public StateForwarder(ValueDefinitionViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0 -> {
                Throwable error = (Throwable) value;
                owner.updateState(new SetError(error));
            }
            default -> {
                Resource resource = (Resource) value;
                owner.updateState(new ValueDefinitionLoader(resource, owner));
            }
        }
    }
}
