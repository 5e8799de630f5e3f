package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import callbacks.Producer;

import dsl.ContextHolderImpl;
import dsl.UiComponent;

import app.util.UiHelpers;

import lazyinit.LazyValue;

import runtime.ArityLambda;

/**
 * Base for components whose view is built by createView on the first getView call, not in the
 * constructor.
 */
public abstract class LazyContextView implements UiComponent<Context> {
    public final Context context;
    public final LazyValue lazyView;

    public LazyContextView(Context context) {
        UiHelpers.requireNonNullArg(context, "context");
        this.context = context;
        // Builds the view on first access, using this component's context.
        final class ViewProducer extends ArityLambda implements Producer {
            ViewProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context ctx = LazyContextView.this.context;
                UiHelpers.requireNonNullArg(ctx, "ctx");
                return LazyContextView.this.createView(new ContextHolderImpl<>(ctx, ctx, false));
            }
        }
        this.lazyView = new LazyValue<>(new ViewProducer());
    }

    /**
     * Only the parent's context is used; the view is not added to parent here.
     */
    public LazyContextView(ViewGroup parent) {
        this(contextOf(parent));
    }

    private static Context contextOf(ViewGroup parent) {
        UiHelpers.requireNonNullArg(parent, "parent");
        Context context = parent.getContext();
        UiHelpers.checkNotNullState(context, "parent.context");
        return context;
    }

    /**
     * Fields that createView assigns stay null until this first runs.
     */
    public final View getView() {
        return (View) lazyView.getValue();
    }
}
