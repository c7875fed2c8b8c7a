/*
 * Writes a REGON as a JSON string that holds value(), the form DeserializatorREGON reads back
 * through REGON.valueOf.
 */
package pl.ixranix.tezaurus.moduly.reaktor;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import pl.ixranix.common.model.REGON;

public final class SerializatorREGON extends StdSerializer<REGON> {

    private static final long serialVersionUID = 1L;

    public SerializatorREGON() {
        super(REGON.class);
    }

    @Override
    public void serialize(REGON value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The output is always a string token and never a number, even when the text consists only
        // of digits.
        gen.writeString(value.value());
    }

}
