/*
 * A single class implements many callback interfaces, and the kind value given at construction
 * picks what a call does. create builds components for a ComponentContainer: it returns executors
 * from ExecutorsRegistrar and UiExecutor, delegates to registrar factory methods, or builds a
 * VersionPublisher over a shared registry. apply covers several jobs: reading cursors, querying
 * the event database, raising timeout errors, sorting driving plans and passing a list to an
 * RxJava helper. d maps numbers through a colour transfer curve, and e computes an adjusted text
 * selection. Some apply branches chain: kind 26 runs a query and hands the cursor to a new
 * instance with kind 28, which turns each row into a TransportContext.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.foundation.text.selection.h_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.foundation.text.selection.t_2
import androidx.compose.ui.graphics.colorspace.j_2
import androidx.compose.ui.text.D_2
import androidx.compose.ui.text.input.N_2

import app.builders.TransportContextBuilder
import app.callbacks.ErrorCallback
import app.checks.Checks
import app.components.ComponentFactory
import app.components.ComponentKey
import app.container.ComponentContainer
import app.encoding.Transformer
import app.eventstore.EventStore
import app.eventstore.StoreFunction
import app.formatting.ChartValueFormatter
import app.functions.Filter
import app.functions.Mapper
import app.priority.PriorityMapping
import app.splash.SplashCondition
import app.tasks.FailureListener
import app.text.TextBreaks
import app.transport.TransportContext
import app.versions.VersionEntry
import app.versions.VersionPublisher
import app.versions.VersionRegistry
import app.viewport.ChartViewport

import com.talvario.drivewell.adapters.MetricsExpandableListAdapter
import com.talvario.drivewell.cards.SelectDrivingPlanFragment
import com.talvario.drivewell.features.sms.data.service.DWSmsRetrieverImpl
import com.talvario.drivewell.types.drivingPlans.DrivingPlan
import com.github.mikephil.charting.data.Entry
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.util.concurrent.ScheduledExecutorService

/**
 * Each override branches on kind on its own terms, and a kind with no explicit branch takes that
 * method's default path. For example, create with kind 20 reaches the else branch and returns
 * FirebaseSessionsRegistrar.b(container).
 */
class DispatchFunction(val kind: Int) : ComponentFactory, l_2, j_2, D_2, N_2, ChartValueFormatter, SplashCondition,
    ErrorCallback, Mapper, Filter, FailureListener, Transformer, StoreFunction {
    override fun create(container: ComponentContainer): Any {
        when (kind) {
            // Kinds 0 to 2 read a field of ExecutorsRegistrar, call get on it and cast the result
            // to ScheduledExecutorService. Kind 3 returns the UiExecutor singleton.
            0 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            1 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            2 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> return UiExecutor.INSTANCE
            4 -> return TransportRegistrar.c(container)
            5 -> return TransportRegistrar.b(container)
            6 -> return TransportRegistrar.a(container)
            7 -> return FirebaseInstallationsRegistrar.a(container)
            8 -> {
                // Collects every VersionEntry registered in the container before the publisher is
                // built.
                val set = container.getAll(ComponentKey.of(VersionEntry::class.java))
                // Lazily created shared registry, double-checked under the class lock
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        // The second null check, made while holding the lock, stops two threads
                        // that both saw null from each creating and storing a separate registry.
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Every kind-8 creation passes the same shared registry, along with the entries
                // collected for that call.
                return VersionPublisher(set, registry)
            }
            // Kinds 9 to 13 each call a different FirebaseSessionsRegistrar method. Every other
            // kind, including negative values, reaches b.
            9 -> return FirebaseSessionsRegistrar.f(container)
            10 -> return FirebaseSessionsRegistrar.e(container)
            11 -> return FirebaseSessionsRegistrar.d(container)
            12 -> return FirebaseSessionsRegistrar.c(container)
            13 -> return FirebaseSessionsRegistrar.a(container)
            else -> return FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun formatValue(value: Float, entry: Entry, dataSetIndex: Int, viewport: ChartViewport?): String {
        // Only kind 16 uses the alternate formatter. Every other kind, including kinds meant for
        // other interfaces, uses formatValue.
        if (kind != 16) {
            return MetricsExpandableListAdapter.formatValue(value, entry, dataSetIndex, viewport)
        }
        return MetricsExpandableListAdapter.formatAlternateValue(value, entry, dataSetIndex, viewport)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(any: Any?): Any? {
        if (kind != 18) {
            if (kind != 20) {
                if (kind != 24) {
                    if (kind != 25) {
                        if (kind != 26) {
                            if (kind != 27) {
                                if (kind != 28) {
                                    val cursor: Cursor = any as Cursor
                                    return cursor.moveToNext()
                                }
                                // Kind 28 consumes every remaining row and skips column 0. Columns
                                // 1 to 3 are read as backend name, priority and Base64 extras,
                                // which matches the column order of the kind-26 query.
                                val cursor: Cursor = any as Cursor
                                val list: ArrayList<Any?> = ArrayList()
                                while (cursor.moveToNext()) {
                                    val builder: TransportContextBuilder = TransportContext.builder()
                                    builder.setBackendName(cursor.getString(1))
                                    builder.setPriority(PriorityMapping.fromInt(cursor.getInt(2)))
                                    val encodedExtras: String? = cursor.getString(3)
                                    // A null extras column stays null instead of being decoded.
                                    // Flag 0 is Base64.DEFAULT.
                                    builder.extras = if (encodedExtras == null) null else Base64.decode(encodedExtras, 0)
                                    list.add(builder.build())
                                }
                                return list
                            }
                            // Kind 27 returns column 0 of the first row as a Long, or 0L when the
                            // cursor has no rows.
                            val cursor: Cursor = any as Cursor
                            if (cursor.moveToNext()) {
                                return cursor.getLong(0)
                            }
                            return 0L
                        }
                        val database: SQLiteDatabase = any as SQLiteDatabase
                        // Kind 26 selects each transport context that at least one event refers
                        // to; distinct removes the repeats the join would otherwise produce. The
                        // rows are mapped through a new kind-28 instance.
                        return EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()), DispatchFunction(28))
                    }
                    // Kinds 25 and 24 never return. Each wraps the incoming Throwable as the cause
                    // of a SynchronizationException whose message names which wait timed out.
                    val error: Throwable = any as Throwable
                    throw SynchronizationException("Timed out while trying to open db.", error)
                }
                val error: Throwable = any as Throwable
                throw SynchronizationException("Timed out while trying to acquire the lock.", error)
            }
            // Kind 20 expects a List of DrivingPlan and returns whatever sortDrivingPlans
            // produces.
            return SelectDrivingPlanFragment.sortDrivingPlans(any as List<DrivingPlan>)
        }
        // Kind 18 expects an ArrayList and passes it, together with the constant 1, to b in the
        // RxJava observable operators package.
        val source: ArrayList<*> = any as ArrayList<*>
        Checks.requireNonNull(source, "source is null")
        return io.reactivex.internal.operators.observable.b(1, source)
    }

    /**
     * Errors reported through this callback are dropped.
     */
    override fun onError(e: Exception?) {
    }

    override fun onFailure(e: Exception) {
        DWSmsRetrieverImpl.logStartFailure(e)
    }

    /**
     * Always false, so a splash condition using this instance never asks to stay on screen.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return false
    }

    override fun test(obj: Any?): Boolean {
        // Casts every input to DrivingPlan, so any other type throws ClassCastException.
        return SelectDrivingPlanFragment.isEligible(obj as DrivingPlan)
    }

    /**
     * Kind 5 encodes, kind 6 decodes, and any other kind returns d unchanged. Worked kind-6
     * example with d = 0.5: 0.9478672985781991 × 0.5 + 0.05213270142180095 ≈ 0.52607, and raising
     * that to the power 2.4 gives about 0.214.
     */
    override fun d(d: Double): Double {
        if (kind != 5) {
            if (kind != 6) {
                return d
            }
            // sRGB decoding (gamma-encoded to linear), mirrored for negative values
            val absolute = if (d < 0.0) -d else d
            // copySign restores the input's sign, so -0.5 yields about -0.214. Below 0.04045 the
            // linear segment applies, so 0.01 gives about 0.000774.
            return Math.copySign(
                if (absolute >= 0.04045) Math.pow(0.9478672985781991 * absolute + 0.05213270142180095, 2.4)
                else 0.07739938080495357 * absolute,
                d
            )
        }
        // sRGB encoding (linear to gamma-encoded), mirrored for negative values
        val absolute = if (d < 0.0) -d else d
        // The inverse of kind 6, for example 0.214 ^ 0.41667 ≈ 0.52601, then subtracting 0.05213
        // and dividing by 0.94787 returns about 0.5. Inputs below the threshold use the
        // straight-line segment.
        return Math.copySign(
            if (absolute >= 0.0031308049535603718) (Math.pow(absolute, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
            else absolute / 0.07739938080495357,
            d
        )
    }

    /**
     * Kind 0 builds the selection straight from info's two offsets. Kinds 2 and 3 differ only in
     * the j_2 constant passed to a_2.j for each end. Every other kind adjusts the existing
     * selection for the handle being dragged.
     */
    override fun e(layout: t_2): i_2 {
        val info = layout.c
        when (kind) {
            // The crossed flag is true only when layout.a() reports CROSSED.
            0 -> return i_2(info.a(info.a), info.a(info.b), layout.a() == CrossStatus.CROSSED)
            2 -> {
                val boundary = androidx.compose.foundation.text.selection.j_2.c
                val crossed = layout.a() == CrossStatus.CROSSED
                return i_2(a_2.j(info, crossed, true, boundary), a_2.j(info, crossed, false, boundary), crossed)
            }
            3 -> {
                val boundary = androidx.compose.foundation.text.selection.j_2.b
                val crossed = layout.a() == CrossStatus.CROSSED
                return i_2(a_2.j(info, crossed, true, boundary), a_2.j(info, crossed, false, boundary), crossed)
            }
            else -> {
                var selection = layout.b
                // With no previous selection, a fresh one comes from k_2.b.e instead of being
                // adjusted.
                if (selection == null) {
                    selection = k_2.b.e(layout)
                } else {
                    val isStartHandle = layout.a
                    var previousAnchor: h_2 = selection.b
                    var start: h_2 = selection.a
                    val updatedAnchor: h_2
                    val end: h_2
                    // Move only the handle that is being dragged
                    if (isStartHandle) {
                        // For the start handle the locals rotate: previousAnchor takes the old
                        // start, start takes the new anchor, and end keeps the old end. For the
                        // end handle only end is recomputed, so previousAnchor still holds the old
                        // end for the comparison below.
                        updatedAnchor = a_2.i(layout, info, start)
                        end = previousAnchor
                        previousAnchor = start
                        start = updatedAnchor
                    } else {
                        end = a_2.i(layout, info, previousAnchor)
                        updatedAnchor = end
                    }
                    // If the dragged handle's anchor did not change, the previous selection is
                    // returned as it was.
                    if (updatedAnchor != previousAnchor) {
                        // A collapsed layout still counts as crossed when the start's b is past
                        // the end's b.
                        val crossed = layout.a() == CrossStatus.CROSSED ||
                            (layout.a() == CrossStatus.COLLAPSED && start.b > end.b)
                        val candidate = i_2(start, end, crossed)
                        run snap@{
                            // The candidate is kept when both ends share c and differ in b. It is
                            // also kept when they differ in c and either the leading end's b is
                            // not 0 or the trailing end's b is not the text length. Only the
                            // remaining cases reach the snapping code.
                            if (start.c == end.c) {
                                if (start.b != end.b) {
                                    selection = candidate
                                    return@snap
                                }
                            } else {
                                if ((if (crossed) start else end).b != 0) {
                                    selection = candidate
                                    return@snap
                                }
                                val last = if (crossed) end else start
                                if (info.d.a.a.a.length != last.b) {
                                    selection = candidate
                                    return@snap
                                }
                            }
                            // Collapsed selection: snap the moved handle to a text break
                            val text = info.d.a.a.a
                            // Empty text has no break to snap to, so the unsnapped candidate is
                            // used.
                            if (selection != null && text.length != 0) {
                                val length = text.length
                                val offset = info.a
                                // At offset 0 only a following break exists, and at the text's end
                                // only a preceding one, so those edges fix both the search
                                // direction and the crossed flag passed to i_2.a for each handle.
                                if (offset == 0) {
                                    val breakOffset = TextBreaks.nextBreak(0, text)
                                    selection = if (isStartHandle) i_2.a(candidate, a_2.k(start, info, breakOffset), null, true, 2)
                                    else i_2.a(candidate, null, a_2.k(end, info, breakOffset), false, 1)
                                } else if (offset == length) {
                                    val breakOffset = TextBreaks.previousBreak(length, text)
                                    selection = if (isStartHandle) i_2.a(candidate, a_2.k(start, info, breakOffset), null, false, 2)
                                    else i_2.a(candidate, null, a_2.k(end, info, breakOffset), true, 1)
                                } else {
                                    val handlesCrossed = selection.c
                                    // In the middle of the text, the search direction flips with
                                    // the crossed state. With uncrossed handles the start handle
                                    // searches backward (true xor false) and the end handle
                                    // searches forward; crossing the handles reverses both.
                                    val breakOffset = if (isStartHandle xor handlesCrossed) {
                                        TextBreaks.previousBreak(offset, text)
                                    } else {
                                        TextBreaks.nextBreak(offset, text)
                                    }
                                    selection = if (isStartHandle) i_2.a(candidate, a_2.k(start, info, breakOffset), null, handlesCrossed, 2)
                                    else i_2.a(candidate, null, a_2.k(end, info, breakOffset), handlesCrossed, 1)
                                }
                            } else {
                                selection = candidate
                            }
                        }
                    }
                }
                return selection
            }
        }
    }
}
