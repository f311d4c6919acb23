/*
 * Builds a ConvertingDelegate on each create call from the caller's phone-state source and payload
 * listener, plus a PhoneDataStore fetched from the holder's provider at that moment.
 */
package app.sensor;

public final class ConvertingDelegateFactory implements TransitionFactory {
    public final ProviderHolder provider;

    public ConvertingDelegateFactory(ProviderHolder providerHolder) {
        this.provider = providerHolder;
    }

    @Override
    public final ConvertingDelegate create(PhoneStateSource phoneStateSource, PayloadListener payloadListener) {
        return new ConvertingDelegate(phoneStateSource, payloadListener, (PhoneDataStore) this.provider.provider.get());
    }
}
