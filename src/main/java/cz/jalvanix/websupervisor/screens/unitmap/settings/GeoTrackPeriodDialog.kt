/*
 * Shows a dialog that lists every TimePeriod as a row with a radio button and a label, with an
 * info note below, and keeps exactly one row checked. onCreateDialog builds the rows, stores their
 * container in layoutItems and then checks the period given in the arguments. Tapping a row calls
 * selectPeriod, which sets the radio buttons through their ids. OK passes the result to
 * DialogClickListener with code 1.
 */
package cz.jalvanix.websupervisor.screens.unitmap.settings

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.account.DialogClickListener
import app.model.ColorPreferences
import app.model.TimePeriod
import cz.jalvanix.websupervisor4.R
import extensions.contextColor
import extensions.contextDrawable
import app.util.UiHelpers
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.koin.android.ext.android.inject
import app.support.OffsetDrawable
import widgets.comapRadioButton

/**
 * Dialog for selecting [TimePeriod] for Geo Tracking.
 */
class GeoTrackPeriodDialog : DialogFragment() {

    /**
     * Theme colors injected via Koin and passed to each radio button.
     */
    private val colors: ColorPreferences by inject()

    /**
     * Holds the period rows and is assigned inside onCreateDialog, so selectPeriod must not run
     * before it is set or the lateinit access throws.
     */
    lateinit var layoutItems: LinearLayout


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The "selected_period" argument is required. If it is missing or is not a TimePeriod,
        // the cast throws and the dialog is never built.
        val selected = requireArguments().getSerializable("selected_period") as TimePeriod

        return AlertDialog.Builder(context!!).apply {
            setTitle(R.string.unit_map_settings_geotracking_period)

            // Lets the list and the note scroll when they are taller than the dialog allows.
            val scrollView = this@GeoTrackPeriodDialog.context!!.nestedScrollView {
                verticalLayout {
                    layoutItems = verticalLayout {
                        topPadding = dip(8)
                        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                        TimePeriod.values().forEach { timePeriod ->
                            linearLayout {
                                tag = timePeriod
                                verticalPadding = dip(16)
                                gravity = Gravity.CENTER_VERTICAL

                                // The whole row is the click target, so it gets the theme's
                                // selectable feedback.
                                background = UiHelpers.getSelectableBackground(context, R.attr.selectableItemBackground)

                                leftPadding = dip(8)

                                // The label resource doubles as the radio button's id, selectPeriod looks it up by it
                                comapRadioButton(colors) {
                                    id = timePeriod.labelRes
                                    // The button takes no touches, so the row's click listener
                                    // handles them and the checked state is changed only by
                                    // selectPeriod.
                                    isEnabled = false
                                    isClickable = false

                                }.lparams {
                                    rightMargin = dip(16)
                                }

                                textView(timePeriod.labelRes) {
                                    textSize = 14f
                                    textColor = contextColor(R.color.black)
                                }.lparams(width = 0, height = wrapContent, weight = 1f)

                                setOnClickListener {
                                    selectPeriod(timePeriod)
                                }
                            }
                        }
                    }

                    // Runs only after the inner layout has been assigned to layoutItems, because
                    // selectPeriod searches that container.
                    selectPeriod(selected)

                    textView {
                        leftPadding = dip(16)
                        rightPadding = dip(16)
                        compoundDrawablePadding = dip(8)
                        setCompoundDrawablesWithIntrinsicBounds(
                                OffsetDrawable(contextDrawable(R.drawable.ic_info)!!, dip(16)), null, null, null)
                        bottomPadding = dip(16)
                        gravity = Gravity.TOP
                        textSize = 14f
                        textColor = contextColor(R.color.info)
                        backgroundColor = contextColor(R.color.info_bgr)
                        setText(R.string.unit_map_settings_geotracking_period_data_warning)
                    }
                }
            }

            setView(scrollView)

            // A null listener makes Cancel just dismiss the dialog.
            setNegativeButton(R.string.general_cancel, null)
            setPositiveButton(R.string.general_ok, DialogClickListener(this@GeoTrackPeriodDialog, 1))
        }.create()
    }

    /**
     * In one pass over all periods, sets each radio button's checked state to whether its period
     * equals selected, so the old choice is cleared as the new one is set. Example: with the first
     * period checked and the third passed in, the first is unchecked and the third checked.
     * Buttons are found by labelRes, so every period needs a distinct label resource and a row
     * already built, otherwise the !! throws.
     */
    fun selectPeriod(selected: TimePeriod) {
        TimePeriod.values()
            .forEach {
                layoutItems.apply {
                    findViewById<RadioButton>(it.labelRes)!!.apply {
                        isChecked = it == selected
                    }
                }
            }
    }
}
