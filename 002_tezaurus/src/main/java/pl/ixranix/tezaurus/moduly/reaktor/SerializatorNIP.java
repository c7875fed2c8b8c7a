/*
 * Writes a NIP as a JSON string that holds value(), the form DeserializatorNIP reads back through
 * NIP.valueOf.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import pl.ixranix.common.model.NIP;

public final class SerializatorNIP extends StdSerializer<NIP> {

    private static final long serialVersionUID = 1L;

    public SerializatorNIP() {
        super(NIP.class);
    }

    @Override
    public void serialize(NIP value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The output is always a string token and never a number, even when the text consists only
        // of digits.
        gen.writeString(value.value());
    }

}
