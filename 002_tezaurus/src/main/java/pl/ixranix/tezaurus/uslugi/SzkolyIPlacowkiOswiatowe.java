/*
 * Serves the Szkola records of Szkoly.wczytaj as JSON over JAX-RS, keyed directly by getNumer
 * instead of by an href segment. wczytaj builds the index once after Spring creates the bean. The
 * list endpoint filters by query parameters and orders the results by numer, and the item endpoint
 * returns the record for a numer or a 404.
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.tezaurus.pomocnicze.Predykat;
import pl.ixranix.tezaurus.szkoly.Szkola;
import pl.ixranix.tezaurus.szkoly.Szkoly;
import pl.ixranix.tezaurus.szkoly.Widoki;

@Component
@Path("/szkoly-i-placowki-oswiatowe")
public class SzkolyIPlacowkiOswiatowe {

    private final Logger logger = LoggerFactory.getLogger(SzkolyIPlacowkiOswiatowe.class);

    /**
     * The map is immutable after wczytaj, and its iteration follows the load order of the set.
     */
    private Map<String, Szkola> szkoly;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        final Set<Szkola> _szkoly = Szkoly.wczytaj();
        logger.info("Buduję indeks...");
        // A repeated numer makes uniqueIndex throw IllegalArgumentException, which stops bean
        // initialisation.
        szkoly = Maps.uniqueIndex(_szkoly, Szkola::getNumer);
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/szkoly")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Szkola> szkoly(@Context UriInfo info) {
        final MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // numer is compared as a String, so the ordering is lexicographic; for example, "100"
        // sorts before "99".
        return szkoly.values().stream()
                .filter(Predykat.predykat(parametry))
                .sorted(Comparator.comparing(Szkola::getNumer))
                .collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/szkoly/{numer}")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Rozszerzony.class)
    public Szkola szkola(@PathParam("numer") String numer, @Context UriInfo info) {
        // The path parameter must match a numer exactly, because no trimming or case folding
        // happens before the lookup.
        if (!szkoly.containsKey(numer)) {
            throw new WebApplicationException("Brak szkoły o podanym numerze", Response.Status.NOT_FOUND);
        }
        return szkoly.get(numer);
    }

}
