// Stand-in for the CAS single sign-on server (REST tickets, CAS 3.0 service validation, REST
// service registry). It is a stand-in, not CAS: credentials are only checked for being present.
package cn.dravatro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /cas/v1/tickets (TGT and ST, kept in memory), /cas/p3/serviceValidate and
 * /cas/v1/services (rows of the table registered_services, written over JDBC).
 */
public class CasStub implements StubServers.StandIn {

    private static final String TICKETS = "/cas/v1/tickets";

    /** TGT to user name. */
    private final Map<String, String> tgts = new ConcurrentHashMap<>();

    /** ST to {user, service}. */
    private final Map<String, String[]> sts = new ConcurrentHashMap<>();

    private final String jdbcUrl = System.getProperty("cas.stub.jdbc-url", "jdbc:mariadb://127.0.0.1:3306/biz-server-03");

    @Override
    public void register(HttpServer server) {
        server.createContext(TICKETS, ex -> handle(ex, this::tickets));
        server.createContext("/cas/p3/serviceValidate", ex -> handle(ex, this::validate));
        server.createContext("/cas/v1/services", ex -> handle(ex, this::services));
    }

    /** POST /cas/v1/tickets creates a TGT; POST /cas/v1/tickets/{TGT} creates an ST. */
    private void tickets(HttpExchange ex) throws IOException {
        Map<String, String> form = StubServers.parseQuery(body(ex));
        String path = ex.getRequestURI().getPath();
        if (path.equals(TICKETS) || path.equals(TICKETS + "/")) {
            String username = form.get("username");
            if (isEmpty(username) || isEmpty(form.get("password"))) {
                send(ex, 401, "text/plain", "username and password are required");
                return;
            }
            String tgt = "TGT-" + UUID.randomUUID();
            tgts.put(tgt, username);
            ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + TICKETS + "/" + tgt);
            send(ex, 201, "text/plain", "");
            return;
        }
        String user = tgts.get(path.substring(path.lastIndexOf('/') + 1));
        if (user == null || isEmpty(form.get("service"))) {
            send(ex, 404, "text/plain", "unknown ticket-granting ticket or no service");
            return;
        }
        String st = "ST-" + UUID.randomUUID();
        sts.put(st, new String[]{user, form.get("service")});
        send(ex, 200, "text/plain", st);
    }

    /** GET with service and ticket; each ST validates once. */
    private void validate(HttpExchange ex) throws IOException {
        Map<String, String> query = StubServers.parseQuery(ex.getRequestURI().getRawQuery());
        String ticket = query.get("ticket");
        String[] bound = ticket == null ? null : sts.remove(ticket);
        String xml;
        if (bound != null && bound[1].equals(query.get("service"))) {
            xml = "<cas:authenticationSuccess><cas:user>" + escape(bound[0]) + "</cas:user></cas:authenticationSuccess>";
        } else {
            xml = "<cas:authenticationFailure code=\"INVALID_TICKET\">Ticket " + escape(String.valueOf(ticket))
                    + " not recognized</cas:authenticationFailure>";
        }
        send(ex, 200, "application/xml", "<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + xml + "</cas:serviceResponse>");
    }

    /** POST of a JSON service definition with Basic credentials; stored in registered_services. */
    private void services(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        if (!hasBasicCredentials(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, "text/plain", "Basic credentials are required");
            return;
        }
        String json = body(ex);
        String id = topLevel(json, "id");
        try (Connection c = DriverManager.getConnection(jdbcUrl, "root", "")) {
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS registered_services (id BIGINT PRIMARY KEY, "
                    + "service_id VARCHAR(255), name VARCHAR(255), evaluation_order INT, evaluation_priority INT, body TEXT)");
            String values = "?, ?, ?, ?, ?";
            String sql = id == null
                    ? "INSERT INTO registered_services (id, service_id, name, evaluation_order, evaluation_priority, body) "
                    + "SELECT COALESCE(MAX(id), 0) + 1, " + values + " FROM registered_services"
                    : "INSERT INTO registered_services (service_id, name, evaluation_order, evaluation_priority, body, id) "
                    + "VALUES (" + values + ", ?) ON DUPLICATE KEY UPDATE service_id = VALUES(service_id), name = VALUES(name), "
                    + "evaluation_order = VALUES(evaluation_order), evaluation_priority = VALUES(evaluation_priority), body = VALUES(body)";
            try (PreparedStatement ps = c.prepareStatement(sql)) {
                ps.setString(1, topLevel(json, "serviceId"));
                ps.setString(2, topLevel(json, "name"));
                ps.setInt(3, toInt(topLevel(json, "evaluationOrder")));
                ps.setInt(4, toInt(topLevel(json, "evaluationPriority")));
                ps.setString(5, json);
                if (id != null) {
                    ps.setLong(6, Long.parseLong(id));
                }
                ps.executeUpdate();
            }
        } catch (SQLException | NumberFormatException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
            return;
        }
        send(ex, 200, "text/plain", "");
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private static void handle(HttpExchange ex, Handler handler) throws IOException {
        try (ex) {
            handler.handle(ex);
        }
    }

    private static boolean hasBasicCredentials(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            return colon > 0 && colon < pair.length() - 1;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A scalar (string, number) at the top level of a JSON object; null when absent or null. */
    static String topLevel(String json, String key) {
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char ch = json.charAt(i);
            if (ch == '{' || ch == '[') {
                depth++;
            } else if (ch == '}' || ch == ']') {
                depth--;
            } else if (ch == '"') {
                int end = stringEnd(json, i);
                if (depth == 1 && json.substring(i + 1, end).equals(key)) {
                    Matcher m = Pattern.compile("\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?[0-9.]+)").matcher(json).region(end + 1, json.length());
                    if (m.lookingAt()) {
                        return m.group(2) != null ? unescape(m.group(2)) : m.group(1);
                    }
                }
                i = end;
            }
        }
        return null;
    }

    private static int stringEnd(String json, int start) {
        int i = start + 1;
        while (i < json.length() && json.charAt(i) != '"') {
            i += json.charAt(i) == '\\' ? 2 : 1;
        }
        return i;
    }

    private static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String r = switch (e.charAt(0)) {
                case 'u' -> String.valueOf((char) Integer.parseInt(e.substring(1), 16));
                case 'n' -> "\n";
                case 't' -> "\t";
                case 'r' -> "\r";
                case 'b' -> "\b";
                case 'f' -> "\f";
                default -> e;
            };
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }

    private static int toInt(String s) {
        return s == null ? 0 : (int) Double.parseDouble(s);
    }


    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        StubServers.reply(ex, status, type + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
