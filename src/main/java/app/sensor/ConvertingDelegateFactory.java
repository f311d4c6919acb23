package app.sensor;

public final class ConvertingDelegateFactory implements TransitionFactory {
    public final ProviderHolder provider;

    public ConvertingDelegateFactory(ProviderHolder providerHolder) {
        this.provider = providerHolder;
    }

    @Override
    public final ConvertingDelegate create(FlowProvider2 flowProvider2, PayloadListener payloadListener) {
        return new ConvertingDelegate(flowProvider2, payloadListener, (PhoneDataStore) this.provider.provider.get());
    }
}
