// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.HelpersKt, with the member the app calls
// (withAlpha), written from its callers.
package org.jetbrains.anko

/** This ARGB colour with its alpha replaced by [alpha] (0..255). */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..0xFF) { "alpha must be in 0..255, was $alpha" }
    return (this and 0x00FFFFFF) or (alpha shl 24)
}
