/*
 * Serves the Sad records from Sady.wczytaj as JSON over JAX-RS. After Spring builds the bean,
 * wczytaj indexes the records by the last path segment of each href. The list endpoint filters the
 * values by query parameters and sorts them by name, and the item endpoint returns one record by
 * key or a 404.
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
import pl.ixranix.tezaurus.sady_powszechne.Sad;
import pl.ixranix.tezaurus.sady_powszechne.Sady;
import pl.ixranix.tezaurus.sady_powszechne.Widoki;

@Component
@Path("/sady-powszechne")
public class SadyPowszechne {

    private final Logger logger = LoggerFactory.getLogger(SadyPowszechne.class);

    private Map<String, Sad> sady;

    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję dane...");
        final Set<Sad> _sady = Sady.wczytaj();
        logger.info("Buduję indeks...");
        // No duplicate removal runs first, so two Sad records with the same key make uniqueIndex
        // throw IllegalArgumentException. That exception fails wczytaj and with it the bean's
        // initialisation.
        sady = Maps.uniqueIndex(_sady, this::klucz);
        logger.info("Zakończyłem wczytywanie.");
    }

    @GET
    @Path("/sady")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Podstawowy.class)
    public Collection<Sad> sady(@Context UriInfo info) {
        final MultivaluedMap<String, String> parametry = info.getQueryParameters();
        // The sort is stable over the map's values, so records with equal names keep the iteration
        // order of the loaded set.
        return sady.values().stream()
                .filter(Predykat.predykat(parametry))
                .sorted(Comparator.comparing(Sad::getNazwa))
                .collect(ImmutableList.toImmutableList());
    }

    @GET
    @Path("/sady/{klucz}")
    @Produces(MediaType.APPLICATION_JSON)
    @JsonView(Widoki.Rozszerzony.class)
    public Sad sad(@PathParam("klucz") String klucz, @Context UriInfo info) {
        // A missing key becomes a 404 carrying this message instead of an empty body.
        if (!sady.containsKey(klucz)) {
            throw new WebApplicationException("Brak sądu o podanym identyfikatorze", Response.Status.NOT_FOUND);
        }
        return sady.get(klucz);
    }

    /**
     * For example, the href ".../sady/7" gives the key "7", and the {klucz} path parameter is
     * matched against that value.
     */
    private String klucz(Sad sad) {
        final String href = sad.getHref();
        return StringUtils.substringAfterLast(href, "/");
    }

}
