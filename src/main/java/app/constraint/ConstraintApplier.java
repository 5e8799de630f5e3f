package app.constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Records connections for views into this set; nothing moves until the set is applied to a layout.
 * Views must already have IDs.
 */
public final class ConstraintApplier extends ConstraintSet {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    public final int start;
    public final int end;
    public final Sides topSides;
    public final Sides startSides;
    public final Sides endSides;
    /* Marker sides: constrains start, left, end and right */
    public final Sides matchParentSides;
    /* Marker sides: constrains top and bottom */
    public final Sides wrapContentSides;
    /* Marker sides: constrains all six sides */
    public final Sides matchConstraintSides;

    public ConstraintApplier() {
        // These equal ConstraintSet's side constants, so they are passed straight to connect.
        left = 1;
        right = 2;
        top = 3;
        bottom = 4;
        start = 6;
        end = 7;
        topSides = new Sides(3, 3);
        startSides = new Sides(6, 6);
        endSides = new Sides(7, 7);
        // Negative anchors are not real sides. These instances are matched by reference, so an
        // equal Sides built elsewhere takes the single-connect branch instead.
        matchParentSides = new Sides(-1, -1);
        wrapContentSides = new Sides(-2, -2);
        matchConstraintSides = new Sides(-3, -3);
    }

    /**
     * Constraints are applied in order, and a later connect on the same side replaces an earlier
     * one. Returns the view for chaining.
     */
    public final <T extends View> T applyConstraints(T view, Constraint... constraints) {
        for (Constraint constraint : constraints) {
            Sides sides = constraint.sides;
            // A targetId of 0 is ConstraintSet.PARENT_ID, which constrains to the parent.
            int target = constraint.targetId;
            if (constraint instanceof MarginConstraint) {
                int margin = ((MarginConstraint) constraint).margin;
                // Both start/end and left/right are connected so the result holds in either layout
                // direction.
                if (sides == matchParentSides) {
                    int id = view.getId();
                    connect(id, start, target, start, margin);
                    connect(id, left, target, left, margin);
                    connect(id, end, target, end, margin);
                    connect(id, right, target, right, margin);
                } else if (sides == wrapContentSides) {
                    int id = view.getId();
                    connect(id, top, target, top, margin);
                    connect(id, bottom, target, bottom, margin);
                } else if (sides == matchConstraintSides) {
                    int id = view.getId();
                    connect(id, top, target, top, margin);
                    connect(id, bottom, target, bottom, margin);
                    connect(id, start, target, start, margin);
                    connect(id, left, target, left, margin);
                    connect(id, end, target, end, margin);
                    connect(id, right, target, right, margin);
                } else {
                    // For example, new Sides(3, 4) with margin 8 places this view's top 8 px below
                    // the target's bottom.
                    connect(view.getId(), sides.anchor, target, sides.targetAnchor, margin);
                }
            } else if (sides == matchParentSides) {
                int id = view.getId();
                connect(id, start, target, start);
                connect(id, left, target, left);
                connect(id, end, target, end);
                connect(id, right, target, right);
            } else if (sides == wrapContentSides) {
                int id = view.getId();
                connect(id, top, target, top);
                connect(id, bottom, target, bottom);
            } else if (sides == matchConstraintSides) {
                int id = view.getId();
                connect(id, top, target, top);
                connect(id, bottom, target, bottom);
                connect(id, start, target, start);
                connect(id, left, target, left);
                connect(id, end, target, end);
                connect(id, right, target, right);
            } else {
                connect(view.getId(), sides.anchor, target, sides.targetAnchor);
            }
        }
        return view;
    }

    /*
    * Small helper class that decides what two constraints we want to apply
    * */
    public final class Sides {
        public final int anchor;
        public final int targetAnchor;

        /*
        * Constructs a sides
        * @param anchor The constraint for our view
        * @param targetAnchor The constraint for the target view
        * */
        public Sides(int anchor, int targetAnchor) {
            this.anchor = anchor;
            this.targetAnchor = targetAnchor;
        }
    }

    public final class ViewConstraint extends Constraint {
        /**
         * @param sides The sides to constrain against
         * @param view The view to constrain on
         * */
        public ViewConstraint(Sides sides, View view) {
            // The target's ID is read now, so the target must have its ID before this constraint
            // is built.
            super(sides, view.getId());
        }
    }

    /*
    * The constraint we are enforcing on our view
    * */
    public class Constraint {
        public final Sides sides;
        public final int targetId;

        /*
        * Creates our constraint
        * @param sides The sides to constrain
        * @param targetId The view we are constraining to
        * */
        public Constraint(Sides sides, int targetId) {
            this.sides = sides;
            this.targetId = targetId;
        }
    }

    /*
    * Constrains off of a given view
    * */
    public final class ViewMarginConstraint extends MarginConstraint {
        /*
        * Creates the ViewMarginConstraint
        * @param sides The sides to constrain
        * @param view The view we constrain off of
        * @param margin The amount of margin to apply between views
        * */
        public ViewMarginConstraint(Sides sides, View view, int margin) {
            super(sides, view.getId(), margin);
        }
    }

    /*
    * Constraint that applies a margin between our views
    * */
    public class MarginConstraint extends Constraint {
        public final int margin;

        /*
        * Creates a marginconstraint
        * @param sides The sides to constrain
        * @param targetId The view we constrain off of
        * @param margin The margin we apply between sides
        * */
        public MarginConstraint(Sides sides, int targetId, int margin) {
            super(sides, targetId);
            this.margin = margin;
        }
    }
}
