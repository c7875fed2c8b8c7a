/*
 * Serves the Jednostka records from Jednostki.wczytaj as JSON over JAX-RS. After Spring builds the
 * bean, wczytaj drops records whose key repeats and stores an immutable map keyed by the last path
 * segment of each href. The list endpoint filters and name-sorts the map's values, and the item
 * endpoint looks one record up by key or answers 404.
 */
package pl.ixranix.tezaurus.uslugi;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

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

import pl.ixranix.tezaurus.pomoc_spoleczna.Jednostka;
import pl.ixranix.tezaurus.pomoc_spoleczna.Jednostki;
import pl.ixranix.tezaurus.pomoc_spoleczna.Widoki;
import pl.ixranix.tezaurus.pomocnicze.Predykat;

@Component
@Path("/pomoc-spoleczna")
public class PomocSpoleczna {

    private final Logger logger = LoggerFactory.getLogger(PomocSpoleczna.class);

    /**
     * This field is null until wczytaj runs; after that it holds an immutable map in ascending key
     * order that is never changed in place.
     */
    private Map<String, Jednostka> jednostki;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        final Set<Jednostka> _jednostki = Jednostki.wczytaj();
        logger.info("Usuwam duplikaty...");
        // Two records with the same key compare as equal, so copyOf keeps only the first of them
        // in the input set's iteration order. Without this step, uniqueIndex would throw
        // IllegalArgumentException on the repeated key.
        final Comparator<Jednostka> komparator = Comparator.comparing(this::klucz);
        final ImmutableSortedSet<Jednostka> set = ImmutableSortedSet.copyOf(komparator, _jednostki);
        logger.info("Buduję indeks...");
        // uniqueIndex keeps the sorted set's order, so the map iterates by key as text; for
        // example, "12" comes before "3".
        jednostki = Maps.uniqueIndex(set, jednostka -> this.klucz(jednostka));
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/jednostki")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Jednostka> jednostki(@Context UriInfo info) {
        final MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // The stream sort is stable, so records that share a name stay in key order.
        return jednostki.values().stream()
                .filter(Predykat.predykat(parametry))
                .sorted(Comparator.comparing(Jednostka::getNazwa))
                .collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/jednostki/{klucz}")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Rozszerzony.class)
    public Jednostka jednostka(@PathParam("klucz") String klucz, @Context UriInfo info) {
        if (!jednostki.containsKey(klucz)) {
            throw new WebApplicationException("Brak jednostki o podanym identyfikatorze", Response.Status.NOT_FOUND);
        }
        return jednostki.get(klucz);
    }

    /**
     * Takes the text after the last slash, so ".../jednostki/42" gives "42"; an href with no slash
     * gives an empty key.
     */
    private String klucz(Jednostka jednostka) {
        final String href = jednostka.getHref();
        return StringUtils.substringAfterLast(href, "/");
    }

}
