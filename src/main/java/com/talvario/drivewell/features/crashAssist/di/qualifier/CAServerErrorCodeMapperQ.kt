/*
 * Dagger qualifier, kept in class files but not at runtime, separating same-typed bindings.
 */
package com.talvario.drivewell.features.crashAssist.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CAServerErrorCodeMapperQ
