package cz.jalvanix.websupervisor.screens.unitdetail

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.snackbar.Snackbar

import control.ConfirmAction
import control.ConfirmActionListener

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment
import cz.jalvanix.websupervisor.screens.control.ConfirmDialog
import cz.jalvanix.websupervisor.screens.unitdetail.epoxy.UnitDetailController
import cz.jalvanix.websupervisor4.R

import items.ItemClick

import kotlinx.parcelize.Parcelize

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.model.Resource

import screenlayout.ListScreenLayout

import unitdata.UnitDetailData

class UnitDetailFragment: BaseFragment<ListScreenLayout>(), ConfirmActionListener {

  companion object {

    fun newInstance(
        guid: String,
        name: String,
        screenId: String? = null,
        openAlarms: Boolean = false
    ): UnitDetailFragment =
        UnitDetailFragment().apply {
          arguments = bundleOf("nav_args" to NavArgs(guid, name, screenId, openAlarms))
        }

  }

  /**
   * Lazy because requireContext() only works once the fragment is attached; the first access is in
   * onViewCreated. Every action callback goes through a confirm dialog before reaching the view
   * model.
   */
  private val controllerLazy by lazy { UnitDetailController(
      requireContext(),
      themeManager,
      { state -> showConfirmDialog(ConfirmAction.ChangeState(state)) },
      { showConfirmDialog(ConfirmAction.FaultReset) },
      { showConfirmDialog(ConfirmAction.HornReset) },
      { command -> showConfirmDialog(ConfirmAction.Command(command)) },
      { showConfirmDialog(ConfirmAction.Start) },
      { showConfirmDialog(ConfirmAction.Stop) },
      { guid, command -> showConfirmDialog(ConfirmAction.UnitCommand(guid, command)) },
      { template -> openAlarmList(template) },
      { screenId, name -> getFragmentActivity()?.showFragment(newInstance(navArgs.guid, name, screenId)) },
      { guid -> viewModel.toggleGroup(guid) },
      { viewModel.refresh() }
  )}
  private var firstLoad = true
  /**
   * Resolving the view model reads navArgs, so the fragment must be built through newInstance or
   * it throws on first access.
   */
  val viewModel: UnitDetailViewModel by viewModel { parametersOf(navArgs.guid, navArgs.screenId) }

  @Parcelize
  data class NavArgs(
      val guid: String,
      val unitName: String,
      val screenId: String?,
      val openAlarms: Boolean
  ): Parcelable

  /**
   * Runs only after the user confirms in the dialog from showConfirmDialog, with the same action
   * that was passed there.
   */
  override fun onCommand(command: ConfirmAction) {
    when (command) {
      is ConfirmAction.ChangeState -> viewModel.changeState(command.state)
      is ConfirmAction.FaultReset -> viewModel.faultReset()
      is ConfirmAction.HornReset -> viewModel.hornReset()
      is ConfirmAction.Command -> viewModel.sendCommand(command.command)
      is ConfirmAction.Start -> viewModel.start()
      is ConfirmAction.Stop -> viewModel.stop()
      is ConfirmAction.UnitCommand -> viewModel.sendUnitCommand(command.guid, command.command)
    }
  }

  private fun showConfirmDialog(action: ConfirmAction) {
    val dialog = ConfirmDialog()
    dialog.arguments = bundleOf("confirm_action" to action)
    dialog.show(childFragmentManager, ConfirmDialog::class.java.name)
  }

  override fun createLayout(container: ViewGroup?) = ListScreenLayout(
      context = requireContext(),
      onHomeClicked = { requireActivity().onBackPressed() },
      titleSubstitute = R.string.unit_detail_empty,
      closingHome = true)

  override fun configureToolbar(actionBar: f.a_2?, toolbar: Toolbar) {
    super.configureToolbar(actionBar, toolbar)
    actionBar?.m(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is the first access, so the view model is created here with the guid and screenId from
    // the arguments.
    lifecycle.addObserver(viewModel)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.unit_detail, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when(item.itemId) {
        R.id.menu_collapse_all -> {
            val state = viewModel.state
            val current = state.value
            // Collapse every expandable item by marking all of their guids
            val textToggleList = (viewModel.state.value.dataSource as? Resource.Success)?.data
                ?.filter { it.click is ItemClick.Expandable }
                ?.map { it.guid } ?: emptyList()
            state.value = current.copy(items = f.q(textToggleList))
        }
        R.id.menu_expand_all -> {
            val state = viewModel.state
            state.value = state.value.copy(items = f.q())
        }
        else -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val recyclerView = layout.content.recyclerView as EpoxyRecyclerView
    recyclerView.setController(controllerLazy)
    // Collection pauses while the fragment is stopped and resumes with the latest state when it
    // starts again.
    lifecycle.coroutineScope.launchWhenStarted {
        viewModel.state.collect {
            // With no screenId this is the unit's top-level detail; otherwise it lists a screen's
            // values, which needs a different empty text.
            val emptyText = if (navArgs.screenId == null) R.string.unit_detail_empty else R.string.unit_values_empty
            layout.content.setEmptyText(emptyText)
            val primaryColor = it.primaryColor?.toInt()
            val accentColor = primaryColor?.let { colorFor(it) }
            layout.content.showLoading(it.dataSource is Resource.Loading)
            layout.content.refreshLayout.isRefreshing = it.refreshing
            // Loading has no branch here; it only drives the spinner above.
            when(val flow = it.dataSource) {
                is Resource.Success -> {
                    val dataSource = UnitDetailData(it.items, flow.data, it.selection, accentColor, it.seenAlarmsPeriod)
                    controllerLazy.setData(dataSource)
                    layout.content.showEmpty(flow.data.isEmpty())
                    val simpleExpandableZones = flow.data.any { it.click is ItemClick.Expandable }
                    // Collapse and expand are offered only while at least one item can be
                    // expanded.
                    toolbar?.menu?.findItem(R.id.menu_collapse_all)?.isVisible = simpleExpandableZones
                    toolbar?.menu?.findItem(R.id.menu_expand_all)?.isVisible = simpleExpandableZones
                }
                is Resource.Error -> {
                    // Replaces the empty text set earlier in this same emission.
                    layout.content.setEmptyText(R.string.unit_detail_error_loading_template)
                    layout.content.showEmpty(true)
                    showError(flow.error)
                }
            }
            it.title?.let(::setTitle)
            it.error?.let {
                Snackbar.make(requireView(), R.string.general_general_error, Snackbar.LENGTH_LONG).show()
                // Clearing the error stops the snackbar from showing again on every later state
                // emission.
                viewModel.showError(null) }
        }
    }
    // Open the alarm list only once, then clear the flag in the stored arguments
    if (navArgs.openAlarms) {
      openAlarmList(navArgs.unitName)
      // onViewCreated runs again whenever the view is recreated, and the stored arguments outlive
      // the view, so without this the alarm list would reopen each time.
      arguments?.putParcelable("nav_args", navArgs.copy(openAlarms = false))
    }
  }

  /**
   * The parameter is passed as the alarm list's template; the unit name always comes from navArgs.
   */
  fun openAlarmList(unitName: String) {
    getFragmentActivity()?.apply {
      val fragment = AlarmListFragment()
      fragment.arguments = bundleOf(
        "nav_args" to AlarmListFragment.NavArgs(
          guid = navArgs.guid,
          unitName = navArgs.unitName,
          template = unitName))
      showFragment(fragment)
    }
  }

  override val hasToolbar: Boolean get() = firstLoad
  override val shouldSetTitle: Boolean get() = false
  /**
   * Throws if the arguments or the "nav_args" entry are missing.
   */
  val navArgs: NavArgs get() = requireArguments().getParcelable<NavArgs>("nav_args")!!

}
