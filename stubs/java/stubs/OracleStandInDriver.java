package stubs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the Oracle server: URLs jdbc:pams-stub:NAME open an in-memory H2 database NAME in
 * Oracle mode, loaded on its first connection with the application's schema.sql and the sample
 * data of stub-data.sql.
 */
public class OracleStandInDriver implements Driver {

    private static final String PREFIX = "jdbc:pams-stub:";

    static {
        try {
            DriverManager.registerDriver(new OracleStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static volatile boolean loaded;

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + url.substring(PREFIX.length())
                + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
        synchronized (OracleStandInDriver.class) {
            if (!loaded) {
                try (Statement st = conn.createStatement()) {
                    st.execute("RUNSCRIPT FROM 'classpath:/schema.sql' CHARSET 'UTF-8'");
                    st.execute("RUNSCRIPT FROM 'classpath:/stub-data.sql' CHARSET 'UTF-8'");
                }
                loaded = true;
            }
        }
        return conn;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getLogger("stubs");
    }
}
