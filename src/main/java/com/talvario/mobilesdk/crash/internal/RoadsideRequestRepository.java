/*
 * Contract for roadside services and requests: flows to observe each, suspending refreshes for
 * each, and a suspending send that takes a service type, a string and a parameter map.
 * DefaultImpls supplies the default-argument entry point for availableServices.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RoadsideRequestRepository {
    kotlinx.coroutines.flow.Flow availableServices(final String value);

    kotlinx.coroutines.flow.Flow getRequests();

    Object refreshAvailableServices(final Continuation<? super kotlin.Unit> continuation);

    Object refreshRequests(final Continuation<? super kotlin.Unit> continuation);

    Object sendRequest(final RoadsideServiceType serviceType, final String value, final Map<String, ?> parameters, final Continuation<? super kotlin.Unit> continuation);

    public static final class DefaultImpls {
        public static kotlinx.coroutines.flow.Flow availableServices$default(final RoadsideRequestRepository roadsideRequestRepository, String value, final int n, final Object o) {
            // A non-null last argument throws UnsupportedOperationException before any other step.
            if (o != null) {
                final StringBuilder sb = new StringBuilder("Super calls with default arguments not supported in this target, function: ");
                sb.append("availableServices");
                throw new UnsupportedOperationException(sb.toString());
            }

            String s = value;
            // Bit 0 of n marks value as omitted: n=1 calls availableServices(null), and n=0 passes
            // value through.
            if ((n & 0x1) != 0x0) {
                s = null;
            }

            return roadsideRequestRepository.availableServices(s);
        }
    }
}
