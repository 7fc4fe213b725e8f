/*
 * Wraps JsonValueParser.readList as a ValueReader, so list values can be read wherever a generic
 * ValueReader is expected.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed list value reader.
 *
 * @see JsonValueParser#readList(JsonReader)
 */
public final class ListValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final ListValueReader INSTANCE = new ListValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        // Handing out the one shared INSTANCE works because the class keeps no per-instance state.
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        return JsonValueParser.readList(reader);
    }
}
