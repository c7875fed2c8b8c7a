package pl.ixranix.tezaurus.rozszerzenia;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import pl.ixranix.tezaurus.moduly.ModulReaktora;

/**
 * The ObjectMapper that Jersey writes JSON with: NIP, REGON and TERYT become JSON strings.
 */
@Provider
public class ObjectMapperProvider implements ContextResolver<ObjectMapper> {

    private final ObjectMapper mapper = new ObjectMapper().registerModule(new ModulReaktora());

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return mapper;
    }

}
