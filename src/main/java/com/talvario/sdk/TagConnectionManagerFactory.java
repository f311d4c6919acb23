/*
 * Creates a TagConnectionManager for a given listener and tag access.
 */
package com.talvario.sdk;

public interface TagConnectionManagerFactory {
    TagConnectionManager create(TagConnectionListener listener, TagSynchronousAccess tagAccess);
}
