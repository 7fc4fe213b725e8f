/*
 * Exposes JsonValueParser.readBoolean through the ValueReader interface, so code that picks a
 * reader per value type can hold one shared instance.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed boolean value reader.
 *
 * @see JsonValueParser#readBoolean(JsonReader)
 */
public final class BooleanValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final BooleanValueReader INSTANCE = new BooleanValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        // Pure delegation: read declares no checked exceptions, so readBoolean cannot declare any
        // either.
        return JsonValueParser.readBoolean(reader);
    }
}
