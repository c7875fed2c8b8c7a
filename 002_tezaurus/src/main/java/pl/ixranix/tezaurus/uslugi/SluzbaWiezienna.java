/*
 * Serves the Jednostka records of Jednostki.wczytaj as JSON over JAX-RS. The loader returns a
 * Forest, and wczytaj indexes every element from its nodes() under the last path segment of the
 * element's href. Only the resulting flat map is kept. The list endpoint filters by query
 * parameters and sorts by nazwa, and the item lookup by key answers 404 when the key is absent.
 */
package pl.ixranix.tezaurus.uslugi;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.common.collect.Forest;
import pl.ixranix.tezaurus.pomocnicze.Predykat;
import pl.ixranix.tezaurus.sluzba_wiezienna.Jednostka;
import pl.ixranix.tezaurus.sluzba_wiezienna.Jednostki;
import pl.ixranix.tezaurus.sluzba_wiezienna.Widoki;

@Component
@Path("/sluzba-wiezienna")
public class SluzbaWiezienna {

    private final Logger logger = LoggerFactory.getLogger(SluzbaWiezienna.class);

    /**
     * This map holds the Forest's nodes only; the Forest object itself is not kept after wczytaj.
     */
    private Map<String, Jednostka> jednostki;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        final Forest<Jednostka> _jednostki = Jednostki.wczytaj();
        logger.info("Buduję indeks...");
        // Any two nodes with the same key make uniqueIndex throw IllegalArgumentException, which
        // fails bean initialisation.
        jednostki = Maps.uniqueIndex(_jednostki.nodes(), this::klucz);
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/jednostki")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Jednostka> jednostki(@Context UriInfo info) {
        final MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // Records with equal nazwa keep the order that nodes() produced, because sorting an
        // ordered stream is stable.
        return jednostki.values().stream()
                .filter(Predykat.predykat(parametry))
                .sorted(Comparator.comparing(Jednostka::nazwa))
                .collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/jednostki/{klucz}")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Rozszerzony.class)
    public Jednostka jednostka(@PathParam("klucz") String klucz, @Context UriInfo info) {
        if (!jednostki.containsKey(klucz)) {
            throw new WebApplicationException("Brak sądu o podanym identyfikatorze", Response.Status.NOT_FOUND);
        }
        return jednostki.get(klucz);
    }

    /**
     * For example, the href ".../jednostki/15" yields "15", while an href that ends in a slash
     * yields an empty key.
     */
    private String klucz(Jednostka jednostka) {
        final String href = jednostka.href();
        return StringUtils.substringAfterLast(href, "/");
    }

}
