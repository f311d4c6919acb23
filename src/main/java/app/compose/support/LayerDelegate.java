/*
 * Contract for a graphics layer backend. Callers set placement, size, clip and alpha, plus a 3D
 * transform: rotations, scales, pivot and camera distance. They also set elevation, shadow colors,
 * blend mode, color filter and outline. Content is drawn through draw with a density, a layout
 * direction and a DrawScope block, and getMatrix returns the layer's transform.
 * canUseCompositingLayer is the only method with a default, and it answers true.
 */
package app.compose.support;

import android.graphics.Matrix;
import android.graphics.Outline;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerImpl;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LayerDelegate {

    GraphicsLayerImpl.Companion DEFAULT = GraphicsLayerImpl.Companion;

    default boolean canUseCompositingLayer() {
        return true;
    }

    /**
     * topLeft, like size in setSize, arrives as a single long, while width and height come as
     * plain ints.
     */
    void setPosition(long topLeft, int width, int height);

    long getTopLeft();

    void setClip(boolean clip);

    void setAlpha(float alpha);

    void setSize(long size);

    void discard();

    void release();

    int getCompositingStrategy();

    float getAlpha();

    boolean isValid();

    void setRotationX(float rotationX);

    float getRotationX();

    void setRotationY(float rotationY);

    float getRotationY();

    void setRotationZ(float rotationZ);

    float getRotationZ();

    void setScaleX(float scaleX);

    float getScaleX();

    void setScaleY(float scaleY);

    float getScaleY();

    void setPivotX(float pivotX);

    float getPivotX();

    void setPivotY(float pivotY);

    float getPivotY();

    void setCameraDistance(float cameraDistance);

    float getCameraDistance();

    void setElevation(float elevation);

    float getElevation();

    void setSpotShadowColor(long spotShadowColor);

    long getAmbientShadowColor();

    void setAmbientShadowColor(long ambientShadowColor);

    int getBlendMode();

    void setBlendMode(int blendMode);

    void setColorFilter(ColorFilter colorFilter);

    void setOutline(Outline outline);

    void draw(Density density,
              LayoutDirection layoutDirection,
              GraphicsLayer scope,
              Function1<? super DrawScope, Unit> drawBlock);

    Matrix getMatrix();
}
