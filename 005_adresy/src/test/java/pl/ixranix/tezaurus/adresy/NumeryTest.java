package pl.ixranix.tezaurus.adresy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

/**
 * Tests Numery. NUMER_DOMU validates a single house number. predykat turns a range pattern into a
 * Predicate on house numbers, and an optional second pattern lists excluded numbers.
 */
class NumeryTest {

    private static List<Boolean> sprawdz(Predicate<String> predykat, String... numery) {
        return java.util.Arrays.stream(numery).map(predykat::test).toList();
    }

    @Test
    void numerDomu() {
        // A house number must start with digits and may carry letters and a slash part; A12 and
        // the range 12-14 don't match.
        assertEquals(List.of(true, true, true, false, false), java.util.Arrays.stream(new String[] {"12", "12A", "12a/3B", "A12", "12-14"})
                .map(numer -> Numery.NUMER_DOMU.matcher(numer).matches()).toList());
    }

    @Test
    void zakresyZParzystoscia() {
        // (n) keeps only odd and (p) only even numbers, so 30 fails 1-29(n) and 3 fails 2-30(p).
        // DK leaves the upper end open.
        assertEquals(List.of(true, true, false, false), sprawdz(Numery.predykat("1-29(n)"), "1", "29", "30", "31"));
        assertEquals(List.of(true, false, true), sprawdz(Numery.predykat("2-30(p)"), "2", "3", "30"));
        assertEquals(List.of(false, true, true), sprawdz(Numery.predykat("31-DK(n)"), "30", "31", "1001"));
        // An empty lower end is open too, so -10 accepts 9 but not 11.
        assertEquals(List.of(true, false), sprawdz(Numery.predykat("-10"), "9", "11"));
        assertEquals(List.of(true, true, false), sprawdz(Numery.predykat("1-5,10"), "5", "10", "7"));
        // A comma separates alternatives, and a space after it is ignored.
        assertEquals(List.of(true, true), sprawdz(Numery.predykat("1-5, 10"), "5", "10"));
    }

    @Test
    void numerDokladnyIPustyWzorzec() {
        // An exact number matches regardless of case: 12A accepts 12a but not 12.
        assertEquals(List.of(true, false), sprawdz(Numery.predykat("12A"), "12a", "12"));
        assertEquals(List.of(true, true), sprawdz(Numery.predykat(""), "1", "999b"));
        // An empty pattern accepts any number, and a blank one reads as the open range 1-DK.
        assertEquals("1-DK", Numery.predykat(" ").toString());
    }

    @Test
    void wykluczenie() {
        Predicate<String> reszta = Numery.predykat("", "1-7");
        // The second pattern excludes numbers, so everything but 1-7 rejects 3 and accepts 8 and a
        // null number.
        assertEquals(List.of(false, true, true), sprawdz(reszta, "3", "8", null));
        assertEquals(List.of(false, false), sprawdz(Numery.predykat("0", "0"), "0", "1"));
        // Excluding 0 from 0 rejects every real number, yet a null number is still accepted.
        assertEquals(true, Numery.predykat("0", "0").test(null));
    }

}
