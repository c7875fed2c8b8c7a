/*
 * Serves the Placowka records of Placowki.wczytaj as JSON over JAX-RS. wczytaj runs once after
 * Spring builds the bean and puts the records into an immutable map keyed by the last path segment
 * of each href. The list endpoint filters the values with a predicate built from the query
 * parameters and sorts them by getNazwa. The item endpoint returns the entry for a key, or answers
 * 404 with a message when there is none.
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.tezaurus.pomocnicze.Predykat;
import pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich.Placowka;
import pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich.Placowki;
import pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich.Widoki;

@Component
@Path("/zaklady-poprawcze-i-schroniska-dla-nieletnich")
public class ZakladyPoprawczeISchroniskaDlaNieletnich {

    private final Logger logger = LoggerFactory.getLogger(ZakladyPoprawczeISchroniskaDlaNieletnich.class);

    /**
     * This field is null until wczytaj completes; after that it is an ImmutableMap in the loaded
     * set's iteration order.
     */
    private Map<String, Placowka> placowki;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        final Set<Placowka> _placowki = Placowki.wczytaj();
        logger.info("Buduję indeks...");
        // No deduplication runs before this, so two records that share a key throw
        // IllegalArgumentException and abort loading.
        placowki = Maps.uniqueIndex(_placowki, this::klucz);
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/placowki")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Placowka> placowki(@Context UriInfo info) {
        final MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // The predicate runs against the full map on every request, and the returned immutable
        // list is built anew each time.
        return placowki.values().stream()
                .filter(Predykat.predykat(parametry))
                .sorted(Comparator.comparing(Placowka::getNazwa))
                .collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/placowki/{klucz}")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Rozszerzony.class)
    public Placowka placowka(@PathParam("klucz") String klucz, @Context UriInfo info) {
        if (!placowki.containsKey(klucz)) {
            throw new WebApplicationException("Brak placówki o podanym identyfikatorze", Response.Status.NOT_FOUND);
        }
        return placowki.get(klucz);
    }

    /**
     * For example, ".../placowki/abc" yields "abc". A null href yields a null key, which the
     * immutable map rejects.
     */
    private String klucz(Placowka placowka) {
        final String href = placowka.getHref();
        return StringUtils.substringAfterLast(href, "/");
    }

}
