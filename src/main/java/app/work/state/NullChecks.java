package app.work.state;

/**
 * Not-null check of a Dagger @Provides result.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
