package com.talvario.sdk.internal.tag

// Last mule connection timestamp per tag MAC for the given day; persisted as JSON under "mule_last_connect_map".
data class MuleLastConnectMap(val dayIndex: Int,
                              val mac2ts: MutableMap<String, Long> = mutableMapOf())
