/*
 * Three constants with no fields or methods, in the ordinal order MALE, FEMALE, OTHER.
 */
package com.talvario.sdk.types;

public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
