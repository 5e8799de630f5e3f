/*
 * Fixes the second type parameter of Encoder to ValueWriter and adds no members of its own.
 */
package app.fields;

public interface TypedEncoder<T> extends Encoder<T, ValueWriter> {
}
