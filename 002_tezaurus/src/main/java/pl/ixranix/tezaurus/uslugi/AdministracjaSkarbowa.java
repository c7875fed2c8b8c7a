/*
 * Serves tax administration units under /administracja-skarbowa. wczytaj loads the unit set once
 * and indexes it by kod. The list endpoint filters the indexed units by query parameters and sorts
 * them by nazwa, and the single-unit endpoint looks one up by kod. Both endpoints read the index,
 * so wczytaj must have run first; the two JSON views set how much of each unit is written.
 */
package pl.ixranix.tezaurus.uslugi;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.ImmutableList;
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
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.checkerframework.checker.nullness.qual.MonotonicNonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.tezaurus.administracja_skarbowa.Jednostka;
import pl.ixranix.tezaurus.administracja_skarbowa.Jednostki;
import pl.ixranix.tezaurus.administracja_skarbowa.Widoki;
import pl.ixranix.tezaurus.pomocnicze.Predykat;

@Component
@Path("/administracja-skarbowa")
public class AdministracjaSkarbowa {

    private final Logger logger = LoggerFactory.getLogger(AdministracjaSkarbowa.class);

    private @MonotonicNonNull Map<String, Jednostka> jednostki;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        Set<Jednostka> _jednostki = Jednostki.wczytaj();
        logger.info("Buduję indeks...");
        // Maps.uniqueIndex builds an immutable map and throws if two units share a kod, so a
        // duplicate code stops loading instead of one unit replacing another.
        jednostki = Maps.uniqueIndex(_jednostki, (jednostka) -> jednostka.kod());
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/jednostki")
    @Produces("application/json")
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Jednostka> jednostki(@Context UriInfo info) {
        MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // Sorting by nazwa in String's natural order gives the response a fixed order that does
        // not depend on the map's iteration order.
        return jednostki.values().stream().filter(Predykat.predykat(parametry)).sorted(Comparator.comparing(Jednostka::nazwa)).collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/jednostki/{kod}")
    @Produces("application/json")
    @JsonView(Widoki.Rozszerzony.class)
    public Jednostka jednostka(@PathParam("kod") String kod,
                               @Context UriInfo info) {
        // An unknown kod gives 404 rather than a null body.
        if (!jednostki.containsKey(kod)) {
            throw new WebApplicationException(Response.Status.NOT_FOUND);
        }
        return jednostki.get(kod);
    }

}
