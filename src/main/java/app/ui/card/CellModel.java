/*
 * Epoxy model base that holds a DashboardCell and a click callback. bindHolder copies the cell
 * type's color, title and icon, plus the unit count, into a ColorBarCardView, and onBindHolder
 * removes the click listener again.
 */
package app.ui.card;

import android.widget.ImageView;
import android.widget.TextView;

import app.dashboard.model.DashboardCell;
import app.epoxy.EpoxyViewModel;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.CustomViewPropertiesKt;

/**
 * This is the base dashboard cell with a color bar, an icon, a name and a count.
 */
public abstract class CellModel extends EpoxyViewModel {
    /**
     * Must be set before binding, or getCell throws a not-initialized error.
     */
    public DashboardCell cell;
    public Function1<? super DashboardCell, Unit> clickCallback;

    public CellModel() {
        super(0);
    }

    public final DashboardCell getCell() {
        DashboardCell v = this.cell;
        if (v != null) {
            return v;
        } else {
            UiHelpers.throwNotInitialized("cell");
            // throw null only ends the path for the compiler; if throwNotInitialized returned, a
            // NullPointerException would follow.
            throw null;
        }
    }

    @Override
    public final void bindHolder(LazyContextView viewHolder) {
        ColorBarCardView view = (ColorBarCardView) viewHolder;
        CustomViewPropertiesKt.setBackgroundColorResource(view.getColorBar(), getCell().type.colorRes);
        TextView txtName = view.subtitleView;
        // The color bar is set first, then the name, icon and count views are checked in turn; the
        // first missing one throws and leaves later views unset.
        if (txtName != null) {
            txtName.setText(getCell().type.titleRes);
            ImageView imgIcon = view.imageView;
            if (imgIcon != null) {
                imgIcon.setImageResource(getCell().type.iconRes);
                TextView txtCount = view.titleView;
                if (txtCount != null) {
                    txtCount.setText(String.valueOf(getCell().unitCount));
                    // getCell() runs at click time, so the click passes whatever cell the model
                    // holds then.
                    view.getView().setOnClickListener(v -> clickCallback.invoke(getCell()));
                } else {
                    UiHelpers.throwNotInitialized("txtCount");
                    throw null;
                }
            } else {
                UiHelpers.throwNotInitialized("imgIcon");
                throw null;
            }
        } else {
            UiHelpers.throwNotInitialized("txtName");
            throw null;
        }
    }

    @Override
    public final void onBindHolder(LazyContextView viewHolder) {
        ((ColorBarCardView) viewHolder).getView().setOnClickListener(null);
    }
}
