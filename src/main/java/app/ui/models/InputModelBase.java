/*
 * Base Epoxy model for one text input row. createHolder builds a TextInputModelHolder with the
 * model's colors. bindHolder pushes value, hint, left indent, keyboard mode and error into that
 * holder and swaps its text watcher around the update. User edits flow back through
 * EditTextWatcher to onValueChanged, and nothing here writes them into the value field.
 */
package app.ui.models;

import android.content.Context;
import android.text.TextWatcher;
import android.view.ViewGroup;

import app.epoxy.EpoxyViewModel;
import app.model.ColorPreferences;
import app.support.DecimalKeyListener;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import kotlin.Unit;

import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.anko.DimensionsKt;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.CustomViewPropertiesKt;

public abstract class InputModelBase extends EpoxyViewModel {
    public final ColorPreferences colors;
    public String value;
    public int leftIndentDp;
    public String hint;
    public String error;
    public boolean useNumericKeyboard;
    /**
     * Receives the field's full text on each edit while a watcher from bindHolder is attached.
     */
    public Function1<? super String, Unit> onValueChanged;

    public InputModelBase(ColorPreferences colors, String value,
                          int leftIndentDp,
                          String hint,
                          String error,
                          boolean useNumericKeyboard,
                          Function1<? super String, Unit> onValueChanged) {
        // Kind 0 is passed to EpoxyViewModel. colors and value must be non-null; hint, error and
        // onValueChanged are not checked.
        super(0);
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(value, "value");
        this.colors = colors;
        this.value = value;
        this.leftIndentDp = leftIndentDp;
        this.hint = hint;
        this.error = error;
        this.useNumericKeyboard = useNumericKeyboard;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        UiHelpers.requireNonNullParam(parent, "parent");
        Context ctx = parent.getContext();
        UiHelpers.requireNotNullMessage(ctx, "parent.context");
        return new TextInputModelHolder(ctx, colors);
    }

    @Override
    public final void bindHolder(LazyContextView _holder) {
        TextInputModelHolder holder = (TextInputModelHolder) _holder;
        // The previous watcher is removed before setText, so restoring the model's value does not
        // call onValueChanged with text the model already holds.
        holder.getEditText().removeTextChangedListener(holder.textWatcher);
        // setText runs only when the text differs, which leaves the cursor alone otherwise. When
        // it runs, the cursor moves to the end; for example, value "12.5" puts it at index 4.
        if (!UiHelpers.areEqual(value, String.valueOf(holder.getEditText().getText()))) {
            holder.getEditText().setText(value);
            holder.getEditText().setSelection(value.length());
        }

        holder.getTextInputLayout().setHint(hint);
        // A new watcher is attached on each bind and kept on the holder, so the next bind or
        // onBindHolder can remove exactly this one.
        TextWatcher textWatcher = new EditTextWatcher(this);
        holder.getEditText().addTextChangedListener(textWatcher);
        holder.textWatcher = textWatcher;
        CustomViewPropertiesKt.setLeftPadding(holder.getTextInputLayout(), DimensionsKt.dip(holder.context,
                leftIndentDp));
        // Numeric mode installs the shared DecimalKeyListener; otherwise a fixed input type is set
        // instead of a key listener.
        if (this.useNumericKeyboard) {
            TextInputEditText editText = holder.getEditText();
            DecimalKeyListener.Marker marker = DecimalKeyListener.MARKER;
            DecimalKeyListener.Marker sameMarker = DecimalKeyListener.MARKER;
            // the numeric key listener is created once and cached in slot 3
            DecimalKeyListener[] cache = DecimalKeyListener.CACHED_FILTERS;
            DecimalKeyListener keyListener;
            if (cache[3] != null) {
                keyListener = cache[3];
            } else {
                cache[3] = new DecimalKeyListener();
                keyListener = cache[3];
            }
            editText.setKeyListener(keyListener);
        } else {
            holder.getEditText().setInputType(16385);
        }

        holder.getTextInputLayout().setError(error);
        // Error display is enabled only for a non-null error, so binding with null clears an
        // earlier message.
        holder.getTextInputLayout().setErrorEnabled(error != null);
    }

    @Override
    public final void onBindHolder(LazyContextView _holder) {
        TextInputModelHolder holder = (TextInputModelHolder) _holder;
        // Detaches the watcher installed by bindHolder, so later edits no longer reach
        // onValueChanged.
        holder.getEditText().removeTextChangedListener(holder.textWatcher);
    }
}
