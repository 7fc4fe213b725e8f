/*
 * Routes ValueReader.read calls to JsonValueParser.readString, so strings can be read through the
 * shared ValueReader interface.
 */
package app.json.adapter;

import android.util.JsonReader;

/**
 * JsonReader-backed string value reader.
 *
 * @see JsonValueParser#readString(JsonReader)
 */
public final class StringValueReader implements JsonValueParser.ValueReader {

    // -- static fields
    public static final StringValueReader INSTANCE = new StringValueReader();

    // -- get
    public static JsonValueParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) {
        // Because read declares no checked exceptions, readString cannot declare IOException, even
        // though JsonReader's own methods do.
        return JsonValueParser.readString(reader);
    }
}
