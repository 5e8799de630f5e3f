/*
 * Reads and writes Permits, whose single property connectedOnlinePeriod is optional in JSON.
 * fromJson uses a bit mask to record whether the property was present. If it was, Permits is built
 * directly; if not, a reflective constructor that takes the mask is called, so Permits supplies
 * its own default. That constructor is looked up once and cached in a volatile field shared by all
 * calls, while toJson always writes the property.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class PermitsJsonAdapter extends JsonAdapter<Permits> {

    /**
     * Stays null until the first read that lacks the property. Volatile makes the cached
     * constructor visible to other threads.
     */
    private volatile Constructor<Permits> constructorRef;

    private final JsonReader.Options options;

    private final JsonAdapter<Long> longAdapter;

    public PermitsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("connectedOnlinePeriod");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "connectedOnlinePeriod");
    }

    @Override
    public Permits fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // This value is passed to the mask constructor when the property is missing; the bit that
        // is still set marks it as absent.
        Long connectedOnlinePeriod = 0L;
        // All bits set means every parameter starts out absent. Bit 0 stands for
        // connectedOnlinePeriod.
        int _mask = -1;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    connectedOnlinePeriod = this.longAdapter.fromJson(reader);
                    if (connectedOnlinePeriod != null) {
                        // Clears bit 0, so -1 (…1111) becomes -2 (…1110).
                        _mask = _mask & (~1);
                        continue;
                    }
                    throw Util.unexpectedNull("connectedOnlinePeriod", "connectedOnlinePeriod", reader);
            }
        }
        reader.endObject();
        // A mask of -2 means the only property was seen, e.g. {"connectedOnlinePeriod": 60}. For
        // {} the mask stays -1 and the reflective path runs.
        if (_mask == (-2)) {
            return new Permits(connectedOnlinePeriod);
        }
        try {
            Constructor<Permits> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the real parameters, an int mask of
                // the absent ones, and a marker-typed argument that is passed as null.
                localConstructor = Permits.class.getDeclaredConstructor(Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "Permits::class.java.getD\u2026his.constructorRef = it }");
            }
            Object object = localConstructor.newInstance(connectedOnlinePeriod, Integer.valueOf(_mask), null);
            Intrinsics.checkNotNullExpressionValue(object, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (Permits)object;
        } catch (Throwable thrown) {
            // Whatever newInstance or the lookup throws, including an InvocationTargetException
            // wrapping a constructor failure, is passed on unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Permits value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("connectedOnlinePeriod");
        this.longAdapter.toJson(writer, value_.getConnectedOnlinePeriod());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("Permits");
        sb2.append(")");
        return sb2.toString();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so checked exceptions escape without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
