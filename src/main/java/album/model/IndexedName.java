/*
 * Holds an index with a name; equality and hashing use only the index, so two entries with index 4
 * but different names are equal.
 */
package album.model;

import androidx.annotation.Nullable;

public class IndexedName {
    public int index;
    public String name;
    public IndexedName(int index, String name) {
        this.index = index;
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IndexedName)) { // 包括了obj为null
            return false;
        }

        return this.index == ((IndexedName) obj).index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }
}
