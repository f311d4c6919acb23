/*
 * Singleton whose one method drops the display list recorded in a given RenderNode.
 */
package app.compose.support;

import android.graphics.RenderNode;

public final class DisplayListDiscarder {
    
    public static final DisplayListDiscarder INSTANCE;

    static {
        INSTANCE = new DisplayListDiscarder();
    }

    public final void discard(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }

}
