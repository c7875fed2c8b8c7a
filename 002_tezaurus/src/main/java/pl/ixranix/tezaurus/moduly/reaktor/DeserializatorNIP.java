/*
 * Turns a scalar JSON value into a NIP through NIP.valueOf, which reverses the output of
 * SerializatorNIP.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import pl.ixranix.common.model.NIP;

public final class DeserializatorNIP extends StdDeserializer<NIP> {

    private static final long serialVersionUID = 1L;
    
    public DeserializatorNIP() {
        super(NIP.class);
    }

    @Override
    public NIP deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // getValueAsString gives the text of a string, number or boolean token, so 1234 becomes
        // "1234"; for objects and arrays it gives null.
        return NIP.valueOf(p.getValueAsString());
    }

}
