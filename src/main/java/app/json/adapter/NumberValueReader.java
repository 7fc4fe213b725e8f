/*
 * Bridges JsonValueParser.readNumber to the ValueReader interface, so number reading fits into
 * code that works only with ValueReader.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed number value reader.
 *
 * @see JsonValueParser#readNumber(JsonReader)
 */
public final class NumberValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final NumberValueReader INSTANCE = new NumberValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        // The return type is the interface, which hides this concrete class from callers, although
        // INSTANCE itself is also public.
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        return JsonValueParser.readNumber(reader);
    }
}
