/*
 * Base class for Anko-built views that need only a Context. The constructor stores the context and
 * wraps a call to the subclass's createView in a SynchronizedLazy that getView reads, so the
 * layout is built on demand rather than in the constructor. Subclasses may instead be created from
 * a parent ViewGroup, whose context is then used.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.AnkoComponent;

import app.util.UiHelpers;

import app.util.types.SynchronizedLazy;

import kotlin.jvm.internal.Lambda;

public abstract class LazyContextView implements AnkoComponent<Context> {
    public final Context context;
    public final SynchronizedLazy lazyView;

    public LazyContextView(Context context) {
        UiHelpers.requireNonNullArg(context, "context");
        this.context = context;
        // Builds the view on first access, using this component's context.
        final class ViewProducer extends Lambda implements Function0 {
            ViewProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context ctx = LazyContextView.this.context;
                UiHelpers.requireNonNullArg(ctx, "ctx");
                // The AnkoContextImpl uses the stored context as both its context and its owner,
                // and false keeps it from setting a content view.
                return LazyContextView.this.createView(new AnkoContextImpl<>(ctx, ctx, false));
            }
        }
        this.lazyView = new SynchronizedLazy<>(new ViewProducer());
    }

    public LazyContextView(ViewGroup parent) {
        this(contextOf(parent));
    }

    private static Context contextOf(ViewGroup parent) {
        UiHelpers.requireNonNullArg(parent, "parent");
        Context context = parent.getContext();
        UiHelpers.checkNotNullState(context, "parent.context");
        return context;
    }

    public final View getView() {
        return (View) lazyView.getValue();
    }
}
