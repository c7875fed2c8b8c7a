package pl.ixranix.tezaurus;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

import org.glassfish.jersey.servlet.ServletContainer;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

import pl.ixranix.tt_application.ManifestListener;
import pl.ixranix.tt_application.PropertiesListener;

/**
 * Uruchamianie aplikacji serwerowej:
 * - rejestrowanie servletów
 * - dodawanie listenerów
 * 
 */
@Order(Ordered.HIGHEST_PRECEDENCE)
public class Inicjalizator implements WebApplicationInitializer {

    @Override
    public void onStartup(ServletContext servletContext) {
        addListeners(servletContext);
        addServlets(servletContext);
        disableJerseyInitializer(servletContext);
    }

    private void addListeners(ServletContext servletContext) {
        // Context listeners are notified in registration order, so these two run before the Spring
        // root context added below is loaded.
        servletContext.addListener(ManifestListener.class);
        servletContext.addListener(PropertiesListener.class);
        AnnotationConfigWebApplicationContext rootContext = new AnnotationConfigWebApplicationContext();
        rootContext.register(Konfiguracja.class);
        ContextLoaderListener contextLoaderListener = new ContextLoaderListener(rootContext);
        servletContext.addListener(contextLoaderListener);
    }
    
	private void addServlets(ServletContext servletContext) {
		Aplikacja aplikacja = new Aplikacja();
		ServletContainer servletContainer = new ServletContainer(aplikacja);
		ServletRegistration.Dynamic servletContainerRegistration = servletContext.addServlet("servletContainer", servletContainer);
		servletContainerRegistration.addMapping("/rest/*");
	}
    
	private void disableJerseyInitializer(ServletContext servletContext) {
		// Jersey's Spring initializer adds its own context loader only when this parameter is
		// unset. It therefore has to be set before that initializer runs, so the context from
		// Konfiguracja stays the only root.
		servletContext.setInitParameter("contextConfigLocation", "");
	}

}
