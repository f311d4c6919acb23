/*
 * Dagger factory that hands out a new NotAuthenticatedValidator on every get() call. The factory
 * itself is one shared instance kept in the nested holder, and the static newEntity builds the
 * same object without needing that instance.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class EntityFactory implements Factory {

    public static final class SingletonHolder {
        private static final EntityFactory instance = new EntityFactory();

        private SingletonHolder() {}

        public static EntityFactory getInstance() {
            return instance;
        }
    }

    public static EntityFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static NotAuthenticatedValidator newEntity() {
        return new NotAuthenticatedValidator();
    }

    public final NotAuthenticatedValidator createEntity() {
        return newEntity();
    }

    @Override
    public Object get() {
        return createEntity();
    }
}
