/*
 * Stand-in for the maker's library class of the same name, which cannot be had: a listener doing
 * what its name says, written for this project.
 */
package pl.ixranix.tt_application;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Puts the main attributes of the application's manifest into the servlet context, each under its
 * own name; does nothing when the application has no manifest.
 */
public class ManifestListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {
        ServletContext context = event.getServletContext();
        try (InputStream strumien = context.getResourceAsStream("/META-INF/MANIFEST.MF")) {
            if (strumien != null) {
                new Manifest(strumien).getMainAttributes().forEach((nazwa, wartosc) -> context.setAttribute(nazwa.toString(), wartosc));
            }
        } catch (IOException wyjatek) {
            throw new UncheckedIOException(wyjatek);
        }
    }

}
