/*
 * Serves several stores and parsers with one class, behaving according to the kind passed in. Kind
 * 1 turns a cursor into a row id. Every other kind encodes a Message to bytes. The app's
 * targetSdkVersion is read as a string, and JSON and list parsing go to JsonParser and
 * DefaultListParser.
 */
package sticker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import codec.MessageCodec;

import encoder.MessageEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import json.JsonParser;

import message.Message;

import parser.DefaultListParser;
import parser.ListParser;

import storage.SqlStore;

import transform.Transformer;

import version.LibraryVersion;

public final class ValueConverter
		implements SqlStore.Function, LibraryVersion.Extractor, JsonParser.Reader, Transformer, ListParser {
	
	public static final ValueConverter ROW_ID = new ValueConverter(1);
	public static final ValueConverter BYTES = new ValueConverter(2);
	public static final ValueConverter BYTES_ALT = new ValueConverter(3);
	public static final ValueConverter BYTES_ALT2 = new ValueConverter(4);
	public static final ValueConverter BYTES_ALT3 = new ValueConverter(5);
	
	public final int kind;
	
	public ValueConverter(int kind) {
		this.kind = kind;
	}
	
	@Override
	public Object apply(Object cursor) {
		// Only kind 1 reads a cursor. Kinds 2–5 and any other value take the encoding branch and
		// need a Message.
		switch (kind) {
			case 1: {
				Cursor c = (Cursor) cursor;
				return readRowId(c);
			}
			case 2:
			case 3:
			case 4:
			case 5:
			default: {
				Message message = (Message) cursor;
				MessageEncoder adapter = MessageCodec.encoder;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// On an IOException, the bytes written so far are still returned.
				try {
					adapter.encode(message, stream);
				} catch (IOException e) {
				}
				return stream.toByteArray();
			}
		}
	}
	
	private static Long readRowId(Cursor c) {
		// Moves to the next row and returns its column 0 as a long. If there is no further row, it
		// returns null.
		if (!c.moveToNext()) {
			return null;
		}
		return c.getLong(0);
	}
	
	@Override
	public String extract(Object context) {
		// Unlike the minSdkVersion read, targetSdkVersion is read at any API level. A missing
		// ApplicationInfo gives an empty string.
		ApplicationInfo info = ((Context) context).getApplicationInfo();
		if (info != null) {
			int sdkInt = info.targetSdkVersion;
			return String.valueOf(sdkInt);
		}
		return "";
	}
	
	@Override
	public Object readJson(JsonReader reader) {
		return JsonParser.parse(reader);
	}
	
	public List parseList(String json) {
		return DefaultListParser.parse(json);
	}
}
