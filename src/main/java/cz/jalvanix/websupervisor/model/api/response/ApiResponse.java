/*
 * Base for API responses: holds an error message and code set once at construction, and leaves
 * each subclass to expose its payload through getResponseEntity.
 */
package cz.jalvanix.websupervisor.model.api.response;

public abstract class ApiResponse<T> {
   private final String errorMessage;
   private final int errorCode;

   public abstract T getResponseEntity();

   public final int getErrorCode() {
      return this.errorCode;
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public ApiResponse(String errorMessage, int errorCode) {
      this.errorMessage = errorMessage;
      this.errorCode = errorCode;
   }
}
