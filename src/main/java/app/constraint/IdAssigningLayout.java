/*
 * A ConstraintLayout that gives each child added without an id (View.NO_ID) a new id from
 * ViewIds.idGenerator. This lets ConstraintSet connections, which refer to views by id, target
 * those children. Setting generateIds to false turns this off. The layout also exposes the size
 * constants -1, -2 and 0 for children's layout params.
 */
package app.constraint;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/*
* A layout that generates unique IDs for children that are added without one
* */
public final class IdAssigningLayout extends ConstraintLayout {
    public final int matchParent;
    public final int wrapContent;
    public boolean generateIds;

    /*
    * Construct a layout
    * @param ctx The context
    * */
    public IdAssigningLayout(Context ctx) {
        super(ctx);
        matchParent = -1;
        wrapContent = -2;
        generateIds = true;
    }

    @Override
    public final void onViewAdded(View view) {
        // Children that already have an id keep it; the id is assigned before super.onViewAdded,
        // so the superclass sees the final id.
        if (generateIds && view.getId() == View.NO_ID) {
            view.setId(((Number) ViewIds.idGenerator.invoke()).intValue());
        }
        super.onViewAdded(view);
    }

    public final boolean getGenerateIds() {
        return generateIds;
    }

    public final int getMatchConstraint() {
        return 0;
    }

    public final int getMatchParent() {
        return matchParent;
    }

    public final int getWrapContent() {
        return wrapContent;
    }

    public final void setGenerateIds(boolean generateIds) {
        this.generateIds = generateIds;
    }
}
