package app.json;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

import app.sensor.InternalApiModule;

/**
 * Holds a descriptor built from producer and reached through getDelegate.
 */
public final class LazyDescriptor implements SerialDescriptor {
    public final kotlin.Lazy delegate;

    public LazyDescriptor(kotlin.jvm.functions.Function0 producer) {
        this.delegate = kotlin.LazyKt.lazy(producer);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String a() {
        return getDelegate().a();
    }

    /**
     * c and isInline answer false without touching the delegate.
     */
    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean c() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int d(String name) {
        InternalApiModule.checkParameterNotNull(name, "name");
        return getDelegate().d(name);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public kotlinx.serialization.descriptors.m_2 e() {
        return getDelegate().e();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int f() {
        return getDelegate().f();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String g(int index) {
        return getDelegate().g(index);
    }

    /**
     * Always empty, whatever annotations the delegate carries.
     */
    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getAnnotations() {
        return EmptyList.a;
    }

    /**
     * Every member except c, isInline and getAnnotations reads the delegate through this getter.
     */
    public final SerialDescriptor getDelegate() {
        return (SerialDescriptor) this.delegate.getValue();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List h(int index) {
        return getDelegate().h(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialDescriptor i(int index) {
        return getDelegate().i(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isInline() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean j(int index) {
        return getDelegate().j(index);
    }
}
