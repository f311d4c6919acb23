/*
 * Dagger factory for TagConnectionFlowImpl that needs no dependencies, so one shared factory
 * serves every caller while each get builds a fresh object.
 */
package com.talvario.sdk.internal.tag;

import dagger.internal.Factory;

public final class TagConnectionFlowImpl_Factory implements Factory {
    @Override
    public TagConnectionFlowImpl get() {
        return newInstance();
    }

    public static TagConnectionFlowImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static TagConnectionFlowImpl newInstance() {
        return new TagConnectionFlowImpl();
    }

    /**
     * JVM class initialization creates INSTANCE lazily and thread-safely on first use of this
     * holder.
     */
    public abstract static class InstanceHolder {
        private static final TagConnectionFlowImpl_Factory INSTANCE = new TagConnectionFlowImpl_Factory();

        public static TagConnectionFlowImpl_Factory instance() {
            return INSTANCE;
        }
    }
}
