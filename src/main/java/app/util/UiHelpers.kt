/*
 * Collects stateless helpers in the companion of one class: builders that add custom views to Anko
 * view managers, drawable and color-state factories, RxJava 2 subscribe and queue-drain routines,
 * null and argument checks, small numeric and list utilities, preference writers and API response
 * unwrapping. Most helpers stand alone. drainQueue leaves every decision to stop to
 * checkTerminated, and most of the null checks pass their exception through trimStackTrace so
 * traces begin at the caller. createStateBackground builds every layer through setRadii, and the
 * top-level functions at the end forward to unwrapResponse, flatMapHttpErrors and formatJsonDate.
 * The only mutable shared state is the nullable instance field of the companion.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.ViewParent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.WithHint
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.IllegalEpoxyUsage

import cz.jalvanix.websupervisor.model.api.response.ApiResponse
import cz.jalvanix.websupervisor.model.api.response.ApiResponseKt
import cz.jalvanix.websupervisor4.R

import app.control.Breaker
import app.control.BreakerView
import io.reactivex.internal.functions.Functions
import app.click.DebouncedClickListener
import androidx.core.content.ContextCompat
import app.ui.base.LazyContextView
import org.jetbrains.anko.dip
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import app.model.FormattedValue
import app.model.AlarmState
import io.reactivex.exceptions.ProtocolViolationException
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import filters.StateFilters
import app.api.ResponseMapper2
import flags.FlagHolder
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.exceptions.Exceptions
import androidx.core.graphics.ColorUtils
import ui.itemclick.ItemClickSupport
import org.jetbrains.anko.internals.AnkoInternals
import io.reactivex.internal.operators.maybe.MaybeToObservable
import measurement.ValueSupplier
import io.reactivex.internal.util.NotificationLite
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.observers.QueueDrainObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.internal.fuseable.SimpleQueue
import io.reactivex.internal.fuseable.SimplePlainQueue
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.disposables.EmptyDisposable
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.RoundedCornerTreatment
import io.reactivex.internal.operators.single.SingleToObservable
import org.threeten.bp.Duration
import tree.KeyedNode
import tree.Node
import app.home.UnitWithValues
import androidx.core.view.ViewCompat
import app.settings.SettingsToggleRow
import app.settings.SettingsItemView

import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue

/**
 * Implements ValueSupplier by reading the current flag from FlagHolder.shared on every call, and
 * BiFunction by pairing its two arguments, so one instance can be passed wherever either interface
 * is expected. Both constructors build the same stateless object; the argument of the secondary
 * one is discarded.
 */
open class UiHelpers() : ValueSupplier<Any?>, BiFunction<Any, Any, Any>
{
    constructor(ignored: Any?) : this()

    override fun supply(): Any?
    {
        // No value is cached here; the flag is read anew from FlagHolder.shared each time supply
        // is called.
        return FlagHolder.shared.current().readFlag()
    }

    override fun apply(t: Any, u: Any): Any
    {
        // The arguments keep their order: apply(1, "a") returns the Pair (1, "a").
        return Pair(t, u)
    }

    open fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float)
    {
        throw NullPointerException()
    }

    fun b(sectionName: String?)
    {
    }

    fun stop()
    {
    }


    companion object
    {
        // Nullable and writable by any caller, unlike DEFAULT and fallback, which are created once
        // when the companion initializes and cannot be reassigned.
        @JvmField
        var instance: UiHelpers? = null

        @JvmField
        val DEFAULT = UiHelpers()

        @JvmField
        val reservedEventNames = arrayOf("firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id")

        @JvmField
        val reservedParamPrefixes = arrayOf("_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid")

        @JvmField
        val fallback = UiHelpers()

        // Subscribes on the calling thread and delivers queued events until the stream ends or is disposed.
        @JvmStatic
        fun blockingSubscribe(source: ObservableSource<Any?>, observer: Observer<Any?>)
        {
            // The queue is unbounded, so the upstream never waits on this loop; items and the
            // terminal notification pile up until the loop below takes them.
            val queue = LinkedBlockingQueue<Any>()
            val blockingObserver = BlockingObserver<Any?>(queue)
            // The observer gets the BlockingObserver as its disposable before the source is
            // subscribed, so disposing it from onSubscribe or later cancels the upstream and makes
            // the loop stop.
            observer.onSubscribe(blockingObserver)
            source.subscribe(blockingObserver)
            while (!blockingObserver.isDisposed)
            {
                // A non-blocking poll is tried first; only when the queue is empty does take park
                // the calling thread until the next item arrives.
                var item: Any? = queue.poll()
                if (item == null)
                {
                    try
                    {
                        item = queue.take()
                    } catch (e: InterruptedException)
                    {
                        // An interrupt while waiting cancels the upstream before the error is
                        // reported, so no item follows the onError call.
                        blockingObserver.dispose()
                        observer.onError(e)
                        return
                    }
                }

                // The loop ends on disposal, on the terminal marker, or when
                // NotificationLite.acceptFull returns true.
                if (blockingObserver.isDisposed || item === BlockingObserver.TERMINATED || NotificationLite.acceptFull(item, observer))
                {
                    break
                }
            }
        }

        // Picks the collection used for membership checks. Sets are returned as they are, and so
        // is any collection when source is a collection of fewer than two elements. When
        // false is set, an ArrayList of more than two
        // elements is copied into a HashSet.
        @JvmStatic
        fun toCollectionFor(iterable: Iterable<Any?>, source: Iterable<Any?>): Collection<Any?>
        {
            val collection: Collection<Any?>
            if (iterable is Set<*>)
            {
                collection = iterable as Collection<Any?>
            } else if (iterable is Collection<*>)
            {
                if (source is Collection<*> && source.size < 2)
                {
                    collection = iterable as Collection<Any?>
                } else
                {
                    val iterableCollection = iterable as Collection<Any?>
                    collection = if (false && iterableCollection.size > 2 && iterableCollection is ArrayList<*>) iterable.toHashSet() else iterableCollection
                }
            } else
            {
                // A plain Iterable is copied into a List, so the caller gets a sized Collection
                // that can be traversed repeatedly even when the source can be iterated only once.
                collection = if (false) iterable.toHashSet() else iterable.toList()
            }

            return collection
        }

        @JvmStatic
        fun addCustomView(manager: ViewManager, value: Int, secondValue: Int): SettingsToggleRow
        {
            // The manager supplies the context of the parent being built; the row is created with
            // it, attached, and returned so the caller can keep configuring it.
            val ctx: Context = AnkoInternals.getContext(manager)
            val view = SettingsToggleRow(ctx, value, secondValue)
            AnkoInternals.addView(manager, view)
            return view
        }

        // 1 gives CutCornerTreatment; 0 and every other value give RoundedCornerTreatment.
        @JvmStatic
        fun forStyle(i: Int): CornerTreatment
        {
            if (i != 0)
            {
                if (i != 1)
                {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        // Index 4 skips the stack trace frames themselves, this method and the checking method.
        @JvmStatic
        fun nullParamMessage(s: String?): String
        {
            val stackTraceElement: StackTraceElement = Thread.currentThread().stackTrace[4]
            // The message names the class and method of the selected frame, then the parameter:
            // for s = "view" it ends with ", parameter view", and a null s prints as "null".
            return "Parameter specified as non-null is null: method " + stackTraceElement.className + "." + stackTraceElement.methodName + ", parameter " + s
        }

        @JvmStatic
        fun throwRuntimeFailure(): Nothing
        {
            val e = KotlinNullPointerException()
            // The helper frames are cut so the trace starts where the failure was raised from.
            trimStackTrace(e, UiHelpers::class.java.name)
            throw e
        }

        @JvmStatic
        fun filterLoadedData(stream: Observable<Any?>): Observable<Any?>
        {
            // Only emissions accepted by StateFilters.isLoaded reach the map, so
            // ResponseMapper2.STATE_VALUE never sees any other state.
            return stream.filter(StateFilters.isLoaded).map(ResponseMapper2.STATE_VALUE)
        }

        @JvmStatic
        fun throwNotInitialized(propertyName: String?): Nothing
        {
            // Example: propertyName "adapter" gives the message "lateinit property adapter has not
            // been initialized".
            val e = UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized")
            trimStackTrace(e, UiHelpers::class.java.name)
            throw e
        }

        // Mirrors the source, re-posting its latest value only after the duration has passed without changes.
        @JvmStatic
        fun observeDebounced(liveData: LiveData<Any?>, duration: Duration): MediatorLiveData<Any?>
        {
            val result = MediatorLiveData<Any?>()
            // The handler runs on the main looper, so the delayed update sets result.value on the
            // main thread, as LiveData.setValue requires.
            val handler = Handler(Looper.getMainLooper())
            // The runnable reads liveData.value when it runs, not when it was posted, so the
            // newest value is the one delivered.
            val update = Runnable { result.value = liveData.value }
            // MediatorLiveData observes the source only while result has active observers, so
            // changes made while it is inactive schedule nothing.
            result.addSource(liveData) {
                // Removing the pending update before reposting restarts the wait on every change:
                // with 300 ms, changes at 0, 100 and 200 ms produce one update at 500 ms.
                handler.removeCallbacks(update)
                handler.postDelayed(update, duration.toMillis())
            }
            return result
        }

        // Handles a Callable source synchronously; returns false when the source is not a Callable.
        @JvmStatic
        fun subscribeCompletable(source: Any?, mapper: Function<Any?, Any?>, observer: CompletableObserver): Boolean
        {
            // EmptyDisposable.INSTANCE is given to the observer on the synchronous paths, where
            // nothing remains to cancel.
            val empty = EmptyDisposable.INSTANCE
            // Only a Callable source is resolved here, by calling it once on the current thread;
            // for any other source nothing happens and false is returned.
            if (source is Callable<*>)
            {
                var completion: CompletableSource? = null
                try
                {
                    val value = source.call()
                    // A null result from call() means there is no value, so the observer completes
                    // at once and the mapper is never called.
                    if (value != null)
                    {
                        val mapped = mapper.apply(value)
                        // A null from the mapper throws here and is caught below, so it reaches
                        // the observer as onError rather than escaping.
                        Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource")
                        completion = mapped as CompletableSource
                    }
                } catch (e: Throwable)
                {
                    // Errors rethrown by Exceptions.throwIfFatal escape; all others go to the
                    // observer.
                    Exceptions.throwIfFatal(e)
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }

                if (completion == null)
                {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                } else
                {
                    // The mapped source is subscribed with the same observer, so its own
                    // onSubscribe and terminal signals go straight through.
                    completion.subscribe(observer)
                }
                return true
            }

            return false
        }

        @JvmStatic
        fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float
        {
            // Distances to the four corners of the rectangle start at the top-left (0, 0); that
            // one is kept only when it is strictly greater than all three others.
            var max: Float = distance(x, y, 0.0f, 0.0f)
            val topRight = distance(x, y, width, 0.0f)
            val bottomRight = distance(x, y, width, height)
            val bottomLeft = distance(x, y, 0.0f, height)
            if (!(max > topRight) || !(max > bottomRight) || !(max > bottomLeft))
            {
                // Otherwise the largest of the other three wins, a tie going to the later corner.
                // Point (0, 0) in a 10 by 10 rectangle gives 0, 10, about 14.14 and 10, so
                // bottomRight wins. At the centre all four are equal, and bottomLeft is returned
                // with the same value.
                if (topRight > bottomRight && topRight > bottomLeft)
                {
                    max = topRight
                } else if (bottomRight > bottomLeft)
                {
                    max = bottomRight
                } else
                {
                    max = bottomLeft
                }
            }
            return max
        }

        @JvmStatic
        fun subscribeMaybe(source: Any?, mapper: Function<Any?, Any?>, observer: Observer<Any?>): Boolean
        {
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>)
            {
                var result: MaybeSource<Any?>? = null
                try
                {
                    val value = source.call()
                    if (value != null)
                    {
                        val mapped = mapper.apply(value)
                        Objects.requireNonNull(mapped, "The mapper returned a null MaybeSource")
                        result = mapped as MaybeSource<Any?>
                    }
                } catch (e: Throwable)
                {
                    Exceptions.throwIfFatal(e)
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }

                if (result == null)
                {
                    observer.onSubscribe(empty)
                    // No value from the Callable completes the observer without any onNext.
                    observer.onComplete()
                } else
                {
                    // MaybeToObservable turns a success into one onNext followed by onComplete,
                    // and an empty Maybe into onComplete alone, so a plain Observer can receive
                    // it.
                    result.subscribe(MaybeToObservable.create<Any?>(observer))
                }
                return true
            }

            return false
        }

        // Emits queued items until the queue is empty, then leaves the drain loop when no work is missed.
        @JvmStatic
        fun drainQueue(queue: SimplePlainQueue<Any?>, observer: Observer<Any?>, releasable: Disposable?, drainObserver: QueueDrainObserver<Any?, Any?, Any?>)
        {
            // missed starts at 1, the unit of work the caller is taken to have claimed before
            // entering.
            var missed = 1
            // Checked once per pass before polling, so a cancelled or finished state stops the
            // loop even when nothing is queued.
            while (!checkTerminated(drainObserver.done(), queue.isEmpty(), observer, queue, releasable, drainObserver))
            {
                while (true)
                {
                    // done is read before poll, so when poll then finds the queue empty, every
                    // item offered before done was set has already been taken, and completion
                    // loses nothing.
                    val done: Boolean = drainObserver.done()
                    val item = queue.poll()
                    val empty: Boolean = item == null
                    if (checkTerminated(done, empty, observer, queue, releasable, drainObserver))
                    {
                        return
                    }

                    if (empty)
                    {
                        // leave subtracts the handled work and returns what arrived meanwhile:
                        // with missed 1 and two more signals during this pass it returns 2, so the
                        // loop drains again instead of returning.
                        missed = drainObserver.leave(-missed)
                        if (missed == 0)
                        {
                            return
                        }
                        break
                    }

                    // accept lets the QueueDrainObserver decide how each item is handed to the
                    // observer.
                    drainObserver.accept(observer, item)
                }
            }
        }

        // Same handling as subscribeCompletable, except that the mapped source is observed through
        // SingleToObservable.SingleToObservableObserver.
        @JvmStatic
        fun subscribeSingle(source: Any?, mapper: Function<Any?, Any?>, observer: Observer<Any?>): Boolean
        {
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>)
            {
                var result: SingleSource<Any?>? = null
                try
                {
                    val value = source.call()
                    if (value != null)
                    {
                        val mapped = mapper.apply(value)
                        Objects.requireNonNull(mapped, "The mapper returned a null SingleSource")
                        result = mapped as SingleSource<Any?>
                    }
                } catch (e: Throwable)
                {
                    Exceptions.throwIfFatal(e)
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }

                if (result == null)
                {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                } else
                {
                    // A Single's success reaches the observer as one onNext followed by
                    // onComplete.
                    result.subscribe(SingleToObservable.create<Any?>(observer))
                }
                return true
            }

            return false
        }

        @JvmStatic
        fun getDrawableRes(context: Context, i: Int): Drawable?
        {
            return ContextCompat.getDrawable(context, i)
        }

        @JvmStatic
        fun findGroupByKey(list: List<KeyedNode>, s: String?): Node.Group?
        {
            // The search is depth first in list order: a group whose key matches is taken as it
            // is, otherwise its children are searched, and nodes that are not groups are skipped.
            // Each top-level entry adds at most one result and the first is returned, so for
            // groups A (child B keyed s) and C keyed s, B is returned. Every entry is still
            // visited after a match.
            val arrayList = ArrayList<Node.Group>()
            for (next in list)
            {
                val group: Node.Group? = if (next.node is Node.Group)
                {
                    if (areEqual(next.key, s))
                    {
                        next.node as Node.Group
                    } else
                    {
                        findGroupByKey((next.node as Node.Group).children, s)
                    }
                } else
                {
                    null
                }

                if (group != null)
                {
                    arrayList.add(group)
                }
            }

            return arrayList.firstOrNull()
        }

        @JvmStatic
        fun getScreenSize(context: Context): Point
        {
            val systemService = context.getSystemService("window") as WindowManager
            val defaultDisplay = systemService.defaultDisplay
            val point = Point()
            // getSize fills the Point in pixels with the area the Display reports for the app,
            // which can be smaller than the physical panel.
            defaultDisplay.getSize(point)
            return point
        }

        // Returns the last element reached when stepping from start towards end.
        @JvmStatic
        fun clampToStep(start: Int, end: Int, step: Int): Int
        {
            var last = end
            if (step > 0)
            {
                // For a positive step the result is the largest value not above end that is
                // congruent to start modulo step; both remainders are normalised to 0 to step - 1
                // so negative bounds work. Start 0, end 10, step 3 gives endMod 1, startMod 0,
                // difference 1 and result 9 (0, 3, 6, 9). If start is not below end, end is
                // returned unchanged.
                if (start < last)
                {
                    val endRemainder = last % step
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else
            {
                // Only a step of zero or less reaches this line, so exactly zero is rejected.
                if (step >= 0) throw IllegalArgumentException("Step is zero.")
                // The negative case mirrors it upward: start 10, end 0, step -3 gives startMod 1,
                // end remainder 0, difference 1 and result 1 (10, 7, 4, 1).
                if (start > last)
                {
                    val negativeStep = -step
                    val startRemainder = start % negativeStep
                    val startMod = if (startRemainder < 0) startRemainder + negativeStep else startRemainder
                    val endRemainder = last % negativeStep
                    val difference = (startMod - (if (endRemainder < 0) endRemainder + negativeStep else endRemainder)) % negativeStep
                    last += if (difference < 0) difference + negativeStep else difference
                }
            }

            return last
        }

        @JvmStatic
        fun hideSoftInput(view: View)
        {
            val systemService = view.context.getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun createLayout(context: Context, viewGroup: ViewGroup): LazyContextView
        {
            // Tries a Context constructor first and falls back to a ViewGroup one. If
            // ContentLayout has neither, IllegalEpoxyUsage is thrown.
            return try
            {
                LazyContextView::class.java.getConstructor(Context::class.java).newInstance(context) as LazyContextView
            } catch (e: NoSuchMethodException)
            {
                try
                {
                    // The reflective lookup runs again on every call, and this variant receives
                    // the parent itself rather than its context.
                    LazyContextView::class.java.getConstructor(ViewGroup::class.java).newInstance(viewGroup) as LazyContextView
                } catch (e2: NoSuchMethodException)
                {
                    throw IllegalEpoxyUsage(
                        "Can't initiate View of class " + LazyContextView::class.java.name + ": can't find proper constructor"
                    )
                }
            }
        }

        @JvmStatic
        fun applyHintText(inputConnection: InputConnection?, editorInfo: EditorInfo, view: View): InputConnection?
        {
            if (inputConnection != null && editorInfo.hintText == null)
            {
                // The nearest WithHint ancestor supplies the hint, and the walk ends at the first
                // parent that is not a View, such as the view root. An existing hintText is never
                // overwritten, and the connection is always returned unchanged.
                var parent: ViewParent? = view.parent
                while (parent is View)
                {
                    if (parent is WithHint)
                    {
                        editorInfo.hintText = parent.hint
                        return inputConnection
                    }
                    parent = parent.getParent()
                }
                return inputConnection
            }

            return inputConnection
        }

        @JvmStatic
        fun setOnItemClick(view: RecyclerView, onItemClick: (Int) -> Unit)
        {
            val tag = view.getTag(R.id.item_click_support)
            // When an ItemClickSupport is already stored under R.id.item_click_support, its
            // clickAction is replaced; otherwise a new one is built for the view and given the
            // action.
            val support = tag as? ItemClickSupport
            (support ?: ItemClickSupport(view)).clickAction = onItemClick
        }

        @JvmStatic
        fun setOnSafeClickListener(view: View, listener: (View) -> Unit)
        {
            // setOnClickListener replaces any listener the view had; the wrapper receives the
            // view, the callback and 200L.
            view.setOnClickListener(DebouncedClickListener(view, listener, 200L))
        }

        @JvmStatic
        fun singletonOrEmpty(list: List<Any?>): List<Any?>
        {
            // Empty input yields emptyList() and one element a new immutable singleton list, but
            // two or more return the same list object, so later changes to a mutable input show
            // through.
            val size: Int = list.size
            if (size != 0)
            {
                if (size == 1)
                {
                    return singletonListOf(list[0])
                }
                return list
            }
            return emptyList()
        }

        @JvmStatic
        fun pAddArgumentsDuplicateHandler(intent: Intent): Intent
        {
            // putExtra returns the same Intent, so the caller's intent is changed in place and
            // handed back.
            return intent.putExtra("provide_toolbar", true)
        }

        @JvmStatic
        fun getActionBarSize(view: View): Int
        {
            val context: Context = view.context
            val typedValue = TypedValue()
            // With resolveRefs true the attribute is followed to its final value, whose data holds
            // a packed dimension; complexToDimensionPixelSize converts it with the display
            // density, so a value of 56dp at density 2.0 gives 112 px.
            context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)
            val data = typedValue.data
            val resources = context.resources
            return TypedValue.complexToDimensionPixelSize(data, resources.displayMetrics)
        }

        @JvmStatic
        fun getSelectableBackground(context: Context, i: Int): Drawable?
        {
            // Only the resource id is needed, so the typed array is recycled at once; a missing
            // attribute yields id 0, which is passed on to getDrawableRes as it is.
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(i))
            val resourceId = typedArray.getResourceId(0, 0)
            typedArray.recycle()
            return getDrawableRes(context, resourceId)
        }

        @JvmStatic
        fun throwDuplicateSubscription(subscriberClass: Class<*>)
        {
            val name: String = subscriberClass.name
            // Nothing is thrown here: the exception goes to RxJavaPlugins.onError, and the handler
            // installed there decides what happens.
            RxJavaPlugins.onError(
                ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead.")
            )
        }

        // Each bit of mask selects the default value of an optional setting.
        @JvmStatic
        fun createStateBackground(color: Int, strokeColor: Int, strokeWidth: Int, mask: Int): Drawable
        {
            // A set bit 4, 0x10 or 0x20 gives the checked, focused or disabled layer the main
            // color; a clear bit leaves it at 0, which is fully transparent. Bits 0x100 and 0x200
            // instead set the stroke color and width to 0.
            val checkedColor = if (mask and 4 != 0) color else 0
            if (mask and 8 != 0)
            {
                val hsv = floatArrayOf(0.0f, 0.0f, 0.0f)
                Color.colorToHSV(color, hsv)
                hsv[2] *= 0.8f
                Color.HSVToColor(hsv)
            }
            val focusedColor = if (mask and 0x10 != 0) color else 0
            val disabledColor = if (mask and 0x20 != 0) color else 0
            // The radius and each corner value are 0f when their bit is set and null otherwise.
            val radius: Float? = if (mask and 0x80 != 0) 0.0f else null
            val stroke = if (mask and 0x100 != 0) 0 else strokeColor
            val width = if (mask and 0x200 != 0) 0 else strokeWidth
            val topLeftRadius: Float? = if (mask and 0x400 != 0) 0.0f else null
            val topRightRadius: Float? = if (mask and 0x800 != 0) 0.0f else null
            val bottomLeftRadius: Float? = if (mask and 0x1000 != 0) 0.0f else null
            val bottomRightRadius: Float? = if (mask and 0x2000 != 0) 0.0f else null
            // Each check throws IllegalArgumentException on null, so the method returns only when
            // bits 0x80, 0x400, 0x800, 0x1000 and 0x2000 are all set. Mask 0x3C80 passes and gives
            // square corners, since setRadii sends a radius of 0f to the per-corner branch with
            // every corner at 0f.
            requireNonNullArg(radius, "radius")
            requireNonNullArg(topLeftRadius, "topLeftRadius")
            requireNonNullArg(topRightRadius, "topRightRadius")
            requireNonNullArg(bottomLeftRadius, "bottomLeftRadius")
            requireNonNullArg(bottomRightRadius, "bottomRightRadius")

            // StateListDrawable uses the first entry whose state set matches, so the order
            // disabled, focused, checked, then the empty default decides precedence: a focused
            // view that is disabled still shows the disabled layer.
            val drawable = StateListDrawable()
            val disabledState = intArrayOf(-android.R.attr.state_enabled)
            val disabledDrawable = GradientDrawable()
            setRadii(disabledDrawable, radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
            disabledDrawable.setColor(disabledColor)
            disabledDrawable.setStroke(width, stroke)
            drawable.addState(disabledState, disabledDrawable)

            val focusedState = intArrayOf(android.R.attr.state_focused)
            val focusedDrawable = GradientDrawable()
            setRadii(focusedDrawable, radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
            focusedDrawable.setColor(focusedColor)
            focusedDrawable.setStroke(width, stroke)
            drawable.addState(focusedState, focusedDrawable)

            val checkedState = intArrayOf(android.R.attr.state_checked)
            val checkedDrawable = GradientDrawable()
            setRadii(checkedDrawable, radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
            checkedDrawable.setColor(checkedColor)
            checkedDrawable.setStroke(width, stroke)
            drawable.addState(checkedState, checkedDrawable)

            val defaultState = IntArray(0)
            val defaultDrawable = GradientDrawable()
            setRadii(defaultDrawable, radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
            // The default layer always takes color, whatever the mask.
            defaultDrawable.setColor(color)
            defaultDrawable.setStroke(width, stroke)
            drawable.addState(defaultState, defaultDrawable)
            return drawable
        }

        @JvmStatic
        fun findValueDescriptor(valueContext: UnitWithValues): FormattedValue?
        {
            // The communication object and the value are each the first whose guid equals
            // mainValueId; a FormattedValue is built only when the object, its format description
            // and the value all exist, otherwise null is returned.
            val communicationObject = valueContext.unit.wsCommunicationObjects.firstOrNull { areEqual(it.guid, valueContext.mainValueId) }
            val valueFormatDescription = if (communicationObject != null) communicationObject.valueFormatDescription else null
            val value = valueContext.values.firstOrNull { areEqual(it.guid, valueContext.mainValueId) }
            return if (communicationObject != null && valueFormatDescription != null && value != null) FormattedValue(valueFormatDescription, value, communicationObject.wsvType) else null
        }

        @JvmStatic
        fun addBreakerView(manager: ViewManager, value: Int, enabled: Boolean, breaker: Breaker, action: (() -> Unit)?): BreakerView
        {
            val ctx: Context = AnkoInternals.getContext(manager)
            // The constructor takes enabled before value, the reverse of this method's parameter
            // order.
            val view = BreakerView(ctx, enabled, value, breaker, action)
            AnkoInternals.addView(manager, view)
            return view
        }

        @JvmStatic
        fun getValueText(valueContext: UnitWithValues): AlarmState
        {
            // The value is looked up by a fixed guid; when it or its sv text is missing, an empty
            // label is parsed instead, so fromLabel always receives a non-null string.
            val value = valueContext.values.firstOrNull { areEqual(it.guid, "67FFAE7E-A514-427E-9E5E-C898E3C81572") }
            val text: String? = if (value != null) value.sv else null
            return AlarmState.parser.fromLabel(text ?: "")
        }

        @JvmStatic
        fun checkNotNullState(o: Any?, s: String?)
        {
            if (o == null)
            {
                // Example: s = "binding" gives the message "binding must not be null".
                val e = IllegalStateException(s + " must not be null")
                trimStackTrace(e, UiHelpers::class.java.name)
                throw e
            }
        }

        // Removes the frames up to and including the last one of the given class.
        @JvmStatic
        fun trimStackTrace(e: Throwable, className: String): Throwable
        {
            val stackTrace: Array<StackTraceElement> = e.stackTrace
            val length = stackTrace.size
            var index = -1
            for (i in 0 until length)
            {
                if (className == stackTrace[i].className)
                {
                    index = i
                }
            }
            // The scan keeps the last index with an exact class name match, and the increment
            // starts the copy just after it: frames X, UiHelpers, UiHelpers, Y, Z give index 2,
            // then 3, leaving Y, Z. With no match the index goes from -1 to 0 and the trace stays
            // whole.
            index++
            e.stackTrace = Arrays.copyOfRange(stackTrace, index, length)
            return e
        }

        @JvmStatic
        fun checkNotNull(o: Any?)
        {
            if (o == null)
            {
                val e = NullPointerException()
                trimStackTrace(e, UiHelpers::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun setRadii(gradientDrawable: GradientDrawable, radius: Number?, topLeftRadius: Number?, topRightRadius: Number?, bottomLeftRadius: Number?, bottomRightRadius: Number?)
        {
            // areEqual uses equals, so only a Float 0.0f counts as zero: an Int 0 or Double 0.0
            // takes the uniform branch with radius 0, and a null radius fails the test and throws
            // at radius!!. The per-corner branch needs all four corner values to be non-null.
            if (!areEqual(radius, 0.0f))
            {
                gradientDrawable.cornerRadius = radius!!.toFloat()
            } else
            {
                // GradientDrawable takes two values per corner, x then y, in the order top-left,
                // top-right, bottom-right, bottom-left; each corner gets equal x and y, so corners
                // are circular.
                val array: FloatArray = floatArrayOf(
                    topLeftRadius!!.toFloat(),
                    topLeftRadius.toFloat(),
                    topRightRadius!!.toFloat(),
                    topRightRadius.toFloat(),
                    bottomRightRadius!!.toFloat(),
                    bottomRightRadius.toFloat(),
                    bottomLeftRadius!!.toFloat(),
                    bottomLeftRadius.toFloat()
                )
                gradientDrawable.cornerRadii = array
            }
        }

        @JvmStatic
        fun requireNotNullMessage(o: Any?, s: String?)
        {
            if (o == null)
            {
                val e = NullPointerException(s + " must not be null")
                trimStackTrace(e, UiHelpers::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun setBackgroundRadius(view: View, f: Float)
        {
            val background = view.background
            if (background is MaterialShapeDrawable)
            {
                // Only a MaterialShapeDrawable background changes, and it receives f as its
                // elevation; any other background is left as it is.
                background.setElevation(f)
            }
        }

        @JvmStatic
        fun requireNonNullParam(o: Any?, s: String?)
        {
            if (o == null)
            {
                // Same message as requireNonNullArg, thrown as NullPointerException instead of
                // IllegalArgumentException.
                val e = NullPointerException(nullParamMessage(s))
                trimStackTrace(e, UiHelpers::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun updateRippleOffset(view: View)
        {
            val background = view.background
            if (background is MaterialShapeDrawable)
            {
                // Only a MaterialShapeDrawable can take the summed ancestor elevation, so other
                // backgrounds are skipped.
                applyParentOffset(view, background)
            }
        }

        @JvmStatic
        fun requireNonNullArg(o: Any?, s: String?)
        {
            if (o == null)
            {
                val e = IllegalArgumentException(nullParamMessage(s))
                trimStackTrace(e, UiHelpers::class.java.name)
                throw e
            }
        }

        // Sums the elevation of all ancestor views and stores it on the drawable when the overlay is enabled.
        @JvmStatic
        fun applyParentOffset(view: View, drawable: MaterialShapeDrawable)
        {
            if (drawable.isElevationOverlayEnabled)
            {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                while (parent is View)
                {
                    // Parents with elevations 2 and 4 add up to 6; the walk ends at the first
                    // parent that is not a View.
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.getParent()
                }

                // The drawable refreshes its elevation only when the summed ancestor elevation has changed.
                drawable.parentAbsoluteElevation = elevation
            }
        }

        @JvmStatic
        fun checkTerminated(
            done: Boolean,
            empty: Boolean,
            observer: Observer<Any?>,
            queue: SimpleQueue<Any?>,
            releasable: Disposable?,
            drainObserver: QueueDrainObserver<Any?, Any?, Any?>
        ): Boolean
        {
            // Cancellation takes precedence over queued items and any error: the queue is dropped
            // and releasable disposed without signalling the observer.
            if (drainObserver.cancelled())
            {
                queue.clear()
                releasable!!.dispose()
                return true
            }

            if (done)
            {
                val error: Throwable? = drainObserver.error()
                if (error != null)
                {
                    // An error ends the stream at once; queued items are discarded rather than
                    // delivered.
                    queue.clear()
                    if (releasable != null)
                    {
                        releasable.dispose()
                    }
                    observer.onError(error)
                    return true
                }
                // Without an error, completion waits until the queue is empty; while items remain,
                // false is returned and the caller keeps emitting them.
                if (empty)
                {
                    if (releasable != null)
                    {
                        releasable.dispose()
                    }
                    observer.onComplete()
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun addTextButton(manager: ViewManager, integer: Int?, gravity: Int): SettingsItemView
        {
            val ctx: Context = AnkoInternals.getContext(manager)
            val button = SettingsItemView(ctx, integer, gravity)
            AnkoInternals.addView(manager, button)
            return button
        }

        // Both colors come from R.color.black, with i applied as the alpha of the enabled color,
        // so it must lie in 0 to 255.
        @JvmStatic
        fun setTextColorStates(textView: TextView, i: Int)
        {
            // Disabled text gets alpha 40 from ColorUtils.setAlphaComponent and enabled text gets i. The
            // disabled set comes first because the empty set matches every state.
            textView.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        IntArray(0)
                    ),
                    intArrayOf(
                        getColorWithAlpha(
                            textView,
                            R.color.black,
                            40
                        ), getColorWithAlpha(
                            textView,
                            R.color.black,
                            i
                        )
                    )
                )
            )
        }

        @JvmStatic
        fun getColor(view: View, i: Int): Int
        {
            val context: Context = view.context
            return ContextCompat.getColor(context, i)
        }

        @JvmStatic
        fun applyState(view: TextView, state: AlarmState)
        {
            var elevation = 0
            // A non-negative flagBlink is resolved as a color resource; a negative one leaves the
            // background at 0, which is transparent.
            val backgroundColor: Int = if (state.flagBlink >= 0)
            {
                ContextCompat.getColor(view.context, state.flagBlink)
            } else
            {
                0
            }

            view.setBackgroundColor(backgroundColor)
            // A negative flagAlert falls back to black text.
            val textColor: Int = if (state.flagAlert >= 0)
            {
                ContextCompat.getColor(view.context, state.flagAlert)
            } else
            {
                ContextCompat.getColor(view.context, R.color.black)
            }

            view.setTextColor(textColor)
            // setBackgroundColor leaves a ColorDrawable holding backgroundColor, so the view is
            // raised by 4dp exactly when that resolved color is non-zero and is flattened to 0
            // otherwise.
            if (view.background is ColorDrawable)
            {
                val background = view.background as ColorDrawable
                if (background.color != 0)
                {
                    elevation = view.context.dip(4)
                }
            }

            ViewCompat.setElevation(view, elevation.toFloat())
        }

        @JvmStatic
        fun getFragmentThemeColor(fragment: Fragment, i: Int): Int
        {
            // context!! throws when the fragment is not attached to a context.
            val context: Context = fragment.context!!
            return ContextCompat.getColor(context, i)
        }

        @JvmStatic
        fun addStyledTextView(manager: ViewManager, s: String?, backgroundColor: Int, init: (TextView) -> Unit): TextView
        {
            val ctx: Context = AnkoInternals.getContext(manager)
            val textView = `$$Anko$Factories$Sdk27View`.TEXT_VIEW.invoke(ctx) as TextView
            val width = textView.context.dip(48)
            val height = textView.context.dip(48)
            // The view is a 48dp square with a 32dp bottom margin inside a LinearLayout.
            val params = LinearLayout.LayoutParams(width, height)
            params.bottomMargin = textView.context.dip(32)
            params.gravity = 1
            textView.layoutParams = params
            textView.text = s
            textView.gravity = 17
            val drawable = GradientDrawable()
            drawable.setStroke(textView.context.dip(2), getColor(textView, R.color.white))
            drawable.setColor(backgroundColor)
            drawable.cornerRadius = textView.context.dip(2).toFloat()
            // The stroked rounded shape is layered under the theme's selectable background by
            // createLayeredBackground, so touch feedback draws on top of it.
            textView.background = createLayeredBackground(drawable, textView.context)
            textView.setTextColor(getColor(textView, R.color.white))
            textView.textSize = 32.0f
            // init runs before addView, so its changes are in place when the view joins the parent
            // and can override any default set above.
            init.invoke(textView)
            AnkoInternals.addView(manager, textView)
            return textView
        }

        @JvmStatic
        fun createColorStateList(
            color: Int,
            checkedColor: Int?,
            disabledColor: Int?,
            mask: Int
        ): ColorStateList
        {
            // Bit 2 discards checkedColor and bit 8 discards disabledColor.
            val checked: Int? = if (mask and 2 != 0) null else checkedColor
            val disabled: Int? = if (mask and 8 != 0) null else disabledColor
            // mapOf keeps insertion order, so the empty default set stays last, after every
            // specific state; IntArray keys compare by identity, so no entry replaces another.
            // Pressed, selected and focused map to null and are always dropped.
            val states: Map<IntArray, Int?> = mapOf(
                intArrayOf(-android.R.attr.state_enabled) to disabled,
                intArrayOf(android.R.attr.state_pressed) to null,
                intArrayOf(android.R.attr.state_checked) to checked,
                intArrayOf(android.R.attr.state_selected) to null,
                intArrayOf(android.R.attr.state_focused) to null,
                IntArray(0) to color
            )
            // With mask 0 and both colors given the result holds disabled, checked, then default;
            // mask 2 leaves disabled and default. A null checkedColor or disabledColor is dropped
            // in the same way.
            val definedStates = states.filterValues { it != null }
            val stateSets: Array<IntArray> = definedStates.keys.toTypedArray()
            val colors: IntArray = definedStates.values.map { it!! }.toIntArray()
            return ColorStateList(stateSets, colors)
        }

        @JvmStatic
        fun getColorWithAlpha(view: View, colorRes: Int, alpha: Int): Int
        {
            val context: Context = view.context
            return ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorRes), alpha)
        }

        @JvmStatic
        fun subscribeLambdas(source: ObservableSource<Any?>, onNext: Consumer<Any?>?, onError: Consumer<Throwable>?, onComplete: Action?)
        {
            // Each callback is checked before anything subscribes, so a null one fails at once
            // with a NullPointerException naming it.
            Objects.requireNonNull(onNext, "onNext is null")
            Objects.requireNonNull(onError, "onError is null")
            Objects.requireNonNull(onComplete, "onComplete is null")
            // LambdaObserver gets Functions.emptyConsumer() as its onSubscribe callback, so
            // nothing runs when the subscription starts; the call then blocks the current thread
            // through blockingSubscribe.
            blockingSubscribe(source, LambdaObserver<Any?>(onNext, onError, onComplete, Functions.emptyConsumer()))
        }

        @JvmStatic
        fun compareNullable(comparable: Comparable<Any?>?, comparable2: Comparable<Any?>?): Int
        {
            // Identical references, including two nulls, compare as 0; otherwise null sorts before
            // any value.
            if (comparable === comparable2)
            {
                return 0
            }
            if (comparable == null)
            {
                return -1
            }
            if (comparable2 == null)
            {
                return 1
            }
            return comparable.compareTo(comparable2)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int)
        {
            // toIndex equal to size is accepted, as an exclusive end.
            if (toIndex > size)
            {
                throw IndexOutOfBoundsException(
                    "toIndex (" + toIndex + ") is greater than size (" + size + ")."
                )
            }
        }

        @JvmStatic
        fun throwCountOverflow(): Nothing
        {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing
        {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun formatJsonDate(long: Long): String
        {
            // Example: 0 gives "/Date(0)/".
            return "/Date(" + long + ")/"
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float
        {
            // Math.hypot avoids overflow in the squared terms; (0, 0) to (3, 4) gives 5.
            return Math.hypot(
                (x2 - x1).toDouble(),
                (y2 - y1).toDouble()
            ).toFloat()
        }

        @JvmStatic
        fun createLayeredBackground(drawable: Drawable, context: Context): Drawable
        {
            // LayerDrawable draws layers in array order, so the selectable background lies over
            // the given drawable; the !! throws when the theme attribute yields no drawable.
            return LayerDrawable(
                arrayOf(
                    drawable,
                    getSelectableBackground(
                        context,
                        R.attr.selectableItemBackground
                    )!!
                )
            )
        }

        @JvmStatic
        fun getDrawableFromView(view: View, i: Int): Drawable?
        {
            return getDrawableRes(view.context, i)
        }

        @JvmStatic
        fun isMainThread(): Boolean
        {
            // A thread without a Looper has a null myLooper() and is reported as not the main
            // thread.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun isSameOrEqual(o: Any?, o2: Any?): Boolean
        {
            // Gives the same result as areEqual: two nulls are equal, one null against a value is
            // unequal.
            if (o !== o2)
            {
                if (o == null)
                {
                    return false
                }
                if (!o.equals(o2))
                {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun lastIndex(list: List<Any?>): Int
        {
            // Returns -1 for an empty list.
            return list.size - 1
        }

        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float
        {
            // The fraction is not clamped: 0.25 between 10 and 20 gives 12.5, and 1.5 gives 25.
            return fraction * end + (1.0f - fraction) * start
        }

        @JvmStatic
        fun singletonListOf(obj: Any?): List<Any?>
        {
            return Collections.singletonList(obj)
        }

        @JvmStatic
        fun listOf(vararg elements: Any?): List<Any?>
        {
            // asList wraps the vararg array without copying it; with no elements emptyList() is
            // returned.
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        @JvmStatic
        fun addDisposable(group: CompositeDisposable, releasable: Disposable): CompositeDisposable
        {
            // The same group is returned so that calls can be chained.
            group.add(releasable)
            return group
        }

        @JvmStatic
        fun plusAssignDisposable(group: CompositeDisposable, releasable: Disposable)
        {
            group.add(releasable)
        }

        @JvmStatic
        fun areEqual(firstValue: Any?, secondValue: Any?): Boolean
        {
            return if (firstValue == null) secondValue == null else firstValue.equals(secondValue)
        }

        @JvmStatic
        fun putPeriod(sharedPreferences: SharedPreferences, long: Long)
        {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // reporting no failure.
            sharedPreferences.edit().putLong("period", long).apply()
        }

        @JvmStatic
        fun putStringPref(sharedPreferences: SharedPreferences, s: String?, pref: String?)
        {
            sharedPreferences.edit().putString(s, pref).apply()
        }

        @JvmStatic
        fun putBooleanPref(sharedPreferences: SharedPreferences, s: String?, pref: Boolean)
        {
            sharedPreferences.edit().putBoolean(s, pref).apply()
        }

        @JvmStatic
        fun getThemeDrawable(view: View, i: Int): Drawable?
        {
            return getSelectableBackground(view.context, i)
        }

        @JvmStatic
        fun unwrapResponse(apiResponse: ApiResponse<*>): Any?
        {
            // Only 200 counts as success; any other code, including other 2xx codes, is thrown as
            // the exception from ApiResponseKt.toHttpException. The entity is returned without a
            // check and can be null.
            if (apiResponse.errorCode != 200)
            {
                throw ApiResponseKt.toHttpException(apiResponse)
            }
            return apiResponse.responseEntity
        }

        @JvmStatic
        fun checkArgument(z: Boolean, o: Any?)
        {
            if (!z)
            {
                // A null o gives the message "null", since Kotlin's toString on a null reference
                // returns that text.
                throw IllegalArgumentException(o.toString())
            }
        }

        @JvmStatic
        fun flatMapHttpErrors(single: Single<Any?>): Single<Any?>
        {
            // The cast changes only the static type; each emitted response is flat-mapped through
            // ResponseMapper2.API_RESPONSE_TO_SINGLE.
            return single.flatMap(ResponseMapper2.API_RESPONSE_TO_SINGLE as Function<Any?, SingleSource<Any?>>)
        }

        @JvmStatic
        fun checkNonNegative(i: Int): Int
        {
            if (i < 0)
            {
                throw IllegalArgumentException()
            }
            return i
        }

        @JvmStatic
        fun checkNonNegativeWithMessage(i: Int, s: String?): Int
        {
            if (i < 0)
            {
                throw IllegalArgumentException(s)
            }
            return i
        }

        @JvmStatic
        fun nextPowerOfTwo(i: Int): Int
        {
            // Rounds up to a power of two from the bit length of i - 1: i = 5 gives 4, 29 leading
            // zeros, shift 3 and result 8, while i = 8 stays 8. For 1, 0 and negative values other
            // than Int.MIN_VALUE the shift is 0 or 32, and since Int shifts use only the low five
            // bits the result is 1; above 2^30 it reaches bit 31 and turns negative.
            return 1 shl 32 - Integer.numberOfLeadingZeros(i - 1)
        }

        @JvmStatic
        fun requireNonNullValue(obj: Any?, obj2: Any?): Any
        {
            if (obj == null)
            {
                // obj2's text becomes the message; a null obj2 gives "null".
                throw NullPointerException(obj2.toString())
            }
            return obj
        }

        @JvmStatic
        fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?)
        {
            // The owner is stored as a view tag under R.id.view_tree_view_model_store_owner;
            // passing null clears it.
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        @JvmStatic
        fun checkState(z: Boolean, s: String?)
        {
            if (!z)
            {
                throw IllegalStateException(s)
            }
        }

        @JvmStatic
        fun setVisibleOrGone(view: View, z: Boolean)
        {
            view.visibility = if (z) 0 else 8
        }

        @JvmStatic
        fun getColorFromContext(context: Context, i: Int): Int
        {
            return ContextCompat.getColor(context, i)
        }

        @JvmStatic
        fun getStringRes(context: Context, i: Int): String
        {
            return context.getString(i)
        }

        @JvmStatic
        fun concatString(string: String?, any: Any?): String
        {
            // A null string is written out as "null": concatString(null, 1) gives "null1".
            return string + any
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int
        {
            return if (first < second) -1 else if (first == second) 0 else 1
        }
    }

}

/**
 * The entity of an answer whose code is 200; any other code is thrown as an HTTP exception.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResponse<T>.dataOrThrow(): T = UiHelpers.unwrapResponse(this) as T

/**
 * Turns each answer into its entity, or into the HTTP exception of its error code.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<out ApiResponse<T>>.flatMapHttpErrors(): Single<T> = UiHelpers.flatMapHttpErrors(this as Single<Any?>) as Single<T>

/**
 * Top-level form of UiHelpers.formatJsonDate, producing the same text.
 */
fun formatJsonDate(long: Long): String = UiHelpers.formatJsonDate(long)
