/*
 * Turns an ApiResponse into a Retrofit HttpException by wrapping its error code and message in an
 * error Response.
 */
package cz.jalvanix.websupervisor.model.api.response;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ApiResponseKt {
   public static final HttpException toHttpException(ApiResponse<?> response) {
      // A missing error message is sent as an empty body and status message
      String errorMessage = response.getErrorMessage();
      // Retrofit's Response.error rejects a raw response with a 2xx code, and OkHttp's builder
      // rejects a negative code, so the conversion only succeeds for other codes. A request is
      // attached because OkHttp's Response.Builder requires one before build.
      retrofit2.Response<?> errorResponse = retrofit2.Response.error(ResponseBody.Companion.create(errorMessage == null ? "" : errorMessage, MediaType.Companion.parse("text/plain")), (new Response.Builder()).code(response.getErrorCode()).protocol(Protocol.HTTP_1_1).message(errorMessage != null ? errorMessage : "").request((new Request.Builder()).url("http://localhost/").build()).build());
      return new HttpException(errorResponse);
   }
}
