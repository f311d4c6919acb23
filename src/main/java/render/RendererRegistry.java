package render;

/**
 * The registry a {@link RendererFactory} builds its renderers from.
 */
public interface RendererRegistry {
}
