package com.talvario.drivewell.features.crashAssist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Reads and works the Compose screens the app shows, through the semantics of every Compose root in the app's
 * windows (the activity's and those of Compose dialogs), as a person reads and taps them. Compose loading animations
 * keep the frame clock running, so waits have a bound.
 */
object ComposeNodes {

    /** Every window's root view (the activity's and the dialogs'), newest last. */
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return ArrayList(views as List<View>)
    }

    private fun composeRoots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE || !view.isAttachedToWindow) return
        if (view is ViewRootForTest) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    private fun nodes(): List<SemanticsNode> {
        val roots = ArrayList<ViewRootForTest>()
        windowRoots().forEach { composeRoots(it, roots) }
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        roots.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() +
                listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map(AnnotatedString::text) +
                config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts on show in Compose, in layout order. */
    @JvmStatic
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** The clickable node that holds [text] (the node itself or the nearest clickable around it), or null. */
    private fun clickable(text: String): SemanticsNode? {
        var node: SemanticsNode? = nodes().lastOrNull { it.texts().contains(text) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** Whether the clickable node that holds [text] is on show and enabled. */
    @JvmStatic
    fun enabled(text: String): Boolean =
        clickable(text)?.let { it.config.getOrNull(SemanticsProperties.Disabled) == null } ?: false

    /** Taps the clickable node that holds [text] (the node itself or the nearest clickable around it). */
    @JvmStatic
    fun click(text: String) {
        val node = clickable(text) ?: throw AssertionError("no clickable node shows \"$text\"; on show: ${texts()}")
        if (node.config.getOrNull(SemanticsProperties.Disabled) != null) throw AssertionError("\"$text\" is disabled")
        node.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [value] into the [index]th text field on show. */
    @JvmStatic
    fun type(index: Int, value: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    }

    /**
     * Lets frames come from the looper's clock, one each 16 ms: a Compose screen that shows a loading animation asks
     * for a frame in every frame, which Robolectric's default (a frame as soon as one is asked for, the clock moved on
     * by the frame) keeps running without end. Call it once the screens to wait on are Compose screens.
     */
    @JvmStatic
    fun framesOnTheClock() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Runs the main looper in steps of 50 ms until [done] holds, at most 200 steps (a running animation draws a frame
     * each millisecond of the looper's clock, so the wait stops as soon as the result is there).
     */
    @JvmStatic
    fun waitFor(done: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            if (done()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return done()
    }

    /** Waits until [text] is on show in Compose; false if it does not come. */
    @JvmStatic
    fun waitForText(text: String): Boolean = waitFor { texts().contains(text) }
}
