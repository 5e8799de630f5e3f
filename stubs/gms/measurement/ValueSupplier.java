// Stand-in for an internal supplier interface of Google Play services' measurement library (obfuscated there, not
// served on its own): what the app's merged helper class implements.
package measurement;

public interface ValueSupplier<T> {
    T supply();
}
