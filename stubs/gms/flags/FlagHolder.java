// Stand-in for an internal flag holder of Google Play services' measurement library (obfuscated there, not served
// on its own): the shared holder hands out the current flags, and an unset flag reads as null.
package flags;

public final class FlagHolder {
    public static final FlagHolder shared = new FlagHolder();

    private volatile Object flag;

    public FlagHolder current() {
        return this;
    }

    public Object readFlag() {
        return flag;
    }
}
