/*
 * Serializes String entities of application/json responses with a plain Jackson ObjectMapper, so a
 * resource method returning text sends a JSON string literal. Jersey asks isWriteable first and
 * calls writeTo only when it answered true.
 */
package pl.ixranix.tezaurus.rozszerzenia;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * Writes a String returned by an application/json method as a JSON string, quoted and escaped,
 * instead of as bare text.
 */
@Provider
@Produces(MediaType.APPLICATION_JSON)
public class StringMessageWriter implements MessageBodyWriter<String> {

    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Accepts exactly String. The media type is already limited to JSON by the class-level
        // @Produces.
        return type == String.class;
    }

    @Override
    public void writeTo(String tekst, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                        MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
        // The result includes the surrounding quotes and escapes, so a"b is sent as "a\"b", and
        // Jackson writes it as UTF-8 bytes.
        entityStream.write(mapper.writeValueAsBytes(tekst));
    }

}
