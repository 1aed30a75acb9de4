/*
 * Joins the blobs in column 0 of every remaining cursor row into one byte array, in row order, and
 * hands JSON reading to JsonParser. The constructor ignores its argument, so the three constants
 * behave the same.
 */
package sticker;

import android.database.Cursor;
import android.util.JsonReader;

import java.util.ArrayList;

import json.JsonParser;

import storage.SqlStore;

public final class BlobConcatenator implements SqlStore.Function, JsonParser.Reader {
	
	public static final BlobConcatenator FIRST = new BlobConcatenator(0);
	public static final BlobConcatenator SECOND = new BlobConcatenator(1);
	public static final BlobConcatenator THIRD = new BlobConcatenator(2);
	
	public BlobConcatenator(int kind) {}
	
	@Override
	public Object apply(Object cursor) {
		Cursor c = (Cursor) cursor;
		ArrayList<byte[]> blobs = new ArrayList<>();
		int totalSize = 0;
		// Reading starts from the cursor's current position, so rows already passed are left out.
		// A cursor with no further rows yields an empty array.
		while (true) {
			if (!c.moveToNext()) {
				break;
			}
			byte[] blob = c.getBlob(0);
			blobs.add(blob);
			totalSize += blob.length;
		}
		// Sizes are summed in the first pass so the result is allocated once. For example, blobs
		// of 3 and 5 bytes give 8 bytes, with the second blob copied at offset 3.
		byte[] result = new byte[totalSize];
		int offset = 0;
		for (int i = 0; i < blobs.size(); i++) {
			byte[] blob = blobs.get(i);
			System.arraycopy(blob, 0, result, offset, blob.length);
			offset += blob.length;
		}
		return result;
	}
	
	@Override
	public Object readJson(JsonReader reader) {
		return JsonParser.parse(reader);
	}
}
