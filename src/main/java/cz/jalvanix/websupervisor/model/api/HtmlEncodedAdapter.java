package cz.jalvanix.websupervisor.model.api;

import android.text.Html;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class HtmlEncodedAdapter {
    @ToJson
    public final String toJson(@HtmlEncoded String string) {
        return string;
    }

    @FromJson
    @HtmlEncoded
    public final String fromJson(String string) {
        // Strips tags and decodes entities, for example "a &amp; b" becomes "a & b". Writing
        // passes the text through unchanged.
        return Html.fromHtml(string).toString();
    }
}
