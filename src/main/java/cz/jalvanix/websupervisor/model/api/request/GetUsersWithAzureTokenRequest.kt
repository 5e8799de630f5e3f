/*
 * Moshi-serialized body carrying a single Azure token string for a user lookup.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUsersWithAzureTokenRequest(val token: String)
