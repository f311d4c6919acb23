/*
 * Consumer that casts each emitted value to a String and passes it, with the stored field, to one
 * of two static TOSAcceptanceField methods chosen by kind.
 */
package com.talvario.drivewell.app.registrationFields;

import io.reactivex.functions.Consumer;

public final class TosAcceptanceConsumer implements Consumer {
    public final int kind;
    public final TOSAcceptanceField acceptanceField;

    public TosAcceptanceConsumer(TOSAcceptanceField acceptanceField, int kind) {
        this.kind = kind;
        this.acceptanceField = acceptanceField;
    }

    @Override
    public final void accept(Object value) {
        String tosText = (String) value;
        // Only kind 0 selects b; every other value, including negatives, falls through to a.
        switch (kind) {
            case 0:
                TOSAcceptanceField.b(acceptanceField, tosText);
                break;
            default:
                TOSAcceptanceField.a(acceptanceField, tosText);
        }
    }
}
