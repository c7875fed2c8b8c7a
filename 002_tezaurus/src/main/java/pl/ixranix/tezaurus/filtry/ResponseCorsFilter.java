package pl.ixranix.tezaurus.filtry;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MultivaluedMap;

/**
 * Adds the CORS headers to every response, so pages of any origin may read the look-ups.
 */
public class ResponseCorsFilter implements ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) {
        MultivaluedMap<String, Object> naglowki = response.getHeaders();
        naglowki.putSingle("Access-Control-Allow-Origin", "*");
        naglowki.putSingle("Access-Control-Allow-Methods", "GET, OPTIONS");
        naglowki.putSingle("Access-Control-Allow-Headers", "Content-Type, Accept");
    }

}
