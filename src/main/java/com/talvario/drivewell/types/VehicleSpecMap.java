/*
 * Wraps a list of VehicleItemSpec in a read-only Map keyed by each vehicle's shortVehicleId, so a
 * spec can be found by id while iteration keeps the list order. The constructor builds the map
 * once and caches its entry set, key set, values and size; the Map views and getters return those
 * cached objects. Object-typed lookups accept only Long keys and VehicleItemSpec values, passing
 * the work to the long and typed overloads. Every mutating method throws
 * UnsupportedOperationException. KMappedMarker marks the class to Kotlin as a read-only map.
 */
package com.talvario.drivewell.types;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import app.sensor.SensorHelpers;

public final class VehicleSpecMap implements Map, KMappedMarker {
    public static final int $stable = 8;
    /**
     * These views are taken once in the constructor from the copied map, so each call returns the
     * same objects.
     */
    private final Set<Map.Entry<Long, VehicleItemSpec>> entries;
    private final Set<Long> keys;
    private final Map<Long, VehicleItemSpec> map;
    private final int size;
    private final Collection<VehicleItemSpec> values;

    /**
     * Order follows the list. A repeated id keeps the position of its first occurrence but the
     * value of its last: ids 5, 7, 5 give keys 5 then 7, with 5 mapped to the third spec. An empty
     * list gives an empty map.
     */
    public VehicleSpecMap(List<VehicleItemSpec> items) {
        SensorHelpers.checkParameterNotNull(items, "items");
        // Keyed by short vehicle id, keeping the list order
        Map<Long, VehicleItemSpec> specsById = new LinkedHashMap<>();
        for (VehicleItemSpec spec : items) {
            specsById.put(spec.getVehicle().shortVehicleId, spec);
        }
        // Kotlin's toMap makes a new map with the same entries in the same order, so the local
        // builder map is not kept.
        this.map = MapsKt.toMap(specsById);
        this.entries = this.map.entrySet();
        this.keys = this.map.keySet();
        this.size = this.map.size();
        this.values = this.map.values();
    }

    /**
     * This method and every other mutator below, including the typed overloads, throws without
     * touching the map.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Boxes the id to match the Long keys of the map.
     */
    public boolean containsKey(long j) {
        return this.map.containsKey(Long.valueOf(j));
    }

    /**
     * VehicleItemSpec does not override equals, so only the very same instance is found, not a
     * different spec for the same vehicle.
     */
    public boolean containsValue(VehicleItemSpec value) {
        SensorHelpers.checkParameterNotNull(value, "value");
        return this.map.containsValue(value);
    }

    /**
     * Only a Long can match. An Integer 5 returns false even when id 5 is present, because Integer
     * is not a Long.
     */
    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof Long) {
            return containsKey(((Number) obj).longValue());
        }
        return false;
    }

    /**
     * Any argument that is not a VehicleItemSpec, null included, returns false.
     */
    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof VehicleItemSpec) {
            return containsValue((VehicleItemSpec) obj);
        }
        return false;
    }

    /**
     * Like containsKey, a non-Long key such as Integer 5 or null yields null instead of throwing.
     */
    @Override
    public final VehicleItemSpec get(Object obj) {
        if (obj instanceof Long) {
            return get(((Number) obj).longValue());
        }
        return null;
    }

    public Set<Map.Entry<Long, VehicleItemSpec>> getEntries() {
        return this.entries;
    }

    public Set<Long> getKeys() {
        return this.keys;
    }

    public final Map<Long, VehicleItemSpec> getMap() {
        return this.map;
    }

    public int getSize() {
        return this.size;
    }

    public Collection<VehicleItemSpec> getValues() {
        return this.values;
    }

    @Override
    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean replace(Long l, VehicleItemSpec vehicleItemSpec, VehicleItemSpec vehicleItemSpec2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec compute(Long l, BiFunction<? super Long, ? super VehicleItemSpec, ? extends VehicleItemSpec> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec computeIfAbsent(Long l, Function<? super Long, ? extends VehicleItemSpec> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec computeIfPresent(Long l, BiFunction<? super Long, ? super VehicleItemSpec, ? extends VehicleItemSpec> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Returns null when no spec has this id.
     */
    public VehicleItemSpec get(long j) {
        return this.map.get(Long.valueOf(j));
    }

    public VehicleItemSpec merge(Long l, VehicleItemSpec vehicleItemSpec, BiFunction<? super VehicleItemSpec, ? super VehicleItemSpec, ? extends VehicleItemSpec> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec put(long j, VehicleItemSpec vehicleItemSpec) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec putIfAbsent(Long l, VehicleItemSpec vehicleItemSpec) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public VehicleItemSpec remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public VehicleItemSpec replace(Long l, VehicleItemSpec vehicleItemSpec) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * keySet, entrySet, size and values all delegate to the cached fields, so repeated calls
     * return the same objects.
     */
    @Override
    public final Set<Long> keySet() {
        return getKeys();
    }

    @Override
    public final Set<Map.Entry<Long, VehicleItemSpec>> entrySet() {
        return getEntries();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<VehicleItemSpec> values() {
        return getValues();
    }
}
