/*
 * Serves a read-only catalogue of commercial banks and their units from data loaded once at
 * start-up. wczytaj loads the banks first and indexes them by number. It then loads the units
 * against that bank map, indexes them by their own number and groups them by bank; the endpoints
 * only read these three maps. List endpoints filter by the request's query parameters and sort by
 * name, and detail endpoints look up by number and answer 404 when absent. An NRB is resolved to
 * its unit and answered with a redirect.
 */
package pl.ixranix.tezaurus.uslugi;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.net.URI;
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

import pl.ixranix.common.validation.NRB;
import pl.ixranix.tezaurus.banki_komercyjne.Bank;
import pl.ixranix.tezaurus.banki_komercyjne.Banki;
import pl.ixranix.tezaurus.banki_komercyjne.Jednostka;
import pl.ixranix.tezaurus.banki_komercyjne.Jednostki;
import pl.ixranix.tezaurus.banki_komercyjne.Widoki;
import pl.ixranix.tezaurus.pomocnicze.Predykat;

@Component
@Path("/banki-komercyjne")
public class BankiKomercyjne {

	private final Logger logger = LoggerFactory.getLogger(BankiKomercyjne.class);

	/**
	 * All three maps are filled by wczytaj and only read afterwards.
	 */
	private @MonotonicNonNull Map<String, Bank> banki;
	private @MonotonicNonNull Map<String, Jednostka> jednostki;
	private @MonotonicNonNull Multimap<Bank, Jednostka> struktura;

	@PostConstruct
	public void wczytaj() throws Exception {
		logger.info("Rozpocząłem wczytywanie.");
		logger.info("Wczytuję dane (1/2)...");
		Set<Bank> _banki = Banki.wczytaj();
		logger.info("Buduję indeks (1/2)...");
		// uniqueIndex throws on two banks with the same number, so duplicates stop start-up. Units
		// are loaded with this map, so banks must be indexed first.
		banki = Maps.uniqueIndex(_banki, bank -> bank.numer());
		logger.info("Wczytuję dane (2/2)...");
		Set<Jednostka> _jednostki = Jednostki.wczytaj(banki);
		logger.info("Buduję indeks (2/2)...");
		jednostki = Maps.uniqueIndex(_jednostki, jednostka -> jednostka.numer());
		logger.info("Generuję strukturę (1/1)...");
		// Multimaps.index keeps the units in load order under each bank; the jednostki endpoint
		// sorts them by name anyway.
		struktura = Multimaps.index(_jednostki, jednostka -> jednostka.bank());
		logger.info("Zakończyłem wczytywanie.");
	}

	@GET
	@Path("/banki")
	@Produces(APPLICATION_JSON)
	@JsonView(Widoki.Podstawowy.class)
	public Collection<Bank> banki(@Context UriInfo info) {
		MultivaluedMap<String, String> parametry = info.getQueryParameters();
		// Predykat builds the filter from all query parameters, and the matches are sorted by name
		// into an immutable list.
		return banki.values().stream()
				.filter(Predykat.predykat(parametry))
				.sorted(Comparator.comparing(Bank::nazwa))
				.collect(ImmutableList.toImmutableList());
	}

	@GET
	@Path("/banki/{numerBanku}")
	@Produces(APPLICATION_JSON)
	@JsonView(Widoki.Rozszerzony.class)
	public Bank bank(@PathParam("numerBanku") String numerBanku, @Context UriInfo info) {
		if (!banki.containsKey(numerBanku)) {
			throw new WebApplicationException("Brak banku o zadanym numerze", Response.Status.NOT_FOUND);
		}
		return banki.get(numerBanku);
	}

	@GET
	@Path("/banki/{numerBanku}/jednostki")
	@Produces(APPLICATION_JSON)
	@JsonView(Widoki.Podstawowy.class)
	public Collection<Jednostka> jednostki(@PathParam("numerBanku") String numerBanku, @Context UriInfo info) {
		if (!banki.containsKey(numerBanku)) {
			throw new WebApplicationException("Brak banku o zadanym numerze", Response.Status.NOT_FOUND);
		}
		Bank bank = banki.get(numerBanku);
		MultivaluedMap<String, String> parametry = info.getQueryParameters();
		return struktura.get(bank).stream()
				.filter(Predykat.predykat(parametry))
				.sorted(Comparator.comparing(Jednostka::nazwa))
				.collect(ImmutableList.toImmutableList());
	}

	@GET
	@Path("/banki/{numerBanku}/jednostki/{numerJednostki}")
	@Produces(APPLICATION_JSON)
	@JsonView(Widoki.Rozszerzony.class)
	public Jednostka jednostka(@PathParam("numerBanku") String numerBanku, @PathParam("numerJednostki") String numerJednostki, @Context UriInfo info) {
		// The bank is checked before the unit, so an unknown bank answers 404 even when the unit
		// number is also wrong. A unit that exists under another bank answers 400.
		if (!banki.containsKey(numerBanku)) {
			throw new WebApplicationException("Brak banku o zadanym numerze", Response.Status.NOT_FOUND);
		}
		Bank bank = banki.get(numerBanku);
		if (!jednostki.containsKey(numerJednostki)) {
			throw new WebApplicationException("Brak jednostki o zadanym numerze", Response.Status.NOT_FOUND);
		}
		Jednostka jednostka = jednostki.get(numerJednostki);
		if (!Objects.equal(bank, jednostka.bank())) {
			throw new WebApplicationException("Wskazana jednostka nie należy do wskazanego banku", Response.Status.BAD_REQUEST);
		}
		return jednostka;
	}

	@GET
	@Path("/nrb/{nrb}")
	public Response nrb(@PathParam("nrb") String nrb, @Context UriInfo info) {
		if (!NRB.isValid(nrb)) {
			throw new WebApplicationException("Niepoprawny NRB", Response.Status.BAD_REQUEST);
		}
		// Cyfry 3-10 numeru NRB to numer jednostki banku
		String numerJednostki = nrb.substring(2, 10);
		// substring(2, 10) takes the eight characters after the two check digits; for an NRB
		// starting 12 followed by 34567890, the unit number is 34567890.
		if (!jednostki.containsKey(numerJednostki)) {
			throw new WebApplicationException("Brak jednostki", Response.Status.NOT_FOUND);
		}
		Jednostka jednostka = jednostki.get(numerJednostki);
		// The unit's href is appended to the application's base URI and returned as 303 See Other.
		URI uri = info.getBaseUriBuilder().path(jednostka.href()).build();
		return Response.seeOther(uri).build();
	}

}
