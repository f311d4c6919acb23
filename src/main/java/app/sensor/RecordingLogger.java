/*
 * Empty implementation of the recording library's logger interface, adding no members.
 */
package app.sensor;

import com.dratetec.recording.pablo.PabloLogger;

public final class RecordingLogger implements PabloLogger {}
