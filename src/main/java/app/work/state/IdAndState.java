/*
 * Pairs a work id with its WorkInfo state as a value holder whose equality, hash and text form all
 * come from both fields.
 */
package app.work.state;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {

  public String workId;
  public WorkInfo.State state;

  @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdAndState)) return false;
        final IdAndState other = (IdAndState) o;
        // Ids are compared through Intrinsics, which accepts nulls, while states use == because
        // enum constants are singletons.
        return Intrinsics.areEqual(this.workId, (Object) other.workId)
            && this.state == other.state;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so a null id or state throws NullPointerException.
        int value = (31 * this.workId.hashCode()) + this.state.hashCode();
        return value;
    }

    @Override
    public final String toString() {
        String value;
        value = "IdAndState(id=" + this.workId + ", state=" + this.state + ")";
        return value;
    }
}
