/*
 * Card cell model whose fixed type chooses which holder view createHolder builds.
 */
package app.ui.card;

import android.view.ViewGroup;

import app.ui.base.LazyContextView;
import app.util.UiHelpers;

public class CardModel extends CellModel {
    public final int type;

    public CardModel(int type) {
        this.type = type;
    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        // 0 creates the big cell holder, any other value the small one.
        switch (type) {
            case 0:
                // Both branches check that parent is non-null before building the view.
                UiHelpers.requireNonNullParam(parent, "parent");
                // DashboardBigCellModel passes 0 and gets this landscape view;
                // DashboardSmallCellModel passes 1 and gets the portrait one.
                return new ColorBarCardView.LandscapeCardView(parent);
            default:
                UiHelpers.requireNonNullParam(parent, "parent");
                return new ColorBarCardView.PortraitCardView(parent);
        }
    }
}
