/*
 * Declares an empty final class that has no fields or methods.
 */
package com.talvario.enterprise.mercurygo;

public final class MercuryGoApplication_ComponentTreeDeps {
}
