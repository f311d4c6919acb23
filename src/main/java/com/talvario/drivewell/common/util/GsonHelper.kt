/*
 * Supplies Gson objects that map fields to lower-case underscore names, built on top of the SDK's
 * builder.
 */
package com.talvario.drivewell.common.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonHelper {
    companion object {
        /**
         * Returns the gson with lower case naming with underscores
         */
        @JvmStatic
        val gson: Gson
            get(){
                // Each read of this property calls the builder getter again and creates a new Gson
                // instance.
                val builder: GsonBuilder = builder
                return builder.create()
            }

        @JvmStatic
        val builder: GsonBuilder
            get(){
                val modBuilder = com.talvario.sdk.util.GsonHelper.getBuilder()
                // Sets the naming policy on whatever builder the SDK returns, replacing any policy
                // it already had.
                return modBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

        }

    }
}
