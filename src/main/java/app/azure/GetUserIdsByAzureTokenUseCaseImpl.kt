/*
 * Returns whatever UserRepository.getCompanyIds gives for the identity-provider token.
 */
package app.azure

import app.home.UserRepository

class GetUserIdsByAzureTokenUseCaseImpl(private val userRepository: UserRepository) : GetUserIdsByAzureTokenUseCase {

    override suspend fun invoke(azureToken: String): List<String> = userRepository.getCompanyIds(azureToken)
}
