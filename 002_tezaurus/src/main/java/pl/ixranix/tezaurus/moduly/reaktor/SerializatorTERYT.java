/*
 * Writes a TERYT as a JSON string that holds value(), the form DeserializatorTERYT reads back
 * through TERYT.valueOf.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import pl.ixranix.common.model.TERYT;

public final class SerializatorTERYT extends StdSerializer<TERYT> {

    private static final long serialVersionUID = 1L;

    public SerializatorTERYT() {
        super(TERYT.class);
    }

    @Override
    public void serialize(TERYT value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The output is always a string token and never a number, even when the text consists only
        // of digits.
        gen.writeString(value.value());
    }

}
