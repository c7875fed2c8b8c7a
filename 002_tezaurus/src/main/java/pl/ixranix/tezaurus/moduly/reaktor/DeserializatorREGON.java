/*
 * Turns a scalar JSON value into a REGON through REGON.valueOf, which reverses the output of
 * SerializatorREGON.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import pl.ixranix.common.model.REGON;

public final class DeserializatorREGON extends StdDeserializer<REGON> {

    private static final long serialVersionUID = 1L;

    public DeserializatorREGON() {
        super(REGON.class);
    }

    @Override
    public REGON deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // getValueAsString gives the text of a string, number or boolean token, so 1234 becomes
        // "1234"; for objects and arrays it gives null.
        return REGON.valueOf(p.getValueAsString());
    }

}
