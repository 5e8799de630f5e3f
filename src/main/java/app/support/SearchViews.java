/*
 * Builds Android views in code with Anko factories: a tinted radio button, a search field with a
 * hint, a search icon and a clear button, list rows with a bold title and a state-dependent arrow,
 * plus cursor colouring, an error button style and a colour choice for a list of units. Each
 * builder creates a view through an Anko factory, configures it, and only then attaches it to the
 * given ViewManager or parent with AnkoInternals.addView. createSearchField keeps its EditText in
 * a notNull delegate keyed by the single property reference in handlers, and getSearchField reads
 * it back through the same key. The clear button's click listener receives that same delegate.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import kotlin.jvm.functions.Function1;

import app.home.UnitWithMainValueAndState;

import app.model.AlarmCategory;
import app.model.AlarmState;
import app.model.ColorPreferences;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.screens2.DispatchingClickListener;

import app.ui.list.DrawableTint;

import kotlin.Unit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SearchViews {

	/**
	 * One-element array holding the "searchField" property reference; index 0 is passed as the
	 * KProperty argument whenever the notNull delegate is written or read.
	 */
	public static final kotlin.reflect.KProperty<Object>[] handlers = new kotlin.reflect.KProperty[]{
			new kotlin.jvm.internal.MutablePropertyReference0Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(SearchViews.class), "searchField", "getSearchField()Landroid/widget/EditText;")
	};

	/**
	 * The button is tinted before init runs, so init can still override the drawable or tint, and
	 * it is attached to viewManager only after init returns.
	 */
	public static final RadioButton createRadioButton(ViewManager viewManager, ColorPreferences colors, Function1<? super RadioButton, Unit> init) {
		Context context = org.jetbrains.anko.internals.AnkoInternals.getContext(viewManager);
		View view = org.jetbrains.anko.internals.AnkoInternals.initiateView(context, AppCompatRadioButton.class);
		AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
		radioButton.setButtonDrawable(R.drawable.abc_btn_radio_material);
		radioButton.setSupportButtonTintList(ColorStateList.valueOf(colors.getPrimaryColor()));
		init.invoke(radioButton);
		org.jetbrains.anko.internals.AnkoInternals.addView(viewManager, view);

		return (RadioButton) view;
	}

	public static final EditText createSearchField(ViewManager viewManager, ColorPreferences colors) {
		// A notNull delegate throws IllegalStateException if it is read before it is set, so every
		// getSearchField(field) call must come after the setValue at 129.
		kotlin.properties.ReadWriteProperty<Object, EditText> field = kotlin.properties.Delegates.INSTANCE.notNull();

		View container = (View) org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(viewManager));
		_FrameLayout frame = (_FrameLayout) container;
		// Starts as full width and 32dp high; this is replaced at 175 when the frame ends up
		// inside a LinearLayout.
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, org.jetbrains.anko.DimensionsKt.dip(frame.getContext(), 32)));

		frame.setFocusableInTouchMode(true);

		View editView = (View) org.jetbrains.anko.$$Anko$Factories$Sdk27View.INSTANCE.getEDIT_TEXT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(frame));
		EditText edit = (EditText) editView;
		// Padding is zeroed first; left and right padding are then set on their own, and the top
		// and bottom stay at 0.
		edit.setPadding(0, 0, 0, 0);

		edit.setId(R.id.search_edit_text);
		edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		org.jetbrains.anko.CustomViewPropertiesKt.setLeftPadding(edit, org.jetbrains.anko.DimensionsKt.dip(edit.getContext(), 16));
		edit.setCompoundDrawablePadding(org.jetbrains.anko.DimensionsKt.dip(edit.getContext(), 24));

		edit.setSingleLine(true);

		// The 56dp right padding keeps typed text from running under the clear button, which sits
		// at the frame's end edge.
		org.jetbrains.anko.CustomViewPropertiesKt.setRightPadding(edit, org.jetbrains.anko.DimensionsKt.dip(edit.getContext(), 56));

		GradientDrawable background = new GradientDrawable();
		// withAlpha takes an alpha from 0 to 255, so 50 gives about 20% opacity (50/255 ≈ 0.196)
		// behind the text.
		background.setColor(org.jetbrains.anko.HelpersKt.withAlpha(colors.getSecondaryTextColor(), 50));
		background.setCornerRadius(org.jetbrains.anko.DimensionsKt.dip(edit.getContext(), 2));

		edit.setBackground(background);

		// An alpha of 153 is 60% opacity (153/255 = 0.6). This one colour is shared by the hint
		// text and the search icon.
		int color = org.jetbrains.anko.HelpersKt.withAlpha(colors.getSecondaryTextColor(), 153);

		SpannableString hintSpannable = new SpannableString(app.util.UiHelpers.getStringRes(edit.getContext(), R.string.units_search_query));

		// The span covers index 0 to the full length, so the whole hint takes the dimmed colour.
		hintSpannable.setSpan(
				new ForegroundColorSpan(color),
				0,
				hintSpannable.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE
		);

		edit.setHint(hintSpannable);

		// requireNonNull turns a missing drawable into an immediate NullPointerException rather
		// than an icon-less field.
		Drawable drawable = Objects.requireNonNull(app.util.UiHelpers.getDrawableFromView(edit, R.drawable.ic_search));

		DrawableTint.tint(drawable, color);

		// The icon sits at the start side at its intrinsic size, with the 24dp compound padding
		// set at 95 between icon and text.
		edit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

		edit.setTextColor(colors.getSecondaryTextColor());

		org.jetbrains.anko.internals.AnkoInternals.addView(frame, editView);
		// The EditText must be stored here, before the TextWatcher lookup below and before any
		// click can reach the clear button's listener.
		field.setValue(null, handlers[0], (EditText) editView);

		Drawable clearDrawable = Objects.requireNonNull(app.util.UiHelpers.getDrawableFromView(frame, R.drawable.ic_clear));

		DrawableTint.tint(clearDrawable, colors.getSecondaryTextColor());

		View clearView = (View) org.jetbrains.anko.$$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(frame));
		ImageView image = (ImageView) clearView;
		org.jetbrains.anko.CustomViewPropertiesKt.setHorizontalPadding(image, org.jetbrains.anko.DimensionsKt.dip(image.getContext(), 16));
		org.jetbrains.anko.CustomViewPropertiesKt.setVerticalPadding(image, org.jetbrains.anko.DimensionsKt.dip(image.getContext(), 4));

		// Hidden at first because a new field is empty; the watcher below switches it on and off
		// from then on.
		app.util.UiHelpers.setVisibleOrGone(
				image,
				false
		);
		image.setBackground(
				app.util.UiHelpers.getThemeDrawable(image, R.attr.selectableItemBackground)
		);
		// The listener receives the delegate rather than the EditText itself, together with the
		// code 11.
		image.setOnClickListener(new DispatchingClickListener(field, 11));

		image.setImageDrawable(clearDrawable);
		org.jetbrains.anko.internals.AnkoInternals.addView(frame, clearView);

		final ImageView clear = (ImageView) clearView;
		// Set after addView, so these params replace the frame's defaults; gravity END pins the
		// button to the trailing edge.
		clear.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));

		// The clear button is only shown while the query is not empty
		getSearchField(field).addTextChangedListener(new TextWatcher() {
			// Unused callback; TextWatcher needs all three methods.
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after every edit. Typing "a" makes the length 1 and shows the button;
				// deleting back to "" makes it 0 and hides it.
				app.util.UiHelpers.setVisibleOrGone(clear, editable.length() > 0);
			}
		});

		// The frame, not the EditText, is what gets attached to the caller's layout.
		org.jetbrains.anko.internals.AnkoInternals.addView(viewManager, container);
		// Inside a LinearLayout the frame gets width 0 and weight 1, so it fills the space its
		// siblings leave. Any other parent keeps MATCH_PARENT × 32dp from 83.
		if (container.getParent() instanceof LinearLayout) {
			container.setLayoutParams(new LinearLayout.LayoutParams(0, org.jetbrains.anko.DimensionsKt.dip(container.getContext(), 32), 1.0f));
		}

		return getSearchField(field);
	}

	/**
	 * ViewCompat tints the button's existing background red instead of replacing it, so its shape
	 * is kept; the text is set to white.
	 */
	public static final void applyErrorStyle(androidx.appcompat.widget.AppCompatButton appCompatTextView) {
		appCompatTextView.setTextColor(app.util.UiHelpers.getColor(appCompatTextView, R.color.white));
		androidx.core.view.ViewCompat.setBackgroundTintList(appCompatTextView, ColorStateList.valueOf(app.util.UiHelpers.getColor(appCompatTextView, R.color.red)));
	}

	/**
	 * Builds a row at least 48dp high, with a title stretched by weight 1 and an arrow at the end.
	 * Both children mirror the row's state, so calling setEnabled on the returned row changes the
	 * title colour through textColor and swaps the arrow.
	 */
	public static final LinearLayout createListItem(_LinearLayout parent, int titleRes, ColorStateList textColor) {
		View itemView = (View) org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(parent));
		_LinearLayout listItem = (_LinearLayout) itemView;
		org.jetbrains.anko.CustomViewPropertiesKt.setHorizontalPadding(listItem, org.jetbrains.anko.DimensionsKt.dip(listItem.getContext(), 16));
		listItem.setMinimumHeight(org.jetbrains.anko.DimensionsKt.dip(listItem.getContext(), 48));
		listItem.setGravity(Gravity.CENTER_VERTICAL);

		listItem.setBackground(
				app.util.UiHelpers.getThemeDrawable(listItem, R.attr.selectableItemBackground)
		);

		View titleView = (View) org.jetbrains.anko.$$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(org.jetbrains.anko.internals.AnkoInternals.wrapContextIfNeeded(org.jetbrains.anko.internals.AnkoInternals.getContext(listItem), 0));
		TextView title = (TextView) titleView;
		title.setId(R.id.title);
		title.setTextColor(textColor);
		title.setTextSize(14f);

		// Lets the ColorStateList react to the row's enabled and pressed states rather than the
		// title's own.
		title.setDuplicateParentStateEnabled(true);

		title.setTypeface(loadRobotoBold(title));

		title.setText(titleRes);
		org.jetbrains.anko.internals.AnkoInternals.addView(listItem, titleView);
		((TextView) (titleView)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

		// Dimmed arrow for the disabled state, plain arrow otherwise
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The negative attribute matches when state_enabled is false, which means the disabled
		// row.
		int[] stateSet = {-android.R.attr.state_enabled};

		Drawable drawable = Objects.requireNonNull(
				app.util.UiHelpers.getDrawableFromView(listItem, R.drawable.ic_arrow_right)
		);

		// Drawables loaded from the same resource share state, so mutate keeps the 0x66 alpha
		// (102/255 ≈ 40%) from dimming the copy loaded at 223.
		drawable = drawable.mutate();
		drawable.setAlpha(0x66);

		// StateListDrawable uses the first entry that matches, so the disabled entry must be added
		// before WILD_CARD, which matches every state.
		stateListDrawable.addState(stateSet, drawable);
		stateListDrawable.addState(StateSet.WILD_CARD, app.util.UiHelpers.getDrawableFromView(listItem, R.drawable.ic_arrow_right));

		View arrowView = (View) org.jetbrains.anko.appcompat.v7.$$Anko$Factories$AppcompatV7View.INSTANCE.getTINTED_IMAGE_VIEW().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(listItem));
		ImageView arrow = (ImageView) arrowView;
		arrow.setDuplicateParentStateEnabled(true);
		arrow.setImageDrawable(stateListDrawable);
		org.jetbrains.anko.internals.AnkoInternals.addView(listItem, arrowView);

		// The row is attached to parent only after both children are added.
		org.jetbrains.anko.internals.AnkoInternals.addView(parent, itemView);
		return (LinearLayout) itemView;
	}

	@SuppressLint("DiscouragedPrivateApi")
	public static final void setCursorColor(EditText editText, int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setSize(org.jetbrains.anko.DimensionsKt.dip(editText.getContext(), 2), 0);
		gd.setColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			editText.setTextCursorDrawable(gd);
		} else {
			// Older platforms have no public API, so the editor's cursor drawables are replaced via reflection
			try {
				Field f_cursor_drawable_res_id = TextView.class.getDeclaredField("mCursorDrawableRes");
				f_cursor_drawable_res_id.setAccessible(true);
				// Reads the resource id of the cursor drawable this TextView currently uses, so
				// the existing cursor shape is kept.
				int mCursorDrawableRes = f_cursor_drawable_res_id.getInt(editText);
				Field f_editor = TextView.class.getDeclaredField("mEditor");
				f_editor.setAccessible(true);
				Object editor = f_editor.get(editText);
				Drawable cursorDrawable = app.util.UiHelpers.getDrawableFromView(editText, mCursorDrawableRes);
				if (cursorDrawable != null) {
					// SRC_IN keeps the drawable's alpha shape and replaces its colour with color.
					cursorDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
				}
				if (editor != null) {
					Field f_cursor_drawable = editor.getClass().getDeclaredField("mCursorDrawable");
					if (f_cursor_drawable != null) {
						f_cursor_drawable.setAccessible(true);
						// The same tinted drawable is written into both slots of the editor's
						// cursor array.
						f_cursor_drawable.set(editor, new Drawable[]{
								cursorDrawable, cursorDrawable
						});
					}
				}
			} catch (Exception e) {
				com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Failed to set cursor drawable");
				com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	/**
	 * Returns null for an empty list. Example: if any unit's state is in NO_COMM, the colour is
	 * brown; otherwise, with priorities 3, 1, 2, the state with priority 1 supplies colorRes.
	 */
	public static final Integer pickUnitColor(Context context, List<UnitWithMainValueAndState> units) {
		// Any unit without communication wins; otherwise the state with the lowest priority value decides
		boolean noComm = false;
		if (!units.isEmpty()) {
			for (UnitWithMainValueAndState unitWithMainValueAndState : units) {
				if (AlarmCategory.NO_COMM.states.contains(unitWithMainValueAndState.unitState)) {
					noComm = true;
					break;
				}
			}
		}

		Integer i;
		if (noComm) {
			i = androidx.core.content.ContextCompat.getColor(context, R.color.brown);
		} else {
			// collectionSizeOrDefault returns units.size() for a collection, so the list is sized
			// exactly; 10 applies only when the argument is not a collection.
			List<AlarmState> states = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(units, 10));
			for (UnitWithMainValueAndState unitWithMainValueAndState : units) {
				states.add(unitWithMainValueAndState.unitState);
			}
			AlarmState alarmState = null;
			Iterator<AlarmState> iterator = states.iterator();
			if (iterator.hasNext()) {
				alarmState = iterator.next();
				while (iterator.hasNext()) {
					AlarmState next = iterator.next();
					// The strict > keeps the first state met when priorities tie.
					if (alarmState.priority > next.priority) {
						alarmState = next;
					}
				}
			}
			i = alarmState != null ? androidx.core.content.ContextCompat.getColor(context, alarmState.colorRes) : null;
		}

		return i;
	}

	/**
	 * Throws IllegalStateException if called before createSearchField has stored the EditText.
	 */
	public static final EditText getSearchField(kotlin.properties.ReadWriteProperty<Object, EditText> arg) {
		return (EditText) arg.getValue(null, handlers[0]);
	}

	/**
	 * requireNonNull turns a null result from ResourcesCompat.getFont into a NullPointerException,
	 * so callers always get a Typeface. The medium and regular loaders below work the same way.
	 */
	public static final Typeface loadRobotoBold(View view) {
		return Objects.requireNonNull(
				androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.roboto_bold)
		);
	}

	public static final Typeface loadRobotoMedium(View view) {
		return Objects.requireNonNull(
				androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.roboto_medium)
		);
	}

	public static final Typeface loadRobotoRegular(View view) {
		return Objects.requireNonNull(
				androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.roboto_regular)
		);
	}
}
