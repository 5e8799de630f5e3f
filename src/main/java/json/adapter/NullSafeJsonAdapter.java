/*
 * Moshi adapter wrapper that passes null through: a JSON null reads as Java null, and a null value
 * writes as JSON null, without calling the wrapped adapter. The wrapped adapter only ever sees
 * non-null input.
 */
package json.adapter;

import java.io.IOException;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable public final T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token has to be read off so the reader moves on to the next value.
            reader.nextNull();
            return null;
        }
        return delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
