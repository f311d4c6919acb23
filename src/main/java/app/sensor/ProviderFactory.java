package app.sensor;

public final class ProviderFactory implements dagger.internal.Factory {
    public final int variant;

    public ProviderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        // Variant 0 yields a PriorityJobRunner. Any other value yields a Gson-backed converter.
        switch (this.variant) {
            case 0:
                return new PriorityJobRunner();
            default:
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                // serializeNulls must be set before create() or the built Gson will not carry it.
                builder.serializeNulls();
                com.google.gson.Gson gson = builder.create();
                return retrofit2.converter.gson.GsonConverterFactory.create(gson);
        }
    }
}
