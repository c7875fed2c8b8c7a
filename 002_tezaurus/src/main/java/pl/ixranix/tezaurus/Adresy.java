/*
 * Loads TERYT locations and postal codes (PNA) once at startup into one index per key type, then
 * answers three GET endpoints from that shared, read-only `indeks` map. Each endpoint splits the
 * query into conditions (`Warunek`) with `Warunki.przetlumacz`. It then starts from
 * `Lancuchy.UNIWERSUM` and intersects the set of location chains with the locations each condition
 * matches, skipping any condition that would leave no chains. `klucze` suggests keys for the last,
 * still-typed condition. `etykiety` turns the narrowed chains back into ordered labels, and
 * `teryt` returns one TERYT symbol. Requests rely on `wczytaj` having filled `indeks` first.
 */
package pl.ixranix.tezaurus;

import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.PostConstruct;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.common.collect.Index;
import pl.ixranix.common.collect.UIterables;
import pl.ixranix.tezaurus.adresy.Klucznik;
import pl.ixranix.tezaurus.adresy.Kod;
import pl.ixranix.tezaurus.adresy.Kody;
import pl.ixranix.tezaurus.adresy.Lancuchy;
import pl.ixranix.tezaurus.adresy.Lokacja;
import pl.ixranix.tezaurus.adresy.Lokacje;
import pl.ixranix.tezaurus.adresy.Numery;
import pl.ixranix.tezaurus.adresy.PNA;
import pl.ixranix.tezaurus.adresy.TERYT;
import pl.ixranix.tezaurus.adresy.Warunek;
import pl.ixranix.tezaurus.adresy.Warunki;

/**
 * Usługa umożliwiająca wyszukiwanie etykiet adresowych.
 */
@Component
@Path("/adresy")
public class Adresy {

    /** Logger. */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /** Limit żądanych podpowiedzi. */
    private static final int MAKSIMUM = 10;

    /**
     * Keyed by every entry of `Klucznik.TYPY`; each location is stored both under "*" and under
     * its own type, so lookups fail with a null index if a type is missing from `TYPY`.
     */
    private Map<String, Index<Lokacja>> indeks;

    // Inicjalizacja.
    
    @PostConstruct
    public void wczytaj() throws Exception {
        logger.info("Rozpocząłem wczytywanie.");
        logger.info("Wczytuję TERYT.");
        // PNA loading takes the TERYT map, so TERYT must be read first.
        Map<String, Lokacja> _lokacje = TERYT.wczytaj();
        logger.info("Wczytuję PNA.");
        List<Kod> _kody = PNA.wczytaj(_lokacje);
        logger.info("Buduję indeks.");
        // One builder per type, each ordering keys by `Klucznik.KOMPARATOR`, the same comparator
        // that sorts suggestions in `klucze`.
        Map<String, Index.Builder<Lokacja>> budowniczowie = Maps.toMap(Klucznik.TYPY, new Function<String, Index.Builder<Lokacja>>() {
            @Override
            public Index.Builder<Lokacja> apply(String klucz) {
                return Index.builder()
                        .orderKeysBy(Klucznik.KOMPARATOR);
            }
        });
        // Both TERYT locations and the locations derived from postal codes through `Kody.LOKACJA`
        // go into the index.
        for (Lokacja lokacja : Iterables.concat(_lokacje.values(), Iterables.transform(_kody, Kody.LOKACJA))) {
            // Indexing under "*" as well lets a query of type "*" search locations of every type.
            for (String typ : ImmutableList.of("*", Klucznik.typ(lokacja))) {
                for (String klucz : Klucznik.klucze(lokacja)) {
                    budowniczowie.get(typ).put(klucz, lokacja);
                }
            }
        }
        // `transformValues` is a lazy view that would rebuild an index on every access; `copyOf`
        // builds each index exactly once.
        indeks = ImmutableMap.copyOf(Maps.transformValues(budowniczowie, new Function<Index.Builder<Lokacja>, Index<Lokacja>>() {
            @Override
            public Index<Lokacja> apply(Index.Builder<Lokacja> budowniczy) {
                return budowniczy.build();
            }
        }));
        logger.info("Zakończyłem wczytywanie.");
    }

    /**
     * Usługa podpowiadająca klucze adresowe.
     * 
     * @param zapytanie zapytanie wyszukiwania kluczy
     * @return co najwyżej {@link #MAKSIMUM} podpowiadanych kluczy
     */
    @GET
    @Path("/klucze/{zapytanie:.*}")
    @Produces("application/json")
    public Collection<String> klucze(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie) {
        // Rozłożenie zapytania na warunki.
        List<Warunek> warunki = Warunki.przetlumacz(zapytanie);
        // Zawężanie łańcuchów kolejnymi warunkami, o ile wynik nie jest pusty.
        Set<List<Lokacja>> lancuchy = Lancuchy.UNIWERSUM;
        // Ostatni warunek jest uzupełniany, więc nie zawęża łańcuchów.
        for (Warunek warunek : Iterables.limit(warunki, warunki.size() - 1)) {
            // Only the conditions before the last one narrow, so with three conditions the first
            // two narrow and with one condition the chains stay `UNIWERSUM`.
            Set<List<Lokacja>> _lancuchy = Lancuchy.przeciecie(lancuchy, lokacje(warunek));
            // A condition matching nothing in the current chains is ignored rather than emptying
            // the result.
            if (!_lancuchy.isEmpty()) {
                lancuchy = _lancuchy;
            }
        }
        // Ostatnia lokacja wspólnego prefiksu łańcuchów.
        Lokacja straznik = straznik(lancuchy);
        // Klucze posortowane wg komparatora klucznika.
        SortedSet<String> klucze = Sets.newTreeSet(Klucznik.KOMPARATOR);
        // Candidate entries come from the last condition's type index, looked up by its value with
        // asterisks removed.
        for (Map.Entry<String, Lokacja> wpis : wpisy(warunki.get(warunki.size() - 1))) {
            String klucz = wpis.getKey();
            Lokacja lokacja = wpis.getValue();
            // Pomijanie lokacji niewspółliniowych ze strażnikiem.
            if (!Lokacje.wspolliniowe(lokacja, straznik)) {
                continue;
            }
            // Tylko łańcuchy, w ramach których istnieje podpowiadana lokacja.
            Set<List<Lokacja>> _lancuchy = Lancuchy.przeciecie(lancuchy, ImmutableSet.of(lokacja));
            // A suggestion is kept only if some already narrowed chain contains its location.
            if (_lancuchy.isEmpty()) {
                continue;
            }
            klucze.add(klucz);
            // The tree set drops duplicate keys, so the limit counts distinct keys: ten different
            // keys stop the scan even if more entries match.
            if (klucze.size() == MAKSIMUM) {
                break;
            }
        }
        // Sorted by `Klucznik.KOMPARATOR`; empty when no entry survives the filters.
        return klucze;
    }

    /**
     * Resolves a query into labels: narrows chains by every condition, refines them by a house
     * number if one is given, then rebuilds labels from recognised, unrecognised, omitted and
     * postal-code parts, ordered by type.
     */
    @GET
    @Path("/etykiety/{zapytanie:.*}")
    @Produces("application/json")
    public Collection<String> etykiety(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie) {
        // Rozłożenie zapytania na warunki.
        List<Warunek> warunki = Warunki.przetlumacz(zapytanie);
        // Zawężanie łańcuchów kolejnymi warunkami, o ile wynik nie jest pusty.
        Set<List<Lokacja>> lancuchy = Lancuchy.UNIWERSUM;
        // Unlike `klucze`, the last condition narrows too.
        for (Warunek warunek : warunki) {
            Set<List<Lokacja>> _lancuchy = Lancuchy.przeciecie(lancuchy, lokacje(warunek));
            if (!_lancuchy.isEmpty()) {
                lancuchy = _lancuchy;
            }
        }
        // Jeśli podano numer...
        String numer = numer(warunki);
        // A number is present when some condition's value contains a `Numery.NUMER_DOMU` match.
        if (numer != null) {
            // Wykluczenie łańcuchów kończących się wirtualnymi numerami niepasującymi do numeru.
            Set<List<Lokacja>> niepasujace = Sets.newHashSet();
            for (List<Lokacja> lancuch : lancuchy) {
                // Empty chains are never excluded; only chains ending at a virtual location whose
                // number pattern rejects the given number are.
                if (!lancuch.isEmpty()
                        && Lancuchy.koniec(lancuch).isWirtualna()
                        && !Numery.predykat(Lancuchy.koniec(lancuch).getNumer()).apply(numer)) {
                    niepasujace.add(lancuch);
                }
            }
            lancuchy = Sets.difference(lancuchy, niepasujace);
            // Dopuszczalne wirtualne numery domów.
            Set<Lokacja> wirtualne = Sets.newHashSet();
            // Parents are the non-virtual chain ends; their virtual children are found by scanning
            // the whole "*" index.
            Set<Lokacja> rodzice = FluentIterable
                    .from(Lancuchy.konce(lancuchy))
                    .filter(Predicates.not(Lokacje.WIRTUALNA))
                    .toSet();
            Set<Lokacja> dzieci = FluentIterable
                    .from(dzieci(rodzice))
                    .filter(Lokacje.WIRTUALNA)
                    .toSet();
            // Gdy każdy rodzic ma wirtualne dzieci, wybierane są te pasujące do numeru.
            if (FluentIterable
                    .from(dzieci)
                    .transform(Lokacje.RODZIC)
                    .toSet()
                    .equals(rodzice)) {
                // Runs only when the parents of the virtual children are exactly the parents; if
                // two streets end chains and only one has virtual numbers, `wirtualne` stays
                // empty.
                for (Lokacja dziecko : dzieci) {
                    if (Numery.predykat(dziecko.getNumer()).apply(numer)) {
                        wirtualne.add(dziecko);
                    }
                }
            }
            // With no matching virtual numbers the intersection is empty and the chains stay as
            // they were.
            Set<List<Lokacja>> _lancuchy = Lancuchy.przeciecie(lancuchy, wirtualne);
            if (!_lancuchy.isEmpty()) {
                lancuchy = _lancuchy;
            }
        }
        // Zdekodowane warunki.
        List<Warunek> warunkiRozpoznane = Lists.newArrayList();
        // Niezdekodowane warunki.
        List<Warunek> warunkiNierozpoznane = Lists.newArrayList();
        // Lokalizacje pozostałe do rozpoznania.
        Set<Lokacja> lokacje = lokacje(lancuchy);
        // Each condition removes the locations it claims, so a later condition cannot claim the
        // same location and the order of conditions matters.
        for (Warunek warunek : warunki) {
            // Zredukowane lokacje warunku spośród pozostałych do rozpoznania.
            Set<Lokacja> wybrane = Lancuchy.zredukowane(Sets.intersection(lokacje, lokacje(warunek)));
            if (!wybrane.isEmpty()) {
                // A matched virtual condition produces no label here; the postal code is added
                // back from the chain ends below.
                if (!warunek.isWirtualny()) {
                    // Przy niejednoznacznych danych zostaje typ i wartość z warunku.
                    warunkiRozpoznane.add(new Warunek(
                            UIterables.getUnique(Iterables.transform(wybrane, Klucznik.TYP), warunek.getTyp()),
                            UIterables.getUnique(Iterables.transform(wybrane, Klucznik.WARTOSC), warunek.getWartosc())));
                }
            } else {
                // Conditions matching none of the remaining locations are kept verbatim as labels.
                warunkiNierozpoznane.add(warunek);
            }
            lokacje = Sets.difference(lokacje, wybrane);
        }
        // Jednostki wspólnego prefiksu łańcuchów nie wzięte pod uwagę przez warunki.
        List<Warunek> warunkiPominiete = Lists.newArrayList();
        // Locations of the common prefix that no condition claimed become extra labels.
        Iterable<Lokacja> pominiete = Iterables.filter(Lancuchy.prefiks(lancuchy), Predicates.in(lokacje));
        for (Lokacja lokacja : pominiete) {
            if (!lokacja.isWirtualna()) {
                warunkiPominiete.add(new Warunek(Klucznik.TYP.apply(lokacja), Klucznik.WARTOSC.apply(lokacja)));
            }
        }
        // Warunki wirtualne: kod pocztowy.
        List<Warunek> warunkiWirtualne = Lists.newArrayList();
        // Jednoznaczny kod PNA końców łańcuchów.
        String pna = pna(Lancuchy.konce(lancuchy));
        // A "*" code is not turned into a label.
        if (pna != null && !pna.equals("*")) {
            warunkiWirtualne.add(new Warunek("k", pna));
        }
        // Zebranie wszystkich etykiet.
        List<Warunek> etykiety = Lists.newArrayList();
        // `sortedCopy` is stable, so labels of equal type keep this order: postal code, omitted,
        // recognised, unrecognised.
        etykiety.addAll(warunkiWirtualne);
        etykiety.addAll(warunkiPominiete);
        etykiety.addAll(warunkiRozpoznane);
        etykiety.addAll(warunkiNierozpoznane);
        // Porządkowanie typów etykiet zgodnie z kolejnością Klucznik.TYPY.
        Ordering<Warunek> porzadek = Ordering.explicit(Klucznik.TYPY).onResultOf(Warunki.TYP);
        // `Ordering.explicit` throws for a label whose type is not in `Klucznik.TYPY`.
        etykiety = porzadek.sortedCopy(etykiety);
        // Returns a lazy view calling `toString` on each label when read.
        return Lists.transform(etykiety, Functions.toStringFunction());
    }

    /**
     * Narrows by every condition and answers only when exactly one non-empty chain remains,
     * returning its end's symbol, or the parent's symbol for a virtual end.
     */
    @GET
    @Path("/teryt/{zapytanie:.*}")
    @Produces("text/plain")
    public String teryt(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie) {
        // Rozłożenie zapytania na warunki.
        List<Warunek> warunki = Warunki.przetlumacz(zapytanie);
        // Zawężanie łańcuchów kolejnymi warunkami, o ile wynik nie jest pusty.
        Set<List<Lokacja>> lancuchy = Lancuchy.UNIWERSUM;
        for (Warunek warunek : warunki) {
            Set<List<Lokacja>> _lancuchy = Lancuchy.przeciecie(lancuchy, lokacje(warunek));
            if (!_lancuchy.isEmpty()) {
                lancuchy = _lancuchy;
            }
        }
        // Jeśli łańcuch jest jednoznaczny...
        if (lancuchy.size() == 1) {
            List<Lokacja> lancuch = Iterables.getOnlyElement(lancuchy);
            // Jeśli łańcuch nie jest pusty...
            if (lancuch.size() >= 1) {
                Lokacja koniec = Lancuchy.koniec(lancuch);
                return koniec.isWirtualna() ? koniec.getRodzic().getSymbol() : koniec.getSymbol();
            }
        }
        // Several chains, or a single empty one, give 404 Not Found.
        throw new WebApplicationException(Response.Status.NOT_FOUND);
    }

    // Pomocnicze operacje na łańcuchach.

    private static Lokacja straznik(Set<List<Lokacja>> lancuchy) {
        // Last location of the chains' common prefix, or null when the prefix is empty.
        return Iterables.getLast(Lancuchy.prefiks(lancuchy), null);
    }

    private static Set<Lokacja> lokacje(Set<List<Lokacja>> lancuchy) {
        // All locations on the paths of the given chains, without duplicates.
        return ImmutableSet.copyOf(Iterables.concat(Lancuchy.sciezki(lancuchy)));
    }

    private static String pna(Set<Lokacja> lokacje) {
        // The postal code shared by the locations, with locations lacking one ignored.
        return UIterables.getUnique(Iterables.filter(Iterables.transform(lokacje, Lokacje.PNA), Predicates.notNull()), null);
    }

    private static String numer(List<Warunek> warunki) {
        // First condition value containing a house-number match, or null.
        return Iterables.find(Iterables.transform(warunki, Warunki.WARTOSC), Predicates.contains(Numery.NUMER_DOMU), null);
    }

    // Podzapytania na indeksie.

    private Set<Lokacja> dzieci(Set<Lokacja> rodzice) {
        // Scans every location in the "*" index on each call, so cost grows with the index size.
        return FluentIterable
                .from(indeks.get("*").values())
                .filter(Predicates.compose(Predicates.in(rodzice), Lokacje.RODZIC))
                .toSet();
    }

    /**
     * Asterisks are stripped from the value before lookup; a type absent from `indeks` yields null
     * and fails on `get`.
     */
    private Set<Lokacja> lokacje(Warunek warunek) {
        return indeks
                .get(warunek.getTyp())
                .get(warunek.getWartosc().replace("*", ""));
    }

    private Iterable<Map.Entry<String, Lokacja>> wpisy(Warunek warunek) {
        // Same lookup as `lokacje(Warunek)`, but keeps each matching key with its location.
        return indeks
                .get(warunek.getTyp())
                .entries(warunek.getWartosc().replace("*", ""));
    }

}
