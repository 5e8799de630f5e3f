/*
 * Shows the legal notices screen as a fragment on top of BaseFragment's lifecycle. createLayout
 * builds a LegalNoticeScreen in the given container, the title comes from the about_licenses
 * string resource, and hasToolbar returns the toolbarEnabled flag. configureToolbar adds an up
 * button after the base setup.
 */
package cz.jalvanix.websupervisor.screens.about.legalnotices;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import app.legal.LegalNoticeScreen;

import app.ui.base.LazyContextView;

import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor4.R;

public final class LegalNoticesFragment extends BaseFragment<LegalNoticeScreen>
{
    public boolean toolbarEnabled = true;

    @Override
    public final LazyContextView createLayout(ViewGroup container)
    {
        UiHelpers.checkNotNull(container);
        return new LegalNoticeScreen(container);
    }

    @Override
    public final String getTitle()
    {
        String string = getString(R.string.about_licenses);
        UiHelpers.requireNotNullMessage(string, "getString(R.string.about_licenses)");
        return string;
    }

    @Override
    public final boolean hasToolbar()
    {
        return this.toolbarEnabled;
    }

    @Override
    public final void configureToolbar(ActionBar actionBar, Toolbar toolbar)
    {
        super.configureToolbar(actionBar, toolbar);
        // The action bar can be null when the activity provides none, so the up button is enabled
        // only when one exists.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
