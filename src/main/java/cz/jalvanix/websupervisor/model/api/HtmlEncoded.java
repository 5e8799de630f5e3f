/*
 * Moshi qualifier for strings decoded from HTML on read; runtime retention lets Moshi see it.
 */
package cz.jalvanix.websupervisor.model.api;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HtmlEncoded {
}
