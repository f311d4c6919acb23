package service;

import android.content.Context;

import config.Config;
import state.StateTracker;

/**
 * Gives access to the parts of a service.
 */
public interface ServiceComponent {
    Config getConfig();

    Sender getSender();

    StateTracker getStateTracker();

    Engine getEngine();

    Context getContext();
}
