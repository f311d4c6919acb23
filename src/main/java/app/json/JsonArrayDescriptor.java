package app.json;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import app.sensor.InternalApiModule;

/**
 * Describes JsonArray by delegating everything except the serial name to a list descriptor over
 * kotlinx.serialization.json.c_2's descriptor.
 */
public final class JsonArrayDescriptor implements SerialDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    public final SerialDescriptor delegate = new kotlinx.serialization.internal.c_2(kotlinx.serialization.json.c_2.a.getDescriptor(), 1);

    public JsonArrayDescriptor() {
    }

    /**
     * The serial name is fixed here rather than taken from the delegate, so JsonArray keeps its
     * own name.
     */
    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String a() {
        return SERIAL_NAME;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean c() {
        return this.delegate.c();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int d(String name) {
        // A null name is rejected before the delegate sees it.
        InternalApiModule.checkParameterNotNull(name, "name");
        return this.delegate.d(name);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public kotlinx.serialization.descriptors.m_2 e() {
        return this.delegate.e();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int f() {
        return this.delegate.f();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String g(int index) {
        return this.delegate.g(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List h(int index) {
        return this.delegate.h(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialDescriptor i(int index) {
        return this.delegate.i(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isInline() {
        return this.delegate.isInline();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean j(int index) {
        return this.delegate.j(index);
    }
}
