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

import eb.m_2;
import eb.n_2;

import ga.l_2;

import app.home.UnitWithMainValueAndState;

import app.model.AlarmCategory;
import app.model.AlarmState;
import app.model.ColorPreferences;

import qa.x_2;

import app.screens2.DispatchingClickListener;

import app.ui.list.DrawableTint;

import app.util.types.k_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Builders for the search field, list rows and radio buttons, plus helpers for cursor color, unit
 * color and fonts.
 */
public final class SearchViews {

	public static final na.h_2<Object>[] handlers = new na.h_2[]{
			new ha.j_2()
	};

	public static final RadioButton createRadioButton(ViewManager viewManager, ColorPreferences colors, l_2<? super RadioButton, k_2> init) {
		Context context = hb.a_2.c(viewManager);
		View view = hb.a_2.d(context, AppCompatRadioButton.class);
		AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
		radioButton.setButtonDrawable(R.drawable.abc_btn_radio_material);
		radioButton.setSupportButtonTintList(ColorStateList.valueOf(colors.getPrimaryColor()));
		init.invoke(radioButton);
		hb.a_2.b(viewManager, view);

		return (RadioButton) view;
	}

	public static final EditText createSearchField(ViewManager viewManager, ColorPreferences colors) {
		ja.a_2<EditText> field = new ja.a_2<>();

		View container = (View) eb.c_2.a_5.invoke(hb.a_2.c(viewManager));
		m_2 frame = (m_2) container;
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hc.a_2.q(frame.getContext(), 32)));

		frame.setFocusableInTouchMode(true);

		View editView = (View) eb.b_2.e_3.invoke(hb.a_2.c(frame));
		EditText edit = (EditText) editView;
		edit.setPadding(0, 0, 0, 0);

		edit.setId(R.id.search_edit_text);
		edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		x_2.a0(edit, hc.a_2.q(edit.getContext(), 16));
		edit.setCompoundDrawablePadding(hc.a_2.q(edit.getContext(), 24));

		// Single-line keeps the keyboard's search action from turning into a newline key.
		edit.setSingleLine(true);

		x_2.c0(edit, hc.a_2.q(edit.getContext(), 56));

		GradientDrawable background = new GradientDrawable();
		background.setColor(x_2.q0(colors.getSecondaryTextColor(), 50));
		background.setCornerRadius(hc.a_2.q(edit.getContext(), 2));

		edit.setBackground(background);

		int color = x_2.q0(colors.getSecondaryTextColor(), 153);

		SpannableString hintSpannable = new SpannableString(z.d_2.x0(edit.getContext(), R.string.units_search_query));

		// The span covers the whole hint, so all of it takes the dimmed color.
		hintSpannable.setSpan(
				new ForegroundColorSpan(color),
				0,
				hintSpannable.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE
		);

		edit.setHint(hintSpannable);

		// Fails fast with NullPointerException if the icon can't be loaded.
		Drawable drawable = Objects.requireNonNull(z.d_2.L(edit, R.drawable.ic_search));

		DrawableTint.tint(drawable, color);

		edit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

		edit.setTextColor(colors.getSecondaryTextColor());

		hb.a_2.b(frame, editView);
		// getSearchField reads the field back with the same handlers[0] key, so this must run
		// before the text watcher below uses it.
		field.b(handlers[0], (EditText) editView);

		Drawable clearDrawable = Objects.requireNonNull(z.d_2.L(frame, R.drawable.ic_clear));

		DrawableTint.tint(clearDrawable, colors.getSecondaryTextColor());

		View clearView = (View) eb.b_2.f_4.invoke(hb.a_2.c(frame));
		ImageView image = (ImageView) clearView;
		x_2.Z(image, hc.a_2.q(image.getContext(), 16));
		x_2.g0(image, hc.a_2.q(image.getContext(), 4));

		z.d_2.s0(
				image,
				false
		);
		image.setBackground(
				z.d_2.g(image, R.attr.selectableItemBackground)
		);
		image.setOnClickListener(new DispatchingClickListener(field, 11));

		image.setImageDrawable(clearDrawable);
		hb.a_2.b(frame, clearView);

		final ImageView clear = (ImageView) clearView;
		// FrameLayout params with END gravity put the clear button at the trailing edge, on top of
		// the edit text.
		clear.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));

		// The clear button is only shown while the query is not empty
		getSearchField(field).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				z.d_2.s0(clear, editable.length() > 0);
			}
		});

		hb.a_2.b(viewManager, container);
		// This must run after the container is added, because getParent() is null before that. In
		// a LinearLayout, width 0 with weight 1 fills the leftover horizontal space.
		if (container.getParent() instanceof LinearLayout) {
			container.setLayoutParams(new LinearLayout.LayoutParams(0, hc.a_2.q(container.getContext(), 32), 1.0f));
		}

		return getSearchField(field);
	}

	public static final void applyErrorStyle(androidx.appcompat.widget.f_2 appCompatTextView) {
		appCompatTextView.setTextColor(z.d_2.v(appCompatTextView, R.color.white));
		o0.b0_2.w(appCompatTextView, ColorStateList.valueOf(z.d_2.v(appCompatTextView, R.color.red)));
	}

	public static final LinearLayout createListItem(n_2 parent, int titleRes, ColorStateList textColor) {
		View itemView = (View) eb.c_2.b_4.invoke(hb.a_2.c(parent));
		n_2 listItem = (n_2) itemView;
		x_2.Z(listItem, hc.a_2.q(listItem.getContext(), 16));
		listItem.setMinimumHeight(hc.a_2.q(listItem.getContext(), 48));
		listItem.setGravity(Gravity.CENTER_VERTICAL);

		listItem.setBackground(
				z.d_2.g(listItem, R.attr.selectableItemBackground)
		);

		View titleView = (View) ad.e.h(listItem, "ctx", eb.b_2.j_4);
		TextView title = (TextView) titleView;
		title.setId(R.id.title);
		title.setTextColor(textColor);
		title.setTextSize(14f);

		// The title mirrors the row's state, so textColor can react to the row being disabled or
		// pressed.
		title.setDuplicateParentStateEnabled(true);

		title.setTypeface(loadRobotoBold(title));

		title.setText(titleRes);
		hb.a_2.b(listItem, titleView);
		((TextView) (titleView)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

		// Dimmed arrow for the disabled state, plain arrow otherwise
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The negative attribute matches when the view is not enabled. StateListDrawable uses the
		// first matching entry, so this must be added before WILD_CARD, which matches every state.
		int[] stateSet = {-android.R.attr.state_enabled};

		Drawable drawable = Objects.requireNonNull(
				z.d_2.L(listItem, R.drawable.ic_arrow_right)
		);

		// mutate() keeps the alpha change on this instance only; the enabled state below loads its
		// own copy at full opacity. 0x66 is 102 of 255, about 40%.
		drawable = drawable.mutate();
		drawable.setAlpha(0x66);

		stateListDrawable.addState(stateSet, drawable);
		stateListDrawable.addState(StateSet.WILD_CARD, z.d_2.L(listItem, R.drawable.ic_arrow_right));

		View arrowView = (View) fb.a_2.b_4.invoke(hb.a_2.c(listItem));
		ImageView arrow = (ImageView) arrowView;
		// The arrow follows the row's state so the disabled entry shows when the row is disabled.
		arrow.setDuplicateParentStateEnabled(true);
		arrow.setImageDrawable(stateListDrawable);
		hb.a_2.b(listItem, arrowView);

		hb.a_2.b(parent, itemView);
		return (LinearLayout) itemView;
	}

	@SuppressLint("DiscouragedPrivateApi")
	public static final void setCursorColor(EditText editText, int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setSize(hc.a_2.q(editText.getContext(), 2), 0);
		gd.setColor(color);
		// setTextCursorDrawable exists only from API 29.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			editText.setTextCursorDrawable(gd);
		} else {
			// Older platforms have no public API, so the editor's cursor drawables are replaced via reflection
			try {
				Field f_cursor_drawable_res_id = TextView.class.getDeclaredField("mCursorDrawableRes");
				f_cursor_drawable_res_id.setAccessible(true);
				// Load the platform's own cursor drawable and recolor it with SRC_IN, which keeps
				// its shape and replaces its color.
				int mCursorDrawableRes = f_cursor_drawable_res_id.getInt(editText);
				Field f_editor = TextView.class.getDeclaredField("mEditor");
				f_editor.setAccessible(true);
				Object editor = f_editor.get(editText);
				Drawable cursorDrawable = z.d_2.L(editText, mCursorDrawableRes);
				if (cursorDrawable != null) {
					cursorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
				}
				if (editor != null) {
					Field f_cursor_drawable = editor.getClass().getDeclaredField("mCursorDrawable");
					if (f_cursor_drawable != null) {
						f_cursor_drawable.setAccessible(true);
						// The editor holds two cursor drawables, and both get the tinted instance.
						f_cursor_drawable.set(editor, new Drawable[]{
								cursorDrawable, cursorDrawable
						});
					}
				}
			} catch (Exception e) {
				// Any reflection failure is caught and reported, so the field still works but the
				// cursor may keep its default color.
				z4.f_2.a().b("Failed to set cursor drawable");
				z4.f_2.a().c(e);
			}
		}
	}

	/**
	 * Returns null when units is empty. For priorities 3, 1 and 2, the state with priority 1
	 * supplies the color.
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
			i = e0.a_2.b(context, R.color.brown);
		} else {
			List<AlarmState> states = new ArrayList<>(x9.i_2.N0(units, 10));
			for (UnitWithMainValueAndState unitWithMainValueAndState : units) {
				states.add(unitWithMainValueAndState.unitState);
			}
			AlarmState alarmState = null;
			Iterator<AlarmState> iterator = states.iterator();
			if (iterator.hasNext()) {
				alarmState = iterator.next();
				while (iterator.hasNext()) {
					AlarmState next = iterator.next();
					// The strict comparison keeps the first of several states with equal priority.
					if (alarmState.priority > next.priority) {
						alarmState = next;
					}
				}
			}
			i = alarmState != null ? e0.a_2.b(context, alarmState.colorRes) : null;
		}

		return i;
	}

	public static final EditText getSearchField(ja.b_2<Object, EditText> arg) {
		return (EditText) arg.a(handlers[0]);
	}

	/**
	 * Throws NullPointerException if the font can't be loaded, never returns null.
	 */
	public static final Typeface loadRobotoBold(View view) {
		return Objects.requireNonNull(
				g0.f_2.a(view.getContext(), R.font.roboto_bold)
		);
	}

	public static final Typeface loadRobotoMedium(View view) {
		return Objects.requireNonNull(
				g0.f_2.a(view.getContext(), R.font.roboto_medium)
		);
	}

	public static final Typeface loadRobotoRegular(View view) {
		return Objects.requireNonNull(
				g0.f_2.a(view.getContext(), R.font.roboto_regular)
		);
	}
}
