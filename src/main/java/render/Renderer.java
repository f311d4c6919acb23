package render;

/**
 * A renderer that a {@link RendererFactory} builds.
 */
public interface Renderer {
}
