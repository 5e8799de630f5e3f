// Stands in for Anko's recyclerview-v7 module (org.jetbrains.anko.recyclerview.v7, not served), built on androidx
// recyclerview: org.jetbrains.anko.recyclerview.v7.RecyclerviewV7ViewsKt, with the member the app calls
// (recyclerView), written from its callers.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView({ ctx -> RecyclerView(ctx) }, 0, init)
