/*
 * Small helpers for screens: Rx wrappers that choose where work runs and where results are
 * delivered, opening a URL with another app, and building a button for the More screen. The
 * scheduler wrappers differ only in which side they set. subscribeOn and subscribeOnIo put only
 * the subscription on the io scheduler, and observeOnMain only moves delivery to the Android main
 * thread. schedule, scheduleCompletable and applySchedulers set both sides.
 */
@file:JvmName("DimenUtils")

package app.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.UiHelpers
import cz.jalvanix.websupervisor4.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip

/** Works in the background and delivers on the main thread. */
fun schedule(completable: Completable): Completable =
    completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Works in the background and delivers on the main thread. */
fun <T> schedule(observable: Observable<T>): Observable<T> =
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun scheduleCompletable(completable: Completable): Completable = schedule(completable)

fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())

fun <T> observeOnMain(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

fun <T> subscribeOn(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

fun <T> subscribeOnIo(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

/**
 * The inner call moves the subscription to io and the outer one delivers on main, so a Single gets
 * the same threading that schedule gives an Observable.
 */
fun <T> applySchedulers(single: Single<T>): Single<T> = observeOnMain(subscribeOn(single))

/** Opens [url] in the browser; false when no app can show it. */
fun openUrl(fragment: Fragment, url: String): Boolean {
    // Only ActivityNotFoundException is caught; any other exception from startActivity propagates
    // to the caller.
    return try {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** A button of the More screen: its icon above its title, sharing the row's width with the others. */
fun addMenuButton(menu: LinearLayout, @StringRes title: Int, @DrawableRes icon: Int): View {
    val context = menu.context
    val button = LinearLayout(context)
    button.orientation = LinearLayout.VERTICAL
    button.gravity = Gravity.CENTER_HORIZONTAL
    button.isClickable = true
    button.background = UiHelpers.getSelectableBackground(context, R.attr.selectableItemBackground)
    // dip scales dp by the context's display density, e.g. 8 dp at density 2.0 gives 16 px; the
    // same conversion sizes the 32 dp icon.
    val padding = context.dip(8)
    button.setPadding(padding, padding, padding, padding)
    val image = ImageView(context)
    image.setImageResource(icon)
    button.addView(image, LinearLayout.LayoutParams(context.dip(32), context.dip(32)))
    val text = TextView(context)
    text.setText(title)
    text.gravity = Gravity.CENTER_HORIZONTAL
    button.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    // Width 0 with weight 1 splits the menu's width equally among the buttons added this way, e.g.
    // three buttons each get a third.
    menu.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    return button
}
