/*
 * Restricts numeric input to digits, at most one leading minus sign and one decimal separator ('.'
 * or ','). filter first lets NumberKeyListener drop characters outside getAcceptedChars. It then
 * scans the existing text around the edited range for a sign or separator. Finally it walks the
 * inserted text backwards, deleting signs and separators that would be misplaced or duplicated.
 */
package app.support;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import app.util.UiHelpers;

/**
 * A numeric KeyListener for entering decimal digits.  Includes support for signs and decimals.
 */
public final class DecimalKeyListener extends NumberKeyListener {
  public static final DecimalKeyListener.Marker MARKER = new Marker();
  public static final char[][] ACCEPTED_CHAR_SETS = new char[][]{{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'}, {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-'}, {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','}, {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '.', ','}};
  public static final DecimalKeyListener[] CACHED_FILTERS = new DecimalKeyListener[4];
  public final boolean allowSign;
  public final boolean allowDecimal;
  public char[] acceptedChars;

  public DecimalKeyListener() {
    this.allowSign = true;
    this.allowDecimal = true;
    this.acceptedChars = ACCEPTED_CHAR_SETS[3];
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    CharSequence text = source;
    UiHelpers.requireNonNullParam(source, "source");
    UiHelpers.requireNonNullParam(dest, "dest");
    // Under the InputFilter contract, a null result keeps the source as typed; a non-null result
    // means the base filter removed characters.
    CharSequence result = super.filter(source, start, end, dest, dstart, dend);
    if (!this.allowSign && !this.allowDecimal) {
      return result;
    }
    if (result != null) {
      end = result.length();
      start = 0;
      text = result;
    }
    int destLength = dest.length();
    int signPos = -1;
    int decimalPos = -1;
    for (int i = 0; i < dstart; i++) {
      char c = dest.charAt(i);
      if (c == '-') {
        signPos = i;
      } else if (c == '.' || c == ',') {
        decimalPos = i;
      }
    }
    // A sign after the replaced range makes any insertion invalid.
    for (; dend < destLength; dend++) {
      char c = dest.charAt(dend);
      if (c == '-') {
        return "";
      }
      if (c == '.' || c == ',') {
        decimalPos = dend;
      }
    }
    SpannableStringBuilder stripped = null;
    // Walking backwards keeps the indices of unvisited characters valid after a deletion. Example:
    // inserting "1.2.3" into empty text keeps the last '.' first, then strips the earlier one,
    // giving "12.3".
    int i = end - 1;
    if (start <= i) {
      while (true) {
        char c = text.charAt(i);
        boolean strip = true;
        if (c == '-') {
          // A minus survives only as the first inserted character, placed at position 0, with no
          // minus already before it.
          if (i == start && dstart == 0 && signPos < 0) {
            signPos = i;
            strip = false;
          }
        } else if (c == '.' || c == ',') {
          if (decimalPos < 0) {
            decimalPos = i;
            strip = false;
          }
        } else {
          strip = false;
        }
        if (strip) {
          // When the insertion is a single character that gets stripped, the whole insertion is
          // rejected by returning an empty string.
          if (end == start + 1) {
            return "";
          }
          if (stripped == null) {
            stripped = new SpannableStringBuilder(text, start, end);
          }
          stripped.delete(i - start, i + 1 - start);
        }
        if (i == start) {
          break;
        }
        i--;
      }
    }
    return stripped != null ? stripped : result;
  }

  @Override
  public char[] getAcceptedChars() {
    return this.acceptedChars;
  }

  @Override
  public int getInputType() {
    // 4098 is the number class 2 with the signed flag 4096, and 8192 adds the decimal flag, as in
    // android.text.InputType; with both enabled the result is 12290.
    int inputType = this.allowSign ? 4098 : 2;
    return this.allowDecimal ? inputType |= 8192 : inputType;
  }

  public static final class Marker {
  }
}
