package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.SetMultimap;

import java.util.Map;
import java.util.Set;

/**
 * Zaznaczenie wpisów (lokacji i rejestrów) przechowywane w postaci drzewa.
 */
public final class Zaznaczenie {

    /**
     * Never reassigned; every operation wraps a new tree, so an instance never changes after
     * construction.
     */
    private final Drzewo drzewo;

    private Zaznaczenie(Drzewo drzewo) {
        Preconditions.checkNotNull(drzewo);
        this.drzewo = drzewo;
    }

    /**
     * Zwraca zaznaczenie zawierające wszystkie wpisy i rejestry.
     *
     * @return uniwersum
     */
    public static Zaznaczenie uniwersum() {
        return new Zaznaczenie(Drzewa.drzewo(ImmutableSetMultimap.of()));
    }

    /**
     * Zwraca nowe zaznaczenie uzyskane przez rozszerzenie istniejącego o podane wpisy i rejestry.
     *
     * @param zaznaczenie wpisy i rejestry
     * @return rozszerzone zaznaczenie
     */
    public Zaznaczenie rozszerzenie(SetMultimap<Lokacja, Rejestr> zaznaczenie) {
        return new Zaznaczenie(Drzewa.rozszerzenie(drzewo, Drzewa.drzewo(zaznaczenie)));
    }

    /**
     * Zwraca nowe zaznaczenie uzyskane przez przecięcie istniejącego z podanym numerem.
     *
     * @param numer numer
     * @return zaznaczenie powstałe z przecięcia
     */
    public Zaznaczenie przeciecie(String numer) {
        return new Zaznaczenie(Drzewa.przeciecie(drzewo, numer));
    }

    /**
     * Zwraca zaznaczenie uzyskane przez pozbawienie istniejącego wszystkich nie-liści.
     *
     * @return zaznaczenie liści
     */
    public Zaznaczenie liscie() {
        return new Zaznaczenie(Drzewa.liscie(drzewo));
    }

    /**
     * Zwraca zaznaczenie uzyskane przez pozbawienie istniejącego wszystkich nie-korzeni.
     *
     * @return zaznaczenie korzeni
     */
    public Zaznaczenie korzenie() {
        return new Zaznaczenie(Drzewa.korzenie(drzewo));
    }

    /**
     * Zwraca mapę wpisów i rejestrów.
     *
     * @return mapa wpisów i rejestrów
     */
    public SetMultimap<Lokacja, Rejestr> wpisy() {
        return wpisy(drzewo);
    }

    /**
     * The SetMultimap merges a repeated location–register pair into one entry. The result is
     * immutable.
     */
    private static SetMultimap<Lokacja, Rejestr> wpisy(Drzewo drzewo) {
        ImmutableSetMultimap.Builder<Lokacja, Rejestr> wpisy = ImmutableSetMultimap.builder();
        for (Map.Entry<Lokacja, Set<Rejestr>> wpis : Drzewa.wierzcholki(drzewo)) {
            wpisy.putAll(wpis.getKey(), wpis.getValue());
        }
        return wpisy.build();
    }

    /**
     * Sprawdza, czy rozszerzenie zaznaczenia o podaną lokację i rejestr nie jest puste.
     *
     * @param lokacja lokacja
     * @param rejestr rejestr
     * @return czy coś przecina się z lokacją/rejestrem?
     */
    public boolean przecina(Lokacja lokacja, Rejestr rejestr) {
        // Builds a throwaway extended selection and leaves this one unchanged.
        return !rozszerzenie(ImmutableSetMultimap.of(lokacja, rejestr)).jestPuste();
    }

    /**
     * Czy zaznaczenie jest puste?
     *
     * @return puste?
     */
    public boolean jestPuste() {
        // Empty only when the root holds no value and has no children.
        return drzewo.wartosc.isEmpty() && drzewo.dzieci.isEmpty();
    }

    @Override
    public String toString() {
        return drzewo.toString();
    }

}
