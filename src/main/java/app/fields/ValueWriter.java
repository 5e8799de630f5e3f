/*
 * Sink for named values: each write pairs a FieldDescriptor with a value, may throw IOException,
 * and returns a ValueWriter so calls can be chained.
 */
package app.fields;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueWriter {

    @NonNull
    ValueWriter writeObject(@NonNull FieldDescriptor fieldDescriptor, @NonNull Object object) throws IOException;

    @NonNull
    ValueWriter writeBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    @NonNull
    ValueWriter writeLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

    @NonNull
    ValueWriter writeInt(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;
}
