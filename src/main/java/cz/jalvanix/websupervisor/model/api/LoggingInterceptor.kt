/*
 * Logs each HTTP call to the crash-reporting analytics logger. The request URL is logged before
 * sending. A successful response is logged with its URL and its body parsed into BaseResponseBody,
 * and an unsuccessful one with its status code. The response goes back to the chain unchanged.
 */
package cz.jalvanix.websupervisor.model.api

import app.logging.Analytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonClass
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset

class LoggingInterceptor(private val crashReportingLogger: Analytics) :
    okhttp3.Interceptor {
    private val baseResponseBodyJsonAdapter = Moshi.Builder().build().adapter(BaseResponseBody::class.java)

    @JsonClass(generateAdapter = true)
    data class BaseResponseBody(val ec: Int, val em: String?)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        log("--> ${request.url}")
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val responseBuilder = StringBuilder().append("<-- ")
                .append(request.url)
            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                // The whole body is buffered and a clone is read, so the original bytes stay
                // unconsumed and the caller still gets the full body.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer.clone()
                // A body that is not JSON, or does not fit BaseResponseBody, parses to null, and
                // StringBuilder appends it as "null" instead of failing the call.
                val parsed = try {
                    baseResponseBodyJsonAdapter.fromJson(buffer.readString(Charset.defaultCharset()))
                } catch (e: Exception) {
                    null
                }
                responseBuilder.append(" ")
                responseBuilder.append(parsed?.ec)
                responseBuilder.append("\n ")
                responseBuilder.append(parsed)
            }
            log(responseBuilder.toString())
        } else {
            log("<-- ${request.url} ${response.code}")
        }
        return response
    }

    private fun log(s: String) {
        crashReportingLogger.log(s)
    }
}
