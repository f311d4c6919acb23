/*
 * Static wrappers over platform calls. They cover text-run cursor lookup, property-mapper
 * registration for view inspection, RenderNode position, rotation and outline setters, and the
 * status bar contrast switch on a Window. Each mapper helper registers a property name with an
 * attribute id and returns the property id the mapper assigns, which the caller needs when it
 * later reads properties.
 */
package app.compose.support;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewAttributeHelper {

    /**
     * The context always starts at 0 and is left to right. Option 0 is Paint.CURSOR_AFTER, so the
     * result is the next valid cursor position after offset. offset must lie within 0..contextEnd.
     */
    public static int textRunCursorAfter(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }

    /**
     * Option 2 is Paint.CURSOR_BEFORE, giving the previous valid cursor position before offset.
     */
    public static int textRunCursorBefore(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 2);
    }

    /**
     * Only creates the exception; callers decide whether to throw it.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int getDrawableTintMode(PropertyMapper propertyMap) {
        return propertyMap.mapObject("drawableTintMode", 2130968973);
    }

    public static int getDrawableTint(PropertyMapper propertyMap) {
        return propertyMap.mapObject("drawableTint", 2130968972);
    }

    public static void setRotationYNode(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setRotationZNode(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static int getAutoSizeMaxTextSize(PropertyMapper propertyMap) {
        return propertyMap.mapInt("autoSizeMaxTextSize", 2130968637);
    }

    public static int getAutoSizeMinTextSize(PropertyMapper propertyMap) {
        return propertyMap.mapInt("autoSizeMinTextSize", 2130968638);
    }

    public static int getAutoSizeStepGranularity(PropertyMapper propertyMap) {
        return propertyMap.mapInt("autoSizeStepGranularity", 2130968640);
    }

    public static int getBackgroundTintMode(PropertyMapper propertyMap) {
        return propertyMap.mapObject("backgroundTintMode", 2130968654);
    }

    public static int getBackgroundTint(PropertyMapper propertyMap) {
        return propertyMap.mapObject("backgroundTint", 2130968653);
    }

    /**
     * intFunction turns the stored int into the name shown for it.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMap, IntFunction intFunction) {
        return propertyMap.mapIntEnum("autoSizeTextType", 2130968641, intFunction);
    }

    /**
     * The boolean that RenderNode.setPosition returns is dropped here.
     */
    public static void setRenderNodePosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    /**
     * Turns off the contrast the system would otherwise enforce behind this window's status bar.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setRenderNodeOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }
}
