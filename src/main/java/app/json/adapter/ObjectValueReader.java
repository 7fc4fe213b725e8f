/*
 * Makes JsonValueParser.readObject available as a ValueReader, with one stateless shared instance
 * reachable through INSTANCE or getInstance.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed object value reader.
 *
 * @see JsonValueParser#readObject(JsonReader)
 */
public final class ObjectValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final ObjectValueReader INSTANCE = new ObjectValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        // Nothing here closes or resets the JsonReader; its state after the call is whatever
        // readObject leaves.
        return JsonValueParser.readObject(reader);
    }
}
