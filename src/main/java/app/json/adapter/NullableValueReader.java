/*
 * Presents JsonValueParser.readNullable as a ValueReader: a stateless adapter whose single shared
 * instance any caller can reuse.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed nullable value reader.
 *
 * @see JsonValueParser#readNullable(JsonReader)
 */
public final class NullableValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final NullableValueReader INSTANCE = new NullableValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        // Whatever readNullable returns is passed on unchanged, and the reader moves only as far
        // as readNullable moves it.
        return JsonValueParser.readNullable(reader);
    }
}
