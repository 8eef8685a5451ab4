/*
 * Oracle's own driver passes (+) joins to the server unchanged; this stub rewrites them, but only
 * in SQL given to prepare calls, not to createStatement.
 */
package stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Oracle server: URLs jdbc:pams-stub:NAME open an in-memory H2 database NAME in
 * Oracle mode, loaded on its first connection with the application's schema.sql and the sample
 * data of stub-data.sql. H2 lacks Oracle's (+) outer joins, so each "x = alias.col(+)" of a
 * prepared statement becomes a LEFT JOIN of alias's table.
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
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("prepare") && args[0] instanceof String) {
                        args[0] = rewriteOuterJoins((String) args[0]);
                    }
                    try {
                        return method.invoke(conn, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static final Pattern OUTER_JOIN = Pattern.compile("([\\w.]+)\\s*=\\s*(\\w+)\\.(\\w+)\\(\\+\\)");

    /** Moves "table alias" out of the FROM list into "LEFT JOIN table alias ON x = alias.col" after x's table. */
    static String rewriteOuterJoins(String sql) {
        // Example: "from t1 a, t2 b where a.id = b.aid(+)" becomes "from t1 a LEFT JOIN t2 b ON
        // a.id = b.aid where 1=1".
        for (Matcher join = OUTER_JOIN.matcher(sql); join.find(); join = OUTER_JOIN.matcher(sql)) {
            String alias = join.group(2);
            String condition = join.group(1) + " = " + alias + "." + join.group(3);
            sql = sql.substring(0, join.start()) + "1=1" + sql.substring(join.end());
            Matcher table = Pattern.compile(",\\s*(\\w+)\\s+" + alias + "(?=[\\s,])").matcher(sql);
            if (!table.find()) {
                throw new IllegalArgumentException("no table of alias " + alias + " in " + sql);
            }
            sql = sql.substring(0, table.start()) + sql.substring(table.end());
            String left = join.group(1).substring(0, join.group(1).indexOf('.'));
            Matcher from = Pattern.compile("(?i)(from|,)\\s*\\w+\\s+" + left + "(?=[\\s,])").matcher(sql);
            from.find();
            sql = sql.substring(0, from.end()) + " LEFT JOIN " + table.group(1) + " " + alias + " ON " + condition
                    + sql.substring(from.end());
        }
        return sql;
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
