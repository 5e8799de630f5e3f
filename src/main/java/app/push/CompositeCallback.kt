/*
 * Each method casts target to the one type its own callback needs, so an instance works only for
 * the callback that matches the target it was built with; any other pairing ends in
 * ClassCastException. For example, subscribe asks for the messaging token and hands failures to a
 * second instance that wraps the emitter, whose onFailure passes the error on. Only then reads
 * type.
 */
package app.push

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.fragment.app.Fragment
import app.login.DispatchingHandler
import app.groups.ui.ListItem
import app.messaging.FirebaseMessagingWrapper
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity
import cz.jalvanix.websupervisor.screens.map.MapFragment
import cz.jalvanix.websupervisor.screens.map.UnitMarker
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ScheduledFuture

/**
 * Single implementation of several callback interfaces; [type] picks the behaviour
 * where one interface method serves more than one purpose.
 */
class CompositeCallback(
    @JvmField val target: Any,
    @JvmField val type: Int
) : InputConnectionCompat.OnCommitContentListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?>, com.google.android.gms.tasks.OnCompleteListener<Any?>, SingleOnSubscribe<String>, com.google.android.gms.tasks.OnFailureListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, org.osmdroid.views.overlay.Marker.OnMarkerClickListener {

    /**
     * Emits the messaging token, or the error of fetching it.
     */
    override fun subscribe(emitter: SingleEmitter<String>) {
        val messaging = (target as FirebaseMessagingWrapper).firebaseMessaging
        val task = messaging.token
        // The failure callback wraps the emitter, so onFailure below reports the error to it;
        // onFailure never reads the 13.
        task.addOnSuccessListener(DispatchingHandler(emitter, 11)).addOnFailureListener(CompositeCallback(emitter, 13))
    }

    /**
     * Each row must hold an int id in column 0 and a name in column 1; every row is stored with
     * MESSAGE_TOO_OLD. (SQLiteEventStore.Function, whose method this is, is not public.)
     */
    fun apply(o1: Any?): Any? {
        val store = target as SQLiteEventStore
        val cursor = o1 as Cursor
        // Reads from the cursor's current position to its end; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            store.recordLogEventDropped(id.toLong(), com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MESSAGE_TOO_OLD, name)
        }
        return null
    }

    /**
     * The task's outcome is ignored: the future is cancelled whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        // Cancels the future without interrupting a running task.
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onMarkerClick(marker: org.osmdroid.views.overlay.Marker, mapView: org.osmdroid.views.MapView): Boolean {
        val mapFragment = target as MapFragment
        // The marker must be a UnitMarker whose item is a UnitItem or a GroupItem; any other item
        // fails the GroupItem cast.
        val item = (marker as UnitMarker).item
        if (item is ListItem.UnitItem) {
            // With no activity attached, nothing is shown, but the click still counts as handled.
            val activity = mapFragment.activity as FragmentActivity?
            if (activity != null) {
                val guid = item.unit.unit.description.guid
                val name = item.unit.unit.description.name
                val fragment: Fragment = UnitDetailFragment()
                val args = UnitDetailFragment.NavArgs(guid, name, null, false)
                fragment.arguments = bundleOf(Pair("nav_args", args))
                activity.showFragment(fragment)
            }
        } else {
            val group = item as ListItem.GroupItem
            // Each unit of the group is wrapped again as a UnitItem with false before the dialog
            // lists them.
            val unitItems = group.units.map { ListItem.UnitItem(it, false) }
            mapFragment.showUnitsDialog(unitItems, group.group)
        }
        // Returns true on every path, so the map treats the click as handled.
        return true
    }

    /**
     * The target must be a function with no parameters returning Unit.
     */
    override fun onRefresh() {
        (target as () -> Unit).invoke()
    }

    override fun execute(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore).loadClientMetrics()
    }

    /**
     * Type 8 copies the task's outcome into the TaskCompletionSource and returns null; every other
     * type turns a Bundle result into a token string.
     */
    override fun then(task: Task<Any?>): Any? {
        when (type) {
            8 -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful()) {
                    source.setResult(task.getResult())
                } else {
                    val exception = task.getException()
                    // A failed task with no exception throws NullPointerException here rather than
                    // completing the source.
                    Objects.requireNonNull(exception)
                    source.setException(exception!!)
                }
                return null
            }
            else -> {
                // If the task failed with an IOException, getResult throws it directly; a null
                // Bundle becomes SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // "registration_id" wins over "unregistered"; e.g. a Bundle holding only
                // "unregistered" = "x" returns "x".
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        // The "error" value "RST" maps to INSTANCE_ID_RESET, any other error text
                        // is thrown as is, and a Bundle with none of the three keys gives
                        // SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    /**
     * Only the failure path set up in subscribe builds this with an emitter as target.
     */
    override fun onFailure(exception: Exception) {
        val emitter = target as SingleEmitter<*>
        emitter.onError(exception)
    }

    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // The target must be the View that receives the committed content.
        val view = target as View

        // flag 1: the input method grants read permission on the content URI
        val extras = if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // If requestPermission() throws, the content is refused by returning false.
            try {
                info.requestPermission()
            } catch (ignored: Exception) {
                return false
            }
            // Reached only on API 25 or higher, where the wrapped object is a platform
            // InputContentInfo.
            val inputContentInfo = info.unwrap() as InputContentInfo

            // opts is copied so the caller's Bundle is not changed; without opts a new Bundle is
            // used.
            if (null == opts) {
                Bundle()
            } else {
                Bundle(opts)
            }.also {
                it.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        } else {
            // Below API 25 or without flag 1, opts goes on unchanged and may be null.
            opts
        }

        // The clip holds a single item, the content URI, under the input's own description.
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))

        // source 2: content comes from the input method
        val builder = androidx.core.view.ContentInfoCompat.Builder(clip, 2)

        builder.setLinkUri(info.linkUri)
        builder.setExtras(extras)

        // Returns true only when performReceiveContent returns null.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }
}
