/*
 * Deprecated mutable holder pairing a label with a float value and its display text.
 */
package com.talvario.drivewell.types;

@Deprecated
@SuppressWarnings("unused")
public class CategoryRanking {
    public String label;
    public float value;
    public String valueText;

    public CategoryRanking(String label, float value, String valueText) {
        this.label = label;
        this.value = value;
        this.valueText = valueText;
    }

    /**
     * Copy constructor. Every field is a String or a primitive, so the copy shares nothing mutable
     * with the source.
     */
    public CategoryRanking(CategoryRanking other) {
        this.label = other.label;
        this.value = other.value;
        this.valueText = other.valueText;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CategoryRanking{");
        sb.append("label='").append(label).append('\'');
        sb.append(", value=").append(value);
        sb.append(", valueText='").append(valueText).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
