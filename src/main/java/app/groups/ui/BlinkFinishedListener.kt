package app.groups.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.home.UnitWithMainValueAndState

/** Tells [listener] that the unit of [item] has stopped blinking once its animation ends. */
class BlinkFinishedListener(
    private val listener: (UnitWithMainValueAndState) -> Unit,
    private val item: ListItem.UnitItem
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        listener(item.unit)
    }
}
