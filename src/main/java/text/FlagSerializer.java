/*
 * AbstractSerializer subclass for text direction only. The algorithm becomes the delegate that
 * isRtlText uses, and enabled is the answer when the algorithm is absent or undecided; measure and
 * apply are not supported.
 */
package text;

public final class FlagSerializer
        extends AbstractSerializer {

    public final boolean enabled;


    public FlagSerializer(TextDirectionAlgorithm algorithm, boolean enabled) {
        super(algorithm);
        this.enabled = enabled;
    }

    @Override
    public final boolean isDefaultEnabled() {
        return this.enabled;
    }

    // Not implemented by this class
    @Override
    public final float measure(Object target) {
        throw new AbstractMethodError();
    }

    // Not implemented by this class
    @Override
    public final void apply(float value, Object target) {
        throw new AbstractMethodError();
    }

}
