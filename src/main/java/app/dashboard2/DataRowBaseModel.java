/*
 * An abstract Epoxy view model for one key/value row of a unit detail screen. createHolder builds
 * a DataRowHolder from the parent's context. bindHolder fills that holder's views: the key text, a
 * value chosen by the kind of ParamKey, and a setpoint icon. The icon is shown when the row is
 * editable, enabled only for permitted resolved deluxe values, and wired so a click calls this
 * model's onClick through RowClickListener.
 */
package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.epoxy.EpoxyViewModel;
import app.model.FormattedValue;
import app.template.ParamKey;
import app.template.UnitDetailContent;
import app.ui.base.LazyContextView;
import kotlin.Unit;
import app.util.UiHelpers;

import kotlin.jvm.functions.Function0;

import cz.jalvanix.websupervisor.model.api.model.Value;

import kotlin.NoWhenBranchMatchedException;

public abstract class DataRowBaseModel extends EpoxyViewModel {

	public UnitDetailContent.EditDataRow dataRow;
	public boolean hasEditPermission;
	public Function0<Unit> onClick;

	public DataRowBaseModel(UnitDetailContent.EditDataRow dataRow_, boolean hasEditPermission_, Function0<Unit> onClick) {
		super(0);
		UiHelpers.requireNonNullParam(dataRow_, "dataRow");
		dataRow = dataRow_;
		hasEditPermission = hasEditPermission_;
		this.onClick = onClick;
	}

	@Override
	public final void bindHolder(LazyContextView holder) {
		// The cast holds because createHolder below is the only place this model creates holders.
		DataRowHolder dataRowHolder = (DataRowHolder) holder;
		TextView  textView = dataRowHolder.txtKey;
		if (textView == null) {
			// A null view means the holder's createView has not run yet, and it is reported by
			// name through throwNotInitialized.
			UiHelpers.throwNotInitialized("txtKey");
		}

		textView.setText(this.dataRow.key.getKey());
		textView = dataRowHolder.txtValue;
		if (textView == null) {
			UiHelpers.throwNotInitialized("txtValue");
		}

		String valueStr;
		ParamKey paramKey = this.dataRow.key;
		// The key kind chooses the value text. TemplateKey gives its own value and HardcodedKey
		// gives null, which TextView shows as empty. UnknownKey and StringKey give "Unknown", and
		// any other subtype throws NoWhenBranchMatchedException.
		if (paramKey instanceof ParamKey.TemplateKey)
			valueStr = ((ParamKey.TemplateKey)paramKey).getValue();
		else if (paramKey instanceof ParamKey.HardcodedKey)
			valueStr = null;
		else {
			if (!(paramKey instanceof ParamKey.UnknownKey) && !(paramKey instanceof ParamKey.StringKey))
				throw new NoWhenBranchMatchedException();
			valueStr = "Unknown";
		}
		textView.setText(valueStr);

		View imgSetpoint = dataRowHolder.getImgSetpoint();
		// 8 and 0 are View.GONE and View.VISIBLE, so rows that are not editable take no space for
		// the icon at all.
		int state = 8;
		if (this.dataRow.editable)
			state = 0;
		imgSetpoint.setVisibility(state);

		imgSetpoint = dataRowHolder.getImgSetpoint();
		// The enabled state is independent of visibility. For example, with permission and a
		// ResolvedTemplate whose filled value reports isDeluxe() true, the result is true; a null
		// anywhere in that chain leaves it false.
		boolean enabled = false;
		if (hasEditPermission) {
			ParamKey.TemplateKey.ResolvedTemplate resolvedKey = null;
			ParamKey currentKey = this.dataRow.key;
			if (currentKey instanceof ParamKey.TemplateKey.ResolvedTemplate) {
				resolvedKey = (ParamKey.TemplateKey.ResolvedTemplate) currentKey;
			}
			FormattedValue formattedValue;
			Value value;
			// editing is offered only for resolved template values that are deluxe
			if (resolvedKey != null && (formattedValue = resolvedKey.filledValue) != null
					&& (value = formattedValue.value) != null && value.isDeluxe()) {
				enabled = true;
			}
		}

		imgSetpoint.setEnabled(enabled);
		// The listener is set again on every bind, replacing the previous one, so a reused view
		// calls the onClick of the model bound most recently.
		UiHelpers.setOnSafeClickListener(dataRowHolder.getImgSetpoint(), new RowClickListener(this));
	}

	@Override
	public final LazyContextView createHolder(ViewGroup parent) {
		UiHelpers.requireNonNullParam(parent, "parent");
		Context context = parent.getContext();
		return new DataRowHolder(context);
	}
}
