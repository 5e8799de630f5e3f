// Stands in for Anko's appcompat-v7 module (org.jetbrains.anko.appcompat.v7, not served), built on androidx
// appcompat: $$Anko$Factories$AppcompatV7View, with the factories the app calls (TINTED_IMAGE_VIEW, SWITCH_COMPAT),
// written from its callers.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat

object `$$Anko$Factories$AppcompatV7View` {
    val TINTED_IMAGE_VIEW: (Context) -> ImageView = { ctx -> AppCompatImageView(ctx) }
    val SWITCH_COMPAT: (Context) -> SwitchCompat = { ctx -> SwitchCompat(ctx) }
}
