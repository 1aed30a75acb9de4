/*
 * Models photo albums, each holding a display name, a cover, a bucket id and a list of IndexedName
 * entries that pair an index with a name. Albums sort by display name, and they count as equal
 * only when both carry the same non-empty bucket id and the same display name.
 */
package album.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Album implements Comparable {
    public String display;
    public String cover;
    public String bucketId;
    public List<IndexedName> items = new ArrayList<>();

    @Override
    public int compareTo(@NonNull Object obj) {
        // A non-Album argument throws ClassCastException here, outside the try, so the caller sees
        // it.
        Album album = (Album) obj;
        int r = 1;
        try {
            // If this album's display is null, the NullPointerException is swallowed and the
            // result stays 1, so such albums sort after the one they are compared with.
            r = display.compareTo(album.display);
        } catch (Exception ignored) {
        }
        return r;
    }

    public List<String> getNames() {
        // Sized up front to items.size(); the names come back in insertion order.
        List<String> names = new ArrayList<>(items.size());
        for (IndexedName indexedName : items) {
            names.add(indexedName.name);
        }
        return names;
    }

    public void addItem(int index, String name) {
        items.add(new IndexedName(index, name));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Album)) { // 包括了obj为null
            return false;
        }

        Album that = (Album) obj;
        // Two albums with empty or null bucket ids are never equal, even with the same display,
        // unless they are the same instance.
        boolean hasIds = !TextUtils.isEmpty(this.bucketId);
        boolean thatHasIds = !TextUtils.isEmpty(that.bucketId);

        if (hasIds && thatHasIds && TextUtils.equals(this.bucketId, that.bucketId)) {
            return TextUtils.equals(this.display, that.display);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals: equal albums share a non-empty bucketId and display,
        // so they hash the same. An album with both fields empty hashes to 0.
        if (!TextUtils.isEmpty(this.bucketId)) {
            int result = this.bucketId.hashCode();
            if (TextUtils.isEmpty(this.display)) {
                return result;
            } else {
                return result * 31 + this.display.hashCode();
            }
        } else {
            if (TextUtils.isEmpty(this.display)) {
                return 0;
            } else {
                return this.display.hashCode();
            }
        }
    }
}
