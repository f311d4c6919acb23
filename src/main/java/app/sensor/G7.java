package app.sensor;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Flow operators, a Hilt flag, a duration builder and a Dagger provider adapter under the short
 * names the callers use; each member hands on to the library.
 */
public final class G7 {
    private G7() {
    }

    public static <T> Flow<T> f0(Flow<? extends T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static <T> Flow<T> g0(Flow<? extends T> flow) {
        return FlowKt.filterNotNull(flow);
    }

    public static <T> Flow<T> l0(Flow<? extends T> flow) {
        return FlowKt.conflate(flow);
    }

    public static <T> Flow<T> m0(Flow<? extends T> flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }

    public static long j1(long value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }

    public static boolean u0(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static <T> dagger.internal.Provider<T> w(javax.inject.Provider<T> provider) {
        return dagger.internal.Providers.asDaggerProvider(provider);
    }
}
