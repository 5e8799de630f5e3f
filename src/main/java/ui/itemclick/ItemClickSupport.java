/*
 * Adds position-based click handling to a RecyclerView. The constructor stores itself as the
 * view's tag under R.id.item_click_support and registers an attach listener. Each child attached
 * while clickAction is non-null gets the shared click listener, which looks up the child's
 * ViewHolder and passes its adapter position to clickAction. clickAction must be set before
 * children attach, since children attached while it was null get no listener.
 */
package ui.itemclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.jalvanix.websupervisor4.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.UiHelpers;

public final class ItemClickSupport {
    
    public final RecyclerView recyclerView;
    
    /**
     * Receives the adapter position of a clicked item. It is read at attach time and again on each
     * click, so clearing it later stops callbacks but leaves the listeners attached.
     */
    public Function1<? super Integer, Unit> clickAction;
    public final ItemClickListener clickListener = new ItemClickListener();
    public final ItemLongClickListener longClickListener = new ItemLongClickListener();
    
    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // hooks the click listener onto every child view as it gets attached
        RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public final void onChildViewAttachedToWindow(View view) {
                
                UiHelpers.requireNonNullArg(view, "view");
                
                if (clickAction != null) {
                    view.setOnClickListener(clickListener);
                }
            }
            @Override
            public final void onChildViewDetachedFromWindow(View view) {
                UiHelpers.requireNonNullArg(view, "view");
            }
        };
        // Makes this instance retrievable from the RecyclerView through getTag with the same id.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }
    
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            Function1<? super Integer, Unit> action = clickAction;
            if (action != null) {
                UiHelpers.checkNotNullState(holder, "holder");
                // The position is passed as is; RecyclerView reports NO_POSITION (-1) for a holder
                // that is no longer bound to an adapter position.
                action.invoke(holder.getAdapterPosition());
            }
        }
    }
    
    private class ItemLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View view) {
            recyclerView.getChildViewHolder(view);
            
            // Returning false leaves the long click unconsumed, so Android's normal handling
            // continues.
            return false;
        }
    }
}
