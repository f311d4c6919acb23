/*
 * Turns impact data and two integers into a coroutine Flow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData;

public interface ImpactDataSource {
    kotlinx.coroutines.flow.Flow getImpactFlow(ImpactData impactData, int i, int j);
}
