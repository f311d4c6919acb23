/*
 * Serial descriptor whose real descriptor comes from a producer function on first need, held in a
 * kotlin Lazy. Names, kind, element count, element annotations, element descriptors and
 * optionality are forwarded to that value; isNullable and isInline always answer false and
 * getAnnotations an empty list, so those three never run the producer.
 */
package app.json;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class LazyDescriptor implements SerialDescriptor {
    public final kotlin.Lazy delegate;

    public LazyDescriptor(kotlin.jvm.functions.Function0 producer) {
        // The producer is not called here; lazy with no mode synchronizes, so it runs at most once
        // even under concurrent first calls, and if it throws the next access tries again.
        this.delegate = kotlin.LazyKt.lazy(producer);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isNullable() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getDelegate().getElementIndex(name);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public kotlinx.serialization.descriptors.SerialKind getKind() {
        return getDelegate().getKind();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public String getElementName(int index) {
        return getDelegate().getElementName(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    public final SerialDescriptor getDelegate() {
        // The cast fails with ClassCastException on first use if the producer returns something
        // other than a SerialDescriptor.
        return (SerialDescriptor) this.delegate.getValue();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public List getElementAnnotations(int index) {
        return getDelegate().getElementAnnotations(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialDescriptor getElementDescriptor(int index) {
        return getDelegate().getElementDescriptor(index);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isInline() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public boolean isElementOptional(int index) {
        return getDelegate().isElementOptional(index);
    }
}
