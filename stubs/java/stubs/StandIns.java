package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xdja.pams.syms.service.SystemConfigService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the stand-ins of the remote services, once, on loopback at the addresses that the config
 * rows JXMS_SERVER_URL and RSS_SERVER_URL give.
 */
public class StandIns implements ServletContextListener {

    private static boolean started;

    public static synchronized void start(SystemConfigService config) {
        if (!started) {
            serve(config.getValueByCode("JXMS_SERVER_URL"), new JxmsServerStandIn());
            serve(config.getValueByCode("RSS_SERVER_URL"), new RssServerStandIn());
            started = true;
        }
    }

    private static void serve(String url, HttpHandler handler) {
        URI uri = URI.create(url);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
            server.createContext(uri.getPath(), handler);
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void contextInitialized(ServletContextEvent event) {
        start(WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext())
                .getBean(SystemConfigService.class));
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
    }
}
