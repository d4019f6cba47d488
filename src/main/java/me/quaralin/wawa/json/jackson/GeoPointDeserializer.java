/*
 * Reads a GeoPoint from a JSON object whose first field must be "coordinates", holding an array of
 * longitude then latitude. After the two numbers, any further fields are consumed so the parser
 * ends on the object's END_OBJECT. Any other shape raises a mapping exception naming the starting
 * token.
 */
package me.quaralin.wawa.json.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import me.quaralin.wawa.domain.GeoPoint;

public class GeoPointDeserializer extends JsonDeserializer<GeoPoint> {
    @Override
    public GeoPoint deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonToken token = jp.getCurrentToken();

        if (JsonToken.START_OBJECT == token) {
            JsonToken fieldToken = jp.nextToken();
            if (JsonToken.FIELD_NAME == fieldToken) {
                String name = jp.getText();
                if ("coordinates".equals(name)) {
                    JsonToken arrayToken = jp.nextToken();
                    if (JsonToken.START_ARRAY == arrayToken) {
                        jp.nextToken(); // skip START_ARRAY

                        // The array is longitude-first: for [116.4, 39.9], longitude is 116.4 and
                        // latitude is 39.9. The GeoPoint constructor below takes latitude first.
                        double longitude = jp.getDoubleValue();
                        jp.nextToken();
                        double latitude = jp.getDoubleValue();

                        // skip the remaining tokens of the object
                        jp.nextToken();
                        // The first advance steps past the closing array; any following fields
                        // and their values are then skipped, leaving the parser on END_OBJECT.
                        while (jp.nextToken() == JsonToken.FIELD_NAME) {
                            // Moves to the field's value. skipChildren then jumps over a nested
                            // object or array and leaves a scalar value where it is.
                            jp.nextToken();
                            jp.skipChildren();
                        }

                        return new GeoPoint(latitude, longitude);
                    }
                }
            }
        }
        // Only the first field is checked, so {"type":"Point","coordinates":[...]} also lands
        // here.
        throw ctxt.mappingException(GeoPoint.class, token);
    }
}
