/*
 * Configures the Jersey application that the servlet created in Inicjalizator runs. The
 * constructor registers a Spring request-context filter, a response filter, Jackson JSON support,
 * two provider classes and the nine resource classes of the uslugi package. Every entry is
 * registered by class, so Jersey creates or looks up each instance itself.
 */
package pl.ixranix.tezaurus;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.spring.scope.RequestContextFilter;

import pl.ixranix.tezaurus.filtry.ResponseCorsFilter;
import pl.ixranix.tezaurus.rozszerzenia.ObjectMapperProvider;
import pl.ixranix.tezaurus.rozszerzenia.StringMessageWriter;
import pl.ixranix.tezaurus.uslugi.AdministracjaSkarbowa;
import pl.ixranix.tezaurus.uslugi.Adresy;
import pl.ixranix.tezaurus.uslugi.BankiKomercyjne;
import pl.ixranix.tezaurus.uslugi.PomocSpoleczna;
import pl.ixranix.tezaurus.uslugi.SadyPowszechne;
import pl.ixranix.tezaurus.uslugi.SluzbaWiezienna;
import pl.ixranix.tezaurus.uslugi.SzkolyIPlacowkiOswiatowe;
import pl.ixranix.tezaurus.uslugi.ZakladyPoprawczeISchroniskaDlaNieletnich;
import pl.ixranix.tezaurus.uslugi.ZawodyISpecjalnosci;

public class Aplikacja extends ResourceConfig {

    public Aplikacja() {
        // RequestContextFilter binds each Jersey request's attributes for Spring, so Spring
        // request handling works while a resource method runs.
        register(RequestContextFilter.class);
        register(ResponseCorsFilter.class);
        register(JacksonFeature.class);

        register(ObjectMapperProvider.class);
        register(StringMessageWriter.class);
        
        register(AdministracjaSkarbowa.class);
        register(Adresy.class);
        register(BankiKomercyjne.class);
        register(PomocSpoleczna.class);
        register(SadyPowszechne.class);
        register(SluzbaWiezienna.class);
        register(SzkolyIPlacowkiOswiatowe.class);
        register(ZakladyPoprawczeISchroniskaDlaNieletnich.class);
        register(ZawodyISpecjalnosci.class);
    }

}
