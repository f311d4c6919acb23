/*
 * Stateless flow collector, shared through INSTANCE, that writes each boolean doze-mode value it
 * receives as a debug entry under the DozeModeLogger tag.
 */
package app.sensor;

import app.compose.support.CommonUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class DozeModeCollector2 implements FlowCollector {

    public static final DozeModeCollector2 INSTANCE = new DozeModeCollector2();

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Unboxes the emitted value, so a null emission throws NullPointerException and a
        // non-Boolean one throws ClassCastException.
        boolean enabled = (Boolean) value;
        FlowUtils.logDebug(
            LoggerFacade.instance,
            "DozeModeLogger", "Doze mode changed",
            CommonUtils.singletonMap("enabled", String.valueOf(enabled)),
            8);
        // Returns Unit directly, so this collector never suspends its caller.
        return Unit.INSTANCE;
    }
}
