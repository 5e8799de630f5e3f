package cz.jalvanix.websupervisor.model.api

import app.logging.Analytics
import k6.e0_2
import k6.s_2
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset

class LoggingInterceptor(private val crashReportingLogger: Analytics) :
    okhttp3.Interceptor {
    private val baseResponseBodyJsonAdapter = e0_2(e0_2.a_2()).a(BaseResponseBody::class.java)

    @s_2(generateAdapter = true)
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
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer.clone()
                val parsed = baseResponseBodyJsonAdapter.fromJson(buffer.readString(Charset.defaultCharset()))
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
