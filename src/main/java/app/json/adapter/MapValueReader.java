/*
 * Forwards each call to JsonValueParser.readMap, so a map can be read through the generic
 * ValueReader interface.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed map value reader.
 *
 * @see JsonValueParser#readMap(JsonReader)
 */
public final class MapValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final MapValueReader INSTANCE = new MapValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        return INSTANCE;
    }

    /**
     * Any position checks or errors come from readMap; this override adds no handling of its own.
     */
    @Override
    public Object read(JsonReader reader) {
        return JsonValueParser.readMap(reader);
    }
}
