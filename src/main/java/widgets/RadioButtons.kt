package widgets

import android.view.ViewManager
import android.widget.RadioButton
import app.model.ColorPreferences
import app.support.SearchViews

/**
 * The app's radio button in the theme's primary colour (SearchViews.createRadioButton), added to
 * this layout; [init] runs with the button as receiver.
 */
inline fun ViewManager.comapRadioButton(colors: ColorPreferences, crossinline init: RadioButton.() -> Unit): RadioButton =
    SearchViews.createRadioButton(this, colors) { it.init() }
