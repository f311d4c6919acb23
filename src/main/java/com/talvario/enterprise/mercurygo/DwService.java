/*
 * Subclass of the shared DwService with no members of its own, so it inherits all its behavior.
 */
package com.talvario.enterprise.mercurygo;

public final class DwService extends com.talvario.drivewell.app.DwService {

}
