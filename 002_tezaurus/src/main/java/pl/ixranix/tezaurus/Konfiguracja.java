/*
 * Declares the Spring root context: one singleton bean for each of the nine resource services,
 * each prepared by calling its wczytaj method. With @Lazy a bean is built only when it is first
 * requested, and its data is loaded at that moment. A failure inside wczytaj therefore surfaces at
 * that first lookup rather than while the application starts.
 */
package pl.ixranix.tezaurus;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

import pl.ixranix.tezaurus.uslugi.AdministracjaSkarbowa;
import pl.ixranix.tezaurus.uslugi.Adresy;
import pl.ixranix.tezaurus.uslugi.BankiKomercyjne;
import pl.ixranix.tezaurus.uslugi.PomocSpoleczna;
import pl.ixranix.tezaurus.uslugi.SadyPowszechne;
import pl.ixranix.tezaurus.uslugi.SluzbaWiezienna;
import pl.ixranix.tezaurus.uslugi.SzkolyIPlacowkiOswiatowe;
import pl.ixranix.tezaurus.uslugi.ZakladyPoprawczeISchroniskaDlaNieletnich;
import pl.ixranix.tezaurus.uslugi.ZawodyISpecjalnosci;

@Configuration
public class Konfiguracja {

    /**
     * Spring calls wczytaj right after the constructor, so the instance handed out already holds
     * its loaded index; the bean is named after this method, administracjaSkarbowa.
     */
    @Lazy
    @Bean(initMethod = "wczytaj")
    public AdministracjaSkarbowa administracjaSkarbowa() {
        return new AdministracjaSkarbowa();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public Adresy adresy() {
        return new Adresy();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public BankiKomercyjne bankiKomercyjne() {
        return new BankiKomercyjne();
    }
    
    @Lazy
    @Bean(initMethod = "wczytaj")
    public PomocSpoleczna pomocSpoleczna() {
        return new PomocSpoleczna();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public SadyPowszechne sadyPowszechne() {
        return new SadyPowszechne();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public SluzbaWiezienna sluzbaWiezienna() {
        return new SluzbaWiezienna();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public SzkolyIPlacowkiOswiatowe szkolyIPlacowkiOswiatowe() {
        return new SzkolyIPlacowkiOswiatowe();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public ZakladyPoprawczeISchroniskaDlaNieletnich zakladyPoprawczeISchroniskaDlaNieletnich() {
        return new ZakladyPoprawczeISchroniskaDlaNieletnich();
    }

    @Lazy
    @Bean(initMethod = "wczytaj")
    public ZawodyISpecjalnosci zawodyISpecjalnosci() {
        return new ZawodyISpecjalnosci();
    }

}
