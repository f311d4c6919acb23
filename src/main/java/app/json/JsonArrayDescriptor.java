/*
 * Singleton descriptor for JSON arrays that answers every query except the serial name from a list
 * descriptor over the JSON element descriptor. Serializers using it, such as JsonArraySerializer,
 * thereby present list metadata (kind, element names, annotations and element descriptors) under a
 * name of their own.
 */
package app.json;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Describes JsonArray by delegating everything except the serial name to a list descriptor over
 * JsonElementSerializer's descriptor.
 */
public final class JsonArrayDescriptor implements SerialDescriptor {
    /**
     * Shared instance; JsonArraySerializer exposes it as its descriptor.
     */
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    /**
     * Built eagerly, once per instance; the index methods below pass the index on unchanged, so
     * range checks are whatever the list descriptor does.
     */
    public final SerialDescriptor delegate = new kotlinx.serialization.internal.ArrayListClassDesc(kotlinx.serialization.json.JsonElementSerializer.INSTANCE.getDescriptor());

    /**
     * The constructor is public, so further instances can exist beside INSTANCE, each building its
     * own delegate.
     */
    public JsonArrayDescriptor() {
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String getSerialName() {
        return SERIAL_NAME;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isNullable() {
        return this.delegate.isNullable();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int getElementIndex(String name) {
        // A null name fails here before the delegate is asked.
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getElementIndex(name);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public kotlinx.serialization.descriptors.SerialKind getKind() {
        return this.delegate.getKind();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int getElementsCount() {
        return this.delegate.getElementsCount();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String getElementName(int index) {
        return this.delegate.getElementName(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getElementAnnotations(int index) {
        return this.delegate.getElementAnnotations(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialDescriptor getElementDescriptor(int index) {
        return this.delegate.getElementDescriptor(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isInline() {
        return this.delegate.isInline();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isElementOptional(int index) {
        return this.delegate.isElementOptional(index);
    }
}
