/*
 * Serves occupation records as JSON over REST, loading them once at startup. The post-construct
 * step reads a forest of records and indexes every node by its symbol into a shared map. Both GET
 * handlers only read that map: one filters it by query parameters, the other looks up a single
 * record by path symbol.
 */
package pl.ixranix.tezaurus.uslugi;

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

import org.checkerframework.checker.nullness.qual.MonotonicNonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.common.collect.Forest;
import pl.ixranix.tezaurus.pomocnicze.Predykat;
import pl.ixranix.tezaurus.zawody.Zawod;
import pl.ixranix.tezaurus.zawody.Zawody;

@Component
@Path("/zawody-i-specjalnosci")
public class ZawodyISpecjalnosci {
  private final Logger logger = LoggerFactory.getLogger(ZawodyISpecjalnosci.class);
  /**
   * Stays null until wczytaj has run, so the handlers rely on startup having completed.
   */
  private @MonotonicNonNull Map<String, Zawod> zawody;

  @PostConstruct
  public void wczytaj() throws Exception {
    logger.info("Rozpocząłem wczytywanie.");
    logger.info("Wczytuję dane...");
    Forest<Zawod> _zawody = Zawody.wczytaj();
    logger.info("Buduję indeks...");
    // uniqueIndex rejects a repeated symbol with an exception, which aborts startup.
    zawody = Maps.uniqueIndex(_zawody.nodes(), zawod -> zawod.symbol());
    logger.info("Zakończyłem wczytywanie.");
  }

  @GET
  @Path("/zawody")
  @Produces(MediaType.APPLICATION_JSON)
  public Collection<Zawod> zawody(@Context UriInfo info) {
    MultivaluedMap<String, String> parametry = info.getQueryParameters();
    // Sorting by symbol gives a fixed response order whatever order the map holds.
    return zawody.values()
            .stream()
            .filter(Predykat.predykat(parametry))
            .sorted(Comparator.comparing(Zawod::symbol))
            .collect(ImmutableList.toImmutableList());
  }

  @GET
  @Path("/zawody/{symbol}")
  @Produces(MediaType.APPLICATION_JSON)
  public Zawod zawod(@PathParam("symbol") String symbol, @Context UriInfo info) {
    // An unknown symbol becomes a 404 response instead of an empty body.
    if (!zawody.containsKey(symbol)) {
      throw new WebApplicationException("Brak zawodu o podanym symbolu", Response.Status.NOT_FOUND);
    }
    return zawody.get(symbol);
  }

}
