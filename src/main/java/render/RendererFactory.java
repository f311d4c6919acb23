package render;

/**
 * Builds a renderer from the registry.
 */
public interface RendererFactory {
    Renderer newRenderer(RendererRegistry registry);
}
