/*
 * A list of AudioAlertConfigItem built on ArrayList, with typed overloads of contains, indexOf,
 * lastIndexOf and remove. Each Object-typed override first checks the argument's type. It returns
 * false or -1 for anything that is not an item; otherwise it delegates to the typed overload,
 * which calls ArrayList.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.model;

import java.util.ArrayList;

public final class AudioAlertConfig extends ArrayList<AudioAlertConfigItem> {
    public static final int $stable = 0;

    public boolean contains(AudioAlertConfigItem audioAlertConfigItem) {
        return super.contains((Object) audioAlertConfigItem);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        if (obj instanceof AudioAlertConfigItem) {
            return contains((AudioAlertConfigItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(AudioAlertConfigItem audioAlertConfigItem) {
        return super.indexOf((Object) audioAlertConfigItem);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof AudioAlertConfigItem)) {
            return -1;
        }
        return indexOf((AudioAlertConfigItem) obj);
    }

    public int lastIndexOf(AudioAlertConfigItem audioAlertConfigItem) {
        return super.lastIndexOf((Object) audioAlertConfigItem);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof AudioAlertConfigItem)) {
            return -1;
        }
        return lastIndexOf((AudioAlertConfigItem) obj);
    }

    public boolean remove(AudioAlertConfigItem audioAlertConfigItem) {
        return super.remove((Object) audioAlertConfigItem);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        if (!(obj instanceof AudioAlertConfigItem)) {
            return false;
        }
        return remove((AudioAlertConfigItem) obj);
    }

    // Same as removeAt.
    public final AudioAlertConfigItem removeItemAt(int i) {
        return removeAt(i);
    }

    /**
     * An int argument selects ArrayList's positional remove, not remove(Object), so this removes
     * and returns the element at that index. It throws when the index is out of range.
     */
    public AudioAlertConfigItem removeAt(int i) {
        return remove(i);
    }

    @Override // java.util.List
    public final int size() {
        return getSize();
    }
}
