package render;

/**
 * The source a {@link DelegatingRenderer} hands its work to.
 */
public interface RenderSource {
}
