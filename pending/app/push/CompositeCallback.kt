package app.push

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.fragment.app.Fragment
import app.callbacks.CompositeListener
import app.map.MapItem
import app.notifications.PushTokenSource
import b6.m0_2
import cz.jalvanix.websupervisor.screens.map.MapFragment
import cz.jalvanix.websupervisor.screens.map.UnitMarker
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import e2.k_2
import e2.m_2
import f2.o_2
import g0.g_2
import m3.i_2
import m3.j_2
import o0.b0_2
import app.push.f_2
import util.DimenUtils
import v8.x_2
import v8.z_2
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
) : r0.e, o.a_2, g2.b_2.a_2, o_2.c_2, o_2.a_2, v5.a_2.a_3, m3.a_2, m3.d_2, z_2, m3.e,
    m1.e.h_2, pc.e.a_2 {

    /**
     * Takes the token from messaging.b when it is set; otherwise g_2 runs on messaging's executor
     * and completes source.
     */
    override fun a(emitter: x_2) {
        val messaging = (target as PushTokenSource).firebaseMessaging
        val iid = messaging.b
        val task = if (iid != null) {
            iid.b()
        } else {
            val source = j_2<Any?>()
            messaging.h.execute(g_2(messaging, source, 4))
            source.a
        }
        task.e(CompositeListener(emitter, 11)).c(CompositeCallback(emitter, 13))
    }

    /**
     * Each row must hold an int id in column 0 and a name in column 1; every row is stored with
     * MESSAGE_TOO_OLD.
     */
    override fun apply(o1: Any?): Any? {
        val store = target as o_2
        val cursor = o1 as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            store.a(id, b2.c_2.a_2.MESSAGE_TOO_OLD, name)
        }
        return null
    }

    override fun b(provider: v5.b_2) {
        val crashlytics = target as a5.c_2
        // The result is ignored.
        Log.isLoggable("FirebaseCrashlytics", 3)
        crashlytics.b.set(provider.get() as a5.a_2)
    }

    override fun c(task: i_2<*>) {
        when (type) {
            // Any type except 10 cancels the future without interrupting a running task.
            10 -> (target as m0_2.a_2).a()
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun d(marker: pc.e, mapView: oc.e) {
        val mapFragment = target as MapFragment
        val item = (marker as UnitMarker).item
        // A single unit opens its detail screen, and only when an activity is attached; any other
        // item must be a group, shown as a list dialog.
        if (item is MapItem.UnitWithMainValueAndState) {
            val activity = mapFragment.hostActivity()
            if (activity != null) {
                val guid = item.unit.info.description.guid
                val name = item.unit.info.description.name
                val fragment: Fragment = UnitDetailFragment()
                val args = UnitDetailFragment.Args(guid, name, null, false)
                fragment.arguments = DimenUtils.bundleOf(Pair("nav_args", args))
                activity.showFragment(fragment)
            }
        } else {
            val group = item as MapItem.GroupUnits
            val unitItems = group.units.map { MapItem.UnitWithMainValueAndState(it, false) }
            mapFragment.showUnitsDialog(unitItems, group.group)
        }
    }

    override fun e() {
        (target as () -> Unit).invoke()
    }

    override fun execute(): Any? {
        when (type) {
            2 -> return (target as f2.d_2).e()
            3 -> {
                (target as k_2).i.l()
                return null
            }
            else -> {
                val uploader = target as m_2
                for (context in uploader.b.y()) {
                    uploader.c.b(context, 1)
                }
                return null
            }
        }
    }

    override fun f(task: i_2<*>): Any? {
        when (type) {
            // Type 8 passes the task's outcome to source: its result on success, otherwise its
            // exception, which must be non-null.
            8 -> {
                val source = target as j_2<Any?>
                if (task.n()) {
                    source.d(task.j())
                } else {
                    val exception = task.i()
                    Objects.requireNonNull(exception)
                    source.c(exception)
                }
                return null
            }
            else -> {
                // The token is taken from registration_id, then from unregistered. Without either,
                // RST becomes INSTANCE_ID_RESET, another error is thrown as its own message, and
                // no error or a null bundle gives SERVICE_NOT_AVAILABLE.
                val bundle = task.k(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // These two results are discarded and do not change which exception is
                        // thrown.
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    override fun g(exception: Exception) {
        val emitter = target as x_2
        (emitter as k9.a_2.a_3).a(exception)
    }

    override fun h(info: f_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View

        // flag 1: the input method grants read permission on the content URI
        val extras = if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // If info.a.d() throws, the content is refused by returning false.
            try {
                info.a.d()
            } catch (ignored: Exception) {
                return false
            }
            val inputContentInfo = info.a.b() as InputContentInfo

            // Extras go into a copy, so the caller's opts bundle is never modified.
            if (null == opts) {
                Bundle()
            } else {
                Bundle(opts)
            }.also {
                it.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        } else {
            opts
        }

        val clip = ClipData(info.a.a(), ClipData.Item(info.a.c()))

        // source 2: content comes from the input method
        val builder: o0.c_2.b_2 = if (Build.VERSION.SDK_INT >= 31) {
            o0.c_2.a_2(clip, 2)
        } else {
            o0.c_2.c_3(clip, 2)
        }

        builder.c(info.a.e())
        builder.b(extras)

        // Returns true only when q returns null.
        return b0_2.q(view, builder.a()) == null
    }
}
