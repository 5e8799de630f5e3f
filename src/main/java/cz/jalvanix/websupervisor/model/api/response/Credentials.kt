/*
 * Non-null login data that CredentialsResponse builds after it checks each field.
 */
package cz.jalvanix.websupervisor.model.api.response

data class Credentials(
    val username: String,
    val token: String,
    val applicationToken: String
)
