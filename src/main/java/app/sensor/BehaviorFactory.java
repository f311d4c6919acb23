/*
 * Builds a ConvertingSensorSource pipeline from the status provider, the callback and a display
 * state mapper.
 */
package app.sensor;

public final class BehaviorFactory implements PipelineFactory {
    public final ProviderHolder providerHolder;

    public BehaviorFactory(ProviderHolder providerHolder) {
        this.providerHolder = providerHolder;
    }

    @Override 
    public final ConvertingSensorSource createPipeline(StatusFlowProvider statusProvider, PayloadListener callback) {
        // The provider is fetched anew on each call and cast, so a value that is not a
        // DisplayStateMapper fails with ClassCastException.
        Object provider = providerHolder.provider.get();
        return new ConvertingSensorSource(statusProvider, callback, (DisplayStateMapper) provider);
    }
}
