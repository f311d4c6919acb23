package com.talvario.sdk;

/**
 * The tag connection thread is aborting; the step that finds it out stops here.
 */
public class TagConnectionAbortedException extends Exception {

    public TagConnectionAbortedException(String message) {
        super(message);
    }
}
