/*
 * Shows one unit's detail list in an Epoxy recycler, driven by the state flow of a Koin view model
 * built from the unit guid and optional screen id stored under "nav_args". Each state emission
 * updates loading, refresh, empty text, list data, collapse and expand menu visibility, title and
 * an error snackbar. The collapse and expand menu items write a new ExpansionState back into that
 * same state flow, so the collector redraws the list. Control commands reach onCommand and are
 * forwarded to the view model. When openAlarms is set, the alarm list is opened and the flag is
 * cleared in the stored arguments.
 */
package cz.jalvanix.websupervisor.screens.unitdetail

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.snackbar.Snackbar

import app.control.ControlCommand
import app.control.CommandListener
import app.dashboard2.ControllerData
import app.expansion.ExpansionState
import app.helpers.showError
import app.template.UnitDetailContent
import app.ui.list.AppBarListLayout

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment
import cz.jalvanix.websupervisor.screens.control.ConfirmDialog
import cz.jalvanix.websupervisor.screens.unitdetail.epoxy.UnitDetailController
import cz.jalvanix.websupervisor4.R

import kotlinx.parcelize.Parcelize

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.model.Resource

class UnitDetailFragment: BaseFragment<AppBarListLayout>(), CommandListener {

  companion object {

    /**
     * Packs every value into one Parcelable NavArgs under "nav_args", which navArgs reads back. A
     * null screenId selects the unit-detail empty text instead of the values empty text.
     * JvmOverloads generates Java overloads for the defaulted parameters.
     */
    @JvmStatic @JvmOverloads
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
   * Lazy because requireContext needs an attached fragment. It is first built in onViewCreated and
   * then kept for the fragment's lifetime, across view recreations.
   */
  private val controllerLazy by lazy { UnitDetailController(
      requireContext(),
      getThemeManager(),
      OpenUnitDetailHandler(this),
      GuidHandler(this),
      OpenUnitMapHandler(this),
      OpenControlHandler(this),
      RemoveGuidHandler(this),
      OpenSetpointsHandler(this),
      StateChangeHandler(this),
      StartHandler(this),
      StopHandler(this),
      ItemSelectedHandler(this),
      ItemTapHandler(this)
  )}
  /**
   * hasToolbar returns this flag, which starts true.
   */
  private var firstLoad = true
  /**
   * Resolved on first access with the guid and screenId from arguments, so the arguments must
   * already be set, as newInstance does.
   */
  val viewModel: UnitDetailViewModel by viewModel { parametersOf(navArgs.unitGuid, navArgs.screenId) }

  @Parcelize
  data class NavArgs(
      @JvmField val unitGuid: String,
      @JvmField val unitName: String,
      val screenId: String?,
      val openAlarms: Boolean
  ): Parcelable

  /**
   * Each listed command type maps to exactly one view model call.
   */
  override fun onCommand(command: ControlCommand) {
    when (command) {
      is ControlCommand.SetStateRequest -> viewModel.changeState(command.controlState)
      is ControlCommand.BreakerRequest -> viewModel.sendCommand(command.command)
      is ControlCommand.Start -> viewModel.start()
      is ControlCommand.Stop -> viewModel.stop()
      is ControlCommand.ControlButtonClickRequest -> viewModel.sendUnitCommand(command.guid, command.command)
    }
  }

  /**
   * bundleOf throws IllegalArgumentException unless the command is a type a Bundle can hold. The
   * class name serves as the fragment tag.
   */
  fun showConfirmDialog(action: ControlCommand) {
    val dialog = ConfirmDialog()
    dialog.arguments = bundleOf("confirm_action" to action)
    dialog.show(childFragmentManager, ConfirmDialog::class.java.name)
  }

  override fun createLayout(container: ViewGroup?) = AppBarListLayout(
      context = requireContext(),
      onRefresh = { viewModel.refresh(false, true) },
      emptyTextRes = R.string.unit_detail_empty,
      useEpoxy = true)

  override fun configureToolbar(actionBar: androidx.appcompat.app.ActionBar?, toolbar: Toolbar) {
    super.configureToolbar(actionBar, toolbar)
    actionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering the view model lets it receive this fragment's lifecycle events.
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
            val textToggleList = (viewModel.state.value.itemsState as? Resource.Loaded)?.data
                ?.filter { it.content is UnitDetailContent.TableRow }
                ?.map { it.id } ?: emptyList()
            // For example, loaded items whose TableRow ids are a and b give ExpansionState([a,
            // b]). When the items are not Loaded, an empty list is passed.
            state.value = current.copy(tablesCollapsionStateHolder = ExpansionState(textToggleList))
        }
        R.id.menu_expand_all -> {
            val state = viewModel.state
            // Marks no ids, the opposite of collapse-all.
            state.value = state.value.copy(tablesCollapsionStateHolder = ExpansionState())
        }
        else -> return super.onOptionsItemSelected(item)
    }
    // Returning true consumes the handled items, and other ids fall through to super.
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast only succeeds because createLayout passes useEpoxy = true.
    val recyclerView = layout.listLayout.recyclerView as EpoxyRecyclerView
    recyclerView.setController(controllerLazy)
    // Collection pauses while the fragment is paused and resumes with the latest state when it
    // resumes: only then is the screen it replaced gone, so setTitle finds this screen's title.
    viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
        viewModel.state.collect {
            // This is set on every emission before the when. In the Failed branch it is overridden
            // by the error text.
            val emptyText = if (navArgs.screenId == null) R.string.unit_detail_empty else R.string.unit_values_empty
            layout.listLayout.setEmptyText(emptyText)
            val primaryColor = it.alarmBackgroundRes
            // Turns the alarm background resource into a color int, and a null resource stays
            // null.
            val accentColor = primaryColor?.let { ContextCompat.getColor(requireContext(), it) }
            layout.listLayout.setLoading(it.itemsState is Resource.Pending)
            layout.listLayout.swipeRefreshLayout.isRefreshing = it.reloading
            when(val flow = it.itemsState) {
                is Resource.Loaded -> {
                    // setData hands the expansion state, items, permissions and accent color to
                    // the controller to rebuild its models.
                    val dataSource = ControllerData(it.tablesCollapsionStateHolder, flow.data, it.permissions, accentColor, it.hasSetpointsPermission)
                    controllerLazy.setData(dataSource)
                    layout.listLayout.setEmptyVisible(flow.data.isEmpty())
                    // The collapse and expand items appear only if at least one TableRow exists.
                    // All lookups are null-safe when the toolbar or menu is absent.
                    val simpleExpandableZones = flow.data.any { it.content is UnitDetailContent.TableRow }
                    findToolbar()?.menu?.findItem(R.id.menu_collapse_all)?.isVisible = simpleExpandableZones
                    findToolbar()?.menu?.findItem(R.id.menu_expand_all)?.isVisible = simpleExpandableZones
                }
                is Resource.Failed -> {
                    layout.listLayout.setEmptyText(R.string.unit_detail_error_loading_template)
                    layout.listLayout.setEmptyVisible(true)
                    showError(flow.error)
                }
                else -> {}
            }
            it.title?.let(::setTitle)
            // Once the snackbar is shown, showError(null) is passed back to the view model.
            it.setValueError?.let {
                Snackbar.make(requireView(), R.string.general_general_error, Snackbar.LENGTH_LONG).show()
                viewModel.showError(null) }
        }
    }
    // Open the alarm list only once, then clear the flag in the stored arguments
    if (navArgs.openAlarms) {
      openAlarmList(navArgs.unitName)
      // The stored arguments are replaced, so a recreated view reads openAlarms = false and does
      // not open the list again.
      arguments?.putParcelable("nav_args", navArgs.copy(openAlarms = false))
    }
  }

  /**
   * Nothing happens when getFragmentActivity returns null. The guid and name come from this
   * fragment's navArgs, plus the given name.
   */
  fun openAlarmList(unitName: String) {
    getFragmentActivity()?.apply {
      val fragment = AlarmListFragment()
      fragment.arguments = bundleOf(
        "nav_args" to AlarmListFragment.NavArgs(
          navArgs.unitGuid,
          navArgs.unitName,
          unitName))
      showFragment(fragment)
    }
  }

  override fun hasToolbar(): Boolean = firstLoad
  /**
   * The title comes from the state's title in the collector instead.
   */
  override fun shouldSetTitle(): Boolean = false
  /**
   * Reads the arguments on every access, so it sees the cleared openAlarms flag. It throws if the
   * arguments or the "nav_args" entry are missing.
   */
  val navArgs: NavArgs get() = requireArguments().getParcelable<NavArgs>("nav_args")!!

}
