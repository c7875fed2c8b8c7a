/*
 * Stand-in for the maker's library class of the same name, which cannot be had: a listener doing
 * what its name says, written for this project.
 */
package pl.ixranix.tt_application;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Puts the properties of /WEB-INF/application.properties into the servlet context, each under its
 * own name; does nothing when the file is absent.
 */
public class PropertiesListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {
        ServletContext context = event.getServletContext();
        try (InputStream strumien = context.getResourceAsStream("/WEB-INF/application.properties")) {
            if (strumien != null) {
                Properties wlasnosci = new Properties();
                wlasnosci.load(strumien);
                wlasnosci.forEach((nazwa, wartosc) -> context.setAttribute(nazwa.toString(), wartosc));
            }
        } catch (IOException wyjatek) {
            throw new UncheckedIOException(wyjatek);
        }
    }

}
