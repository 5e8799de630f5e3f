/*
 * Pairs the ValueResponseDescription entries in lastValues with a nextOffset integer.
 */
package cz.jalvanix.websupervisor.model.api.response

data class Values(
    val lastValues: List<ValueResponseDescription>,
    val nextOffset: Int
)
