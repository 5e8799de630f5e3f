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
import app.factory.ContextHolder
import app.factory.ContextSource
import app.factory.LayoutFactories
import app.factory.ViewFactories
import app.factory.ViewFactories2
import app.font.Typefaces
import app.ui.base.LazyContextView
import app.util.DimenUtils
import app.util.UiHelpers
import app.view.ViewUtils
import cz.jalvanix.websupervisor4.R

/**
 * The two subclasses build the same view tree (color bar, icon, subtitle, title) and differ only
 * in sizes, gravity, padding and aspect ratio.
 */
sealed class ColorBarCardView(parent: ViewGroup) : LazyContextView(parent) {

    /**
     * These are assigned only inside createView. Reading any of them before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var colorBar: View
    lateinit var subtitleView: TextView
    lateinit var titleView: TextView
    lateinit var imageView: ImageView

    /**
     * The 1dp stroke is converted with the given view's context, so it scales with that context's
     * display density.
     */
    fun createBorderDrawable(view: View): Drawable {
        return UiHelpers.createStateBackground(
                Color.WHITE, strokeColor = Color.parseColor("#c4c4c4"),
                strokeWidth = DimenUtils.dpToPx(view.context, 1)
        )
    }

    class LandscapeCardView(parent: ViewGroup) : ColorBarCardView(parent) {

        override fun createView(ctx: ContextHolder<Context>): View {
            val layout = IdAssigningLayout(ContextSource.getContext(ctx))
            // A 4dp margin on every side leaves 8dp between two neighbouring cards.
            layout.layoutParams = ViewGroup.MarginLayoutParams(layout.matchParent, layout.wrapContent).apply {
                val dp = DimenUtils.dpToPx(layout.context, 4)
                leftMargin = dp
                rightMargin = dp
                topMargin = dp
                bottomMargin = dp
            }
            layout.background = createBorderDrawable(layout)
            val container = ViewFactories.view(ContextSource.getContext(layout))
            ContextSource.addView(layout, container)
            container.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, DimenUtils.dpToPx(layout.context, 5)
            ).apply {
                bottomMargin = DimenUtils.dpToPx(layout.context, 8)
                // The fields were set directly on the params. Calling validate() makes
                // ConstraintLayout recompute its derived state from them.
                validate()
            }
            colorBar = container
            val row = LayoutFactories.linearLayout(ContextSource.getContext(layout))
            row.background = UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground)
            row.gravity = Gravity.CENTER_VERTICAL
            val item = ViewFactories2.linearLayout(ContextSource.getContext(row))
            item.gravity = Gravity.TOP
            val icon = ViewFactories.imageView(ContextSource.getContext(item))
            ContextSource.addView(item, icon)
            icon.layoutParams = LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(item.context, 25), DimenUtils.dpToPx(item.context, 25)
            ).apply {
                rightMargin = DimenUtils.dpToPx(item.context, 18)
            }
            imageView = icon
            val subtitle = ViewFactories.textView(ContextSource.getContext(item))
            subtitle.textSize = 14f
            ViewUtils.setTextColorResource(subtitle, R.color.text_subtitle)
            subtitle.typeface = Typefaces.robotoMedium(subtitle)
            ContextSource.addView(item, subtitle)
            subtitle.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleView = subtitle
            ContextSource.addView(row, item)
            item.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = DimenUtils.dpToPx(row.context, 18)
                leftMargin = margin
                rightMargin = margin
            }
            val title = ViewFactories.textView(ContextSource.getContext(row))
            title.textSize = 34f
            ViewUtils.setTextColorResource(title, R.color.text_title)
            title.typeface = Typefaces.robotoRegular(title)
            title.gravity = Gravity.CENTER
            ContextSource.addView(row, title)
            title.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView = title
            // The row is added after the color bar, so it draws on top of the bar where they
            // overlap.
            ContextSource.addView(layout, row)
            // Both sizes are match-constraint (0dp). This lets the all-sides connection set the
            // width and the dimension ratio set the height. A fixed size here would override the
            // ratio.
            row.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.matchConstraint
            ).apply {
                validate()
            }
            // Constrain the content row and the color bar inside the card.
            val constraints = ConstraintApplier()
            // Cloning copies the current children's layout params into the constraint set. Every
            // child must already be added and carry its final params before this call, or it is
            // left out or constrained from stale values.
            constraints.clone(layout)
            // The row is tied to all four parent edges with no margin, so it also covers the strip
            // the color bar occupies.
            constraints.connect(row, ConstraintApplier.Connection(constraints.allSides, 0))
            // "H" makes ConstraintLayout derive the height from the width, keeping width:height at
            // 2:1.5. A 400px-wide card gets a 300px-tall row.
            constraints.getConstraint(row.id).layout.dimensionRatio = "H, 2:1.5"
            // The bar is tied only to the top and both sides. Its width stretches edge to edge and
            // its height stays at the 5dp set in its params.
            constraints.connect(
                    colorBar,
                    ConstraintApplier.Connection(constraints.horizontalSides, 0),
                    ConstraintApplier.Connection(constraints.topSide, 0)
            )
            // Constraints take effect only here. The card is handed to its parent after this, so
            // it is attached fully constrained.
            constraints.applyTo(layout)
            ContextSource.addView(ctx, layout)
            return layout
        }
    }

    class PortraitCardView(parent: ViewGroup) : ColorBarCardView(parent) {

        override fun createView(ctx: ContextHolder<Context>): View {
            val layout = IdAssigningLayout(ContextSource.getContext(ctx))
            layout.layoutParams = ViewGroup.MarginLayoutParams(layout.matchParent, layout.wrapContent).apply {
                val dp = DimenUtils.dpToPx(layout.context, 4)
                leftMargin = dp
                rightMargin = dp
                topMargin = dp
                bottomMargin = dp
            }
            layout.background = createBorderDrawable(layout)
            // Only the portrait card adds 8dp of bottom padding. The landscape card has none.
            layout.updatePadding(bottom = DimenUtils.dpToPx(layout.context, 8))
            val container = ViewFactories.view(ContextSource.getContext(layout))
            ContextSource.addView(layout, container)
            container.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, DimenUtils.dpToPx(layout.context, 5)
            ).apply {
                bottomMargin = DimenUtils.dpToPx(layout.context, 8)
                validate()
            }
            colorBar = container
            val row = LayoutFactories.linearLayout(ContextSource.getContext(layout))
            row.background = UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground)
            row.gravity = Gravity.CENTER_VERTICAL
            val item = LayoutFactories.linearLayout(ContextSource.getContext(row))
            item.gravity = Gravity.CENTER_HORIZONTAL
            val icon = ViewFactories.imageView(ContextSource.getContext(item))
            ContextSource.addView(item, icon)
            icon.layoutParams = LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(item.context, 30), DimenUtils.dpToPx(item.context, 30)
            ).apply {
                bottomMargin = DimenUtils.dpToPx(item.context, 8)
            }
            imageView = icon
            val subtitle = ViewFactories.textView(ContextSource.getContext(item))
            subtitle.textSize = 20f
            ViewUtils.setTextColorResource(subtitle, R.color.text_subtitle)
            subtitle.typeface = Typefaces.robotoMedium(subtitle)
            subtitle.gravity = Gravity.CENTER
            ContextSource.addView(item, subtitle)
            subtitle.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleView = subtitle
            ContextSource.addView(row, item)
            item.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val title = ViewFactories.textView(ContextSource.getContext(row))
            title.textSize = 60f
            ViewUtils.setTextColorResource(title, R.color.text_title)
            title.typeface = Typefaces.robotoRegular(title)
            title.gravity = Gravity.CENTER
            ContextSource.addView(row, title)
            title.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView = title
            ContextSource.addView(layout, row)
            row.layoutParams = ConstraintLayout.LayoutParams(
                    layout.matchConstraint, layout.matchConstraint
            ).apply {
                validate()
            }
            // Constrain the content row and the color bar inside the card.
            val constraints = ConstraintApplier()
            constraints.clone(layout)
            constraints.connect(row, ConstraintApplier.Connection(constraints.allSides, 0))
            // "H" derives the height from the width at width:height 2:3, so this card is taller
            // than it is wide. A 200px-wide card gets a 300px-tall row.
            constraints.getConstraint(row.id).layout.dimensionRatio = "H, 2:3"
            constraints.connect(
                    colorBar,
                    ConstraintApplier.Connection(constraints.horizontalSides, 0),
                    ConstraintApplier.Connection(constraints.topSide, 0)
            )
            constraints.applyTo(layout)
            ContextSource.addView(ctx, layout)
            return layout
        }
    }
}
