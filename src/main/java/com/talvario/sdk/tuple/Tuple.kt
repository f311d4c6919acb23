package com.talvario.sdk.tuple

/**
 * Marks the SDK's tuples: the records that go to the filter engine and to the server as JSON.
 */
interface Tuple
