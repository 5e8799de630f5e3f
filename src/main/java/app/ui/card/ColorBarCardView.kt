/*
 * Builds a bordered card with a 5dp color bar, an icon, a subtitle and a large title, in one of
 * two shapes chosen by subclass. Each createView builds the views in code and stores them in the
 * lateinit fields so callers can fill them in. It then hands the placement to ConstraintApplier,
 * which clones the root's children, constrains the content row and the bar, sets the row's height
 * from its width with a ratio, and applies the result back. The fields can only be read after
 * createView has run.
 */
package app.ui.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import app.constraint.ConstraintApplier
import app.constraint.IdAssigningLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import app.support.SearchViews
import app.ui.base.LazyContextView
import org.jetbrains.anko.dip
import app.util.UiHelpers
import org.jetbrains.anko.textColorResource
import cz.jalvanix.websupervisor4.R

/**
 * Being sealed, the class allows only the two nested card shapes. Both share the view fields and
 * the border background.
 */
sealed class ColorBarCardView(parent: ViewGroup) : LazyContextView(parent) {

    /**
     * Each field is assigned inside createView. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorBar: View
    lateinit var subtitleView: TextView
    lateinit var titleView: TextView
    lateinit var imageView: ImageView

    /**
     * The stroke width is converted with the passed view's context, so one dp becomes a different
     * pixel count on screens of different density.
     */
    fun createBorderDrawable(view: View): Drawable {
        // The mask keeps the defaults of every optional setting except the stroke colour and width.
        return UiHelpers.createStateBackground(
                Color.WHITE, strokeColor = Color.parseColor("#c4c4c4"),
                strokeWidth = view.context.dip(1), mask = 0x3cfe
        )
    }

    /**
     * In this shape the icon and subtitle sit side by side above a 34sp title. The row's height is
     * three quarters of its width.
     */
    class LandscapeCardView(parent: ViewGroup) : ColorBarCardView(parent) {

        override fun createView(ctx: AnkoContext<Context>): View {
            // The root is created first because each dip call below reads its context for the
            // screen density.
            val layout = IdAssigningLayout(AnkoInternals.getContext(ctx))
            // The root fills the parent's width and wraps its height, with a 4dp margin on each
            // side. At density 2.0 that margin is 8px.
            layout.layoutParams = ViewGroup.MarginLayoutParams(layout.matchParent, layout.wrapContent).apply {
                val dp = layout.context.dip(4)
                leftMargin = dp
                rightMargin = dp
                topMargin = dp
                bottomMargin = dp
            }
            layout.background = createBorderDrawable(layout)
            // This plain view is the color bar. Its width is matchConstraint, so the constraints
            // applied below decide how wide it is. Its height is a fixed 5dp.
            val container = `$$Anko$Factories$Sdk27View`.VIEW(AnkoInternals.getContext(layout))
            AnkoInternals.addView(layout, container)
            container.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.context.dip(5)
            ).apply {
                bottomMargin = layout.context.dip(8)
                // validate() makes the layout params pick up the margin and size fields set just
                // before it.
                validate()
            }
            colorBar = container
            // The row gets the theme's selectable background, so touches on the content show
            // feedback.
            val row = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY(AnkoInternals.getContext(layout))
            row.background = UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground)
            row.gravity = Gravity.CENTER_VERTICAL
            // This is a horizontal LinearLayout, which is the default orientation. Top gravity
            // lines the icon up with the first line of a wrapping subtitle.
            val item = `$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT(AnkoInternals.getContext(row))
            item.gravity = Gravity.TOP
            val icon = `$$Anko$Factories$Sdk27View`.IMAGE_VIEW(AnkoInternals.getContext(item))
            AnkoInternals.addView(item, icon)
            // The icon is a 25dp square with an 18dp gap before the subtitle, which then fills the
            // rest of the width.
            icon.layoutParams = LinearLayout.LayoutParams(
                    item.context.dip(25), item.context.dip(25)
            ).apply {
                rightMargin = item.context.dip(18)
            }
            imageView = icon
            val subtitle = `$$Anko$Factories$Sdk27View`.TEXT_VIEW(AnkoInternals.getContext(item))
            subtitle.textSize = 14f
            subtitle.textColorResource = R.color.text_subtitle
            subtitle.typeface = SearchViews.loadRobotoMedium(subtitle)
            AnkoInternals.addView(item, subtitle)
            subtitle.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleView = subtitle
            AnkoInternals.addView(row, item)
            item.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // An 18dp inset on both sides keeps the icon and subtitle clear of the card
                // border.
                val margin = row.context.dip(18)
                leftMargin = margin
                rightMargin = margin
            }
            val title = `$$Anko$Factories$Sdk27View`.TEXT_VIEW(AnkoInternals.getContext(row))
            title.textSize = 34f
            title.textColorResource = R.color.text_title
            title.typeface = SearchViews.loadRobotoRegular(title)
            title.gravity = Gravity.CENTER
            AnkoInternals.addView(row, title)
            title.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView = title
            AnkoInternals.addView(layout, row)
            // Both sizes are matchConstraint, so the row's size comes only from the constraints
            // and the ratio set below.
            row.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.matchConstraint
            ).apply {
                validate()
            }
            // Constrain the content row and the color bar inside the card.
            val constraints = ConstraintApplier()
            // The clone reads the children that have already been added, so it has to come after
            // every addView on the root.
            constraints.clone(layout)
            constraints.applyConstraints(row, constraints.Constraint(constraints.matchConstraintSides, 0))
            // With "H, 2:1.5" the height is derived from the width. A 300px-wide row becomes 225px
            // tall.
            constraints.getConstraint(row.id).layout.dimensionRatio = "H, 2:1.5"
            constraints.applyConstraints(
                    colorBar,
                    constraints.Constraint(constraints.matchParentSides, 0),
                    constraints.Constraint(constraints.topSides, 0)
            )
            // applyTo writes the finished set onto the children. Constraint values set on their
            // layout params before this point are replaced.
            constraints.applyTo(layout)
            // The root is attached to the Anko context and also returned, so the caller receives
            // the card's top view.
            AnkoInternals.addView(ctx, layout)
            return layout
        }
    }

    /**
     * In this shape the icon, subtitle and title are stacked and centered. The subtitle is 20sp
     * and the title 60sp. The row is taller than it is wide.
     */
    class PortraitCardView(parent: ViewGroup) : ColorBarCardView(parent) {

        override fun createView(ctx: AnkoContext<Context>): View {
            val layout = IdAssigningLayout(AnkoInternals.getContext(ctx))
            layout.layoutParams = ViewGroup.MarginLayoutParams(layout.matchParent, layout.wrapContent).apply {
                val dp = layout.context.dip(4)
                leftMargin = dp
                rightMargin = dp
                topMargin = dp
                bottomMargin = dp
            }
            layout.background = createBorderDrawable(layout)
            // The extra 8dp of bottom padding sits inside the border, below the content row.
            layout.updatePadding(bottom = layout.context.dip(8))
            val container = `$$Anko$Factories$Sdk27View`.VIEW(AnkoInternals.getContext(layout))
            AnkoInternals.addView(layout, container)
            container.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.context.dip(5)
            ).apply {
                bottomMargin = layout.context.dip(8)
                validate()
            }
            colorBar = container
            val row = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY(AnkoInternals.getContext(layout))
            row.background = UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground)
            row.gravity = Gravity.CENTER_VERTICAL
            // Here item is a vertical layout, so the icon sits above the subtitle. Both are
            // centered horizontally.
            val item = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY(AnkoInternals.getContext(row))
            item.gravity = Gravity.CENTER_HORIZONTAL
            val icon = `$$Anko$Factories$Sdk27View`.IMAGE_VIEW(AnkoInternals.getContext(item))
            AnkoInternals.addView(item, icon)
            // The icon is a 30dp square with 8dp of space before the subtitle below it.
            icon.layoutParams = LinearLayout.LayoutParams(
                    item.context.dip(30), item.context.dip(30)
            ).apply {
                bottomMargin = item.context.dip(8)
            }
            imageView = icon
            val subtitle = `$$Anko$Factories$Sdk27View`.TEXT_VIEW(AnkoInternals.getContext(item))
            subtitle.textSize = 20f
            subtitle.textColorResource = R.color.text_subtitle
            subtitle.typeface = SearchViews.loadRobotoMedium(subtitle)
            subtitle.gravity = Gravity.CENTER
            AnkoInternals.addView(item, subtitle)
            subtitle.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleView = subtitle
            AnkoInternals.addView(row, item)
            item.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val title = `$$Anko$Factories$Sdk27View`.TEXT_VIEW(AnkoInternals.getContext(row))
            title.textSize = 60f
            title.textColorResource = R.color.text_title
            title.typeface = SearchViews.loadRobotoRegular(title)
            title.gravity = Gravity.CENTER
            AnkoInternals.addView(row, title)
            title.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView = title
            AnkoInternals.addView(layout, row)
            row.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.matchConstraint
            ).apply {
                validate()
            }
            // Constrain the content row and the color bar inside the card.
            val constraints = ConstraintApplier()
            // As in the landscape card, the clone must follow the addView calls so that the row
            // and the bar are included.
            constraints.clone(layout)
            constraints.applyConstraints(row, constraints.Constraint(constraints.matchConstraintSides, 0))
            // With "H, 2:3" a 200px-wide row becomes 300px tall.
            constraints.getConstraint(row.id).layout.dimensionRatio = "H, 2:3"
            constraints.applyConstraints(
                    colorBar,
                    constraints.Constraint(constraints.matchParentSides, 0),
                    constraints.Constraint(constraints.topSides, 0)
            )
            // The constraints are applied before the root is attached, so the card's first layout
            // pass already uses the final constraints.
            constraints.applyTo(layout)
            AnkoInternals.addView(ctx, layout)
            return layout
        }
    }
}
