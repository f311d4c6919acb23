package app.compose.support;

import android.graphics.Matrix;
import android.graphics.Outline;

import androidx.compose.ui.graphics.s_2;
import androidx.compose.ui.unit.LayoutDirection;

import app.function.DrawCallback;
import app.unit.DensityScale;

/**
 * Only canUseCompositingLayer has a default, true; an implementation overrides it to refuse
 * compositing layers.
 */
public interface LayerDelegate {

    androidx.compose.ui.graphics.layer.b DEFAULT = androidx.compose.ui.graphics.layer.b.a;

    default boolean canUseCompositingLayer() {
        return true;
    }

    /**
     * topLeft is one long while width and height are separate ints; getTopLeft returns the same
     * long form.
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

    void setColorFilter(s_2 colorFilter);

    void setOutline(Outline outline);

    void draw(DensityScale density,
              LayoutDirection layoutDirection,
              androidx.compose.ui.graphics.layer.a_2 scope,
              DrawCallback drawBlock);

    Matrix getMatrix();
}
