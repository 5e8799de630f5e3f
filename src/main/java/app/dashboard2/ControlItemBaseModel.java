/*
 * Backs three kinds of list rows with one model class, chosen by which constructor runs: a
 * start/stop button pair, a row of selectable states, and an expandable header with a rotating
 * arrow. Each constructor puts its callbacks and data into the shared untyped fields data and
 * payload, and kind records which layout those fields follow. createHolder builds the holder type
 * for kind, bindHolder casts the holder back to that type and hands it to the matching private
 * bind method, and onBindHolder clears the header row's click listener. Every cast in the bind
 * methods depends on data and payload holding what the same kind's constructor stored.
 */
package app.dashboard2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.base.LazyContextView;
import control.ControlClickListener;
import app.control.ControlState;
import org.jetbrains.anko.DimensionsKt;
import app.epoxy.EpoxyViewModel;
import app.support.SearchViews;
import listeners.ItemClickListener;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

import cz.jalvanix.websupervisor4.R;

import java.util.List;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

public abstract class ControlItemBaseModel extends EpoxyViewModel {
    /**
     * For kinds 0 and 1 this greys out controls and blocks their clicks; for kind 2 it means the
     * header is expanded, which is shown by the arrow rotated to 180 degrees.
     */
    public boolean enabled;
    /**
     * Holds the stop callback for kind 0, the state-click Function1 for kind 1, and the title
     * String for kind 2.
     */
    public Object payload;
    /**
     * Holds the start callback for kind 0, the List of ControlState for kind 1, and the click
     * callback for kind 2.
     */
    public Object data;
    // 0: start/stop buttons, 1: list of states, 2: expandable header row
    public final int kind;

    /**
     * Builds a kind 0 model: both callbacks pass the non-null check before the start callback goes
     * into data and the stop callback into payload.
     */
    public ControlItemBaseModel(boolean enabled, Function0 onStartClick, Function0 onStopClick){
        super(0);
        kind=0;
        UiHelpers.requireNonNullParam(onStartClick,"onStartClick");
        UiHelpers.requireNonNullParam(onStopClick,"onStopClick");
        this.enabled=enabled;
        this.data=onStartClick;
        this.payload=onStopClick;
    }

    /**
     * Builds a kind 1 model; the list is read again on every bind, so its order sets the
     * left-to-right order of the state views.
     */
    public ControlItemBaseModel(List<ControlState> states, boolean enabled, Function1 onStateClick)
    {
        super(0);
        kind=1;
        UiHelpers.requireNonNullParam(states, "states");
        UiHelpers.requireNonNullParam(onStateClick, "onStateClick");

        this.data=states;
        this.enabled=enabled;
        this.payload=onStateClick;
    }

    /**
     * Builds a kind 2 model; only the title is checked, so onClick is stored in data as given,
     * null included.
     */
    public ControlItemBaseModel(String title, boolean enabled, Function0 onClick){
        super(0);
        kind=2;
        UiHelpers.requireNonNullParam(title, "title");

        this.payload=title;
        this.enabled=enabled;
        this.data=onClick;
    }

    /**
     * Returns the enabled field for every kind, because both branches give the same value.
     */
    public final boolean isEnabled(){
        switch (kind){
            case 0:
                return enabled;
            default:
                return enabled;
        }
    }


    @Override
    public final void bindHolder(LazyContextView holder) {
        // Each cast matches the holder type createHolder returns for the same kind; a kind outside
        // 0 to 2 binds nothing.
        switch (kind){
            case 0:
                bindStartStopItem((StartStopHolder) holder);
                break;
            case 1:
                bindSection((SectionView) holder);
                break;
            case 2:
                bindExpandableRow((ExpandableRowHolder) holder);
                break;

        }
    }
    private void bindStartStopItem(StartStopHolder holder){
        boolean enabled=isEnabled();
        // Both buttons share this alpha, 1 when enabled and 0.4 otherwise, so a disabled pair
        // reads as greyed out.
        float alpha=(enabled?1f:0.4f);

        View btnStart=holder.startButton;
        boolean enabledStart = enabled;
        btnStart.setEnabled(enabledStart);
        btnStart.setAlpha(alpha);
        btnStart.setOnClickListener(new ControlClickListener(this, 6));

      View btnStop=holder.stopButton;
      boolean enabledStop = this.enabled;
      btnStop.setEnabled(enabledStop);
      btnStop.setAlpha(alpha);
      btnStop.setOnClickListener(new ItemClickListener(this, 6));
    }
    private void bindSection(SectionView holder){
        // A recycled holder still has the state views from its previous bind, so without this
        // clear the views would pile up on each bind.
        holder.innerLayout.removeAllViews();
        // While any state is still being applied, no other state can be selected
        boolean anyIsReal=false;
        // This first pass only finds out whether any state is real, because that result must be
        // known before the first state view is built.
        for(ControlState controlState:(List<ControlState>)data){
            if(controlState.real){
                anyIsReal=true;
                break;
            }
        }
        for(ControlState controlState : (List<ControlState>)data) {
            ViewGroup layoutStates=(LinearLayout)holder.innerLayout;
            View stateViewView=(View)$$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(layoutStates));
            TextView stateView=(TextView)stateViewView;
            // Width 0 with weight 1 splits the row evenly: with three states each view gets a
            // third of the width, less its 4 dp margin on each side.
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin= DimensionsKt.dip(stateView.getContext(), 4);
            lp.rightMargin =lp.leftMargin;
            stateView.setLayoutParams(lp);
            CustomViewPropertiesKt.setPaddingHorizontal(stateView, DimensionsKt.dip(stateView.getContext(), 8));
            CustomViewPropertiesKt.setPaddingVertical(stateView, DimensionsKt.dip(stateView.getContext(), 16));
            GradientDrawable gradient = new GradientDrawable();
            // A real state gets its own fill with a dashed 2 dp black border (8 dp dashes and
            // gaps), a current state gets a fill with no border, and any other state is white with
            // a solid 2 dp black border.
            if(controlState.real) {
                gradient.setColor(UiHelpers.getColor(stateView, R.color.bgr_control_state_real));
                gradient.setStroke(DimensionsKt.dip(stateView.getContext(),2),
                                UiHelpers.getColor(stateView, R.color.black),
                        DimensionsKt.dip(stateView.getContext(), 8),
                        DimensionsKt.dip(stateView.getContext(), 8));
            } else {
                if(controlState.current)
                    gradient.setColor(UiHelpers.getColor(stateView, R.color.bgr_control_state_current));
                else {
                        gradient.setStroke(DimensionsKt.dip(stateView.getContext(),2),
                                UiHelpers.getColor(stateView, R.color.black));
                    gradient.setColor(UiHelpers.getColor(stateView, R.color.white));
                }
            }
            gradient.setCornerRadius(DimensionsKt.dip(stateView.getContext(), 2));

            UiHelpers.requireNotNullMessage(stateView.getContext(), "context");

            stateView.setBackground(UiHelpers.createLayeredBackground(gradient, stateView.getContext()));
            stateView.setTypeface(SearchViews.loadRobotoMedium(stateView));
            // White text appears only on the filled current-but-not-real state; real and plain
            // states use black text.
            stateView.setTextColor(((controlState.current)&&!controlState.real)?UiHelpers.getColor(stateView, R.color.white):UiHelpers.getColor(stateView, R.color.black));
            stateView.setGravity(Gravity.CENTER);

            // One real state disables every view in the row. For example, with A current and B
            // real, both views are disabled at 0.4 alpha even though the model is enabled.
            boolean enabledl = (!anyIsReal)&&(enabled);
            stateView.setEnabled(enabledl);
            stateView.setAlpha(enabledl?1f:0.4f);
            Function1 onClick=(Function1)payload;
            // Each view gets its own listener that carries its ControlState, so the shared
            // callback in payload learns which state was tapped.
            stateView.setOnClickListener(new DispatchingClickListener(onClick, controlState, 0));
            {
                String name = controlState.name;
                stateView.setText(name);
            }
            AnkoInternals.addView(layoutStates, stateViewView);
        }
    }
    private void bindExpandableRow(ExpandableRowHolder holder){
        holder.title.setText((String) payload);
        holder.getView().setOnClickListener(new ItemClickListener(this, 7));
        Object viewTag = holder.getView().getTag(R.id.view_tag);

        // The arrow's present rotation tells whether this view last showed the expanded state.
        boolean rotated = holder.getImgArrow().getRotation() == 180f ? true : false;
        // The tag holds the id of the model last bound to this view and is written at the end of
        // this method; a missing or different id means the view was recycled from another row.
        if(viewTag == null || !UiHelpers.areEqual(viewTag, Long.valueOf(id()))){
            // the view was showing another model: no animation
            holder.getImgArrow().setRotation(enabled ? 180.0F : 0.0F);
        } else if((enabled != rotated) && (enabled)){
            holder.getImgArrow().animate().rotation(180f).start();
        } else if((enabled != rotated) && (!enabled)){
            holder.getImgArrow().animate().rotation(0f).start();
        } else {
        // Same model with an unchanged state: set the rotation directly, with no animation.
        holder.getImgArrow().setRotation(enabled ? 180.0F : 0.0F);
            }

        // Recording the id here lets the next bind of the same model animate the arrow instead of
        // jumping.
        holder.getView().setTag(R.id.view_tag, Long.valueOf(id()));

    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        // Kinds 0 and 1 build their holders from the parent's context, while any other kind passes
        // the parent itself to ExpandableRowHolder.
        switch(kind) {
            case 0:
                {
                    UiHelpers.requireNonNullParam(parent, "parent");
                    Context context = parent.getContext();
                    UiHelpers.requireNotNullMessage(context, "parent.context");
                    return new StartStopHolder(context);
                }
            case 1:
                {
                    UiHelpers.requireNonNullParam(parent, "parent");
                    Context context = parent.getContext();
                    UiHelpers.requireNotNullMessage(context, "parent.context");
                    return new SectionView(context);
                }
            default:
                {
                    UiHelpers.requireNonNullParam(parent, "parent");
                    return new ExpandableRowHolder(parent);
                }
        }
    }

    @Override
    public final void onBindHolder(LazyContextView holder) {
        switch(kind) {
            // Only the header row has its view listener cleared here; kinds 0 and 1 do nothing.
            case 2:
                ((ExpandableRowHolder) holder).getView().setOnClickListener( null);
        break;
        }
    }
}
