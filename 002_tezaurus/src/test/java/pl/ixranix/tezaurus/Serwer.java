package pl.ixranix.tezaurus;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.StreamSupport;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.glassfish.jersey.server.spring.SpringWebApplicationInitializer;
import org.springframework.web.SpringServletContainerInitializer;

/**
 * The application as a servlet container starts it: Spring's container initializer with both
 * WebApplicationInitializers on the class path, Inicjalizator and the one of jersey-spring5. It is
 * started once, on a free loopback port, for all tests.
 */
public final class Serwer {

    private static final HttpClient KLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static URI adres;

    private Serwer() {
    }

    private static synchronized URI adres() throws IOException, LifecycleException {
        if (adres == null) {
            Tomcat tomcat = new Tomcat();
            tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
            Connector connector = new Connector();
            connector.setPort(0);
            connector.setProperty("address", "127.0.0.1");
            tomcat.setConnector(connector);
            Context kontekst = tomcat.addContext("", null);
            kontekst.addServletContainerInitializer(new SpringServletContainerInitializer(),
                    Set.of(Inicjalizator.class, SpringWebApplicationInitializer.class));
            tomcat.start();
            adres = URI.create("http://127.0.0.1:" + connector.getLocalPort() + "/rest");
        }
        return adres;
    }

    /**
     * GET of a path under /rest, without following redirects.
     */
    public static HttpResponse<String> get(String sciezka) throws Exception {
        HttpRequest zadanie = HttpRequest.newBuilder(URI.create(adres() + sciezka)).build();
        return KLIENT.send(zadanie, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The JSON body of a GET that must answer 200.
     */
    public static JsonNode json(String sciezka) throws Exception {
        HttpResponse<String> odpowiedz = get(sciezka);
        if (odpowiedz.statusCode() != 200) {
            throw new AssertionError(sciezka + " gave " + odpowiedz.statusCode() + ": " + odpowiedz.body());
        }
        return MAPPER.readTree(odpowiedz.body());
    }

    /**
     * The values of one field of every item of a JSON list, as text.
     */
    public static List<String> pole(JsonNode lista, String nazwa) {
        return StreamSupport.stream(lista.spliterator(), false).map(wezel -> wezel.path(nazwa).asText()).toList();
    }

}
