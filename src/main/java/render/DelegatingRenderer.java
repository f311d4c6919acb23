package render;

/**
 * A renderer of the given kind that hands its work to the source.
 */
public final class DelegatingRenderer implements Renderer {
    public final int kind;
    public final RenderSource source;

    public DelegatingRenderer(int kind, RenderSource source) {
        this.kind = kind;
        this.source = source;
    }
}
