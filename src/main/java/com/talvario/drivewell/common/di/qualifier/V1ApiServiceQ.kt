/*
 * Dagger qualifier that tells apart bindings of one type, kept in class files.
 */
package com.talvario.drivewell.common.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class V1ApiServiceQ
