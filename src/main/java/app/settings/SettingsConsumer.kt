/*
 * Builds RxJava consumers that feed settings results back into a SettingsFragment. The two result
 * consumers cast their input to Resource<Unit>, show a Failed result's error, and pass every
 * result to onUpdateResult. The language consumer opens a LanguagesDialog with the given items.
 */
package app.settings

import io.reactivex.functions.Consumer
import androidx.core.os.bundleOf
import app.helpers.showError
import app.model.Resource
import cz.jalvanix.websupervisor.screens.settings.LanguagesDialog
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment

internal fun ResultCallback(fragment: SettingsFragment): Consumer<Any> =
    Consumer { o ->
        val k = (o as Resource<Unit>)
        // A Loaded result recreates the host activity if one is attached; with no activity that
        // step is skipped, and onUpdateResult still runs afterward.
        if (k is Resource.Loaded<*>) fragment.activity?.recreate()
        else if (k is Resource.Failed) fragment.showError(k.error)
        fragment.onUpdateResult(k)
    }

internal fun ClickCallback(fragment: SettingsFragment): Consumer<Any> =
    Consumer { o ->
        val k = (o as Resource<Unit>)
        if (k is Resource.Failed) fragment.showError(k.error)
        fragment.onUpdateResult(k)
    }

internal fun LangClickCallback(fragment: SettingsFragment): Consumer<Any> =
    Consumer {
        it as List<LanguageItem>
        val dialog = LanguagesDialog()
        dialog.arguments = bundleOf("items" to it.toTypedArray())
        dialog.show(fragment.childFragmentManager, LanguagesDialog::class.java.name)
    }
