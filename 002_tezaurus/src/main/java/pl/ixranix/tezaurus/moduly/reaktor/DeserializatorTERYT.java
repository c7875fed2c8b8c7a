/*
 * Turns a scalar JSON value into a TERYT through TERYT.valueOf, which reverses the output of
 * SerializatorTERYT.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import pl.ixranix.common.model.TERYT;

public final class DeserializatorTERYT extends StdDeserializer<TERYT> {

    private static final long serialVersionUID = 1L;

    public DeserializatorTERYT() {
        super(TERYT.class);
    }

    @Override
    public TERYT deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // getValueAsString gives the text of a string, number or boolean token, so 1234 becomes
        // "1234"; for objects and arrays it gives null.
        return TERYT.valueOf(p.getValueAsString());
    }

}
