// Stand-in for the object stores (Aliyun OSS, Huawei OBS, Tencent COS), which can't be reached here.
// It keeps the object bytes in a temp folder and answers the calls the three SDKs make for the
// file storage: PUT, GET, DELETE of one object and the batch delete (POST ?delete).
package cn.dravatro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HexFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * One object store on one port. Path-style (OSS, OBS) addresses /bucket/key; one-bucket (COS)
 * addresses /key. Percent-encoded paths (OBS encodes the '/' of keys) are decoded.
 */
public class ObjectStoreStub implements StubServers.StandIn {

    private final boolean pathStyle;

    private final Path dir;

    public ObjectStoreStub(boolean pathStyle) throws IOException {
        this.pathStyle = pathStyle;
        this.dir = Files.createTempDirectory("object-store");
    }

    @Override
    public void register(HttpServer server) {
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    private void handle(HttpExchange exchange) throws Exception {
        // the object's name: "bucket/key" path-style, "key" on a one-bucket store
        String name = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        switch (exchange.getRequestMethod()) {
            case "PUT" -> {
                Files.write(file(name), body);
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                exchange.sendResponseHeaders(200, -1);
            }
            case "GET" -> {
                Path file = file(name);
                if (Files.exists(file)) {
                    StubServers.reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    byte[] error = "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8);
                    StubServers.reply(exchange, 404, "application/xml", error);
                }
            }
            case "DELETE" -> {
                Files.deleteIfExists(file(name));
                exchange.sendResponseHeaders(204, -1);
            }
            case "POST" -> {
                if (query == null || Arrays.stream(query.split("&")).noneMatch(p -> p.split("=")[0].equals("delete"))) {
                    exchange.sendResponseHeaders(400, -1);
                    return;
                }
                batchDelete(exchange, name, body);
            }
            default -> exchange.sendResponseHeaders(405, -1);
        }
    }

    /** Deletes the keys of the XML list; lists them as Deleted unless Quiet is true. */
    private void batchDelete(HttpExchange exchange, String name, byte[] body) throws Exception {
        String prefix = pathStyle ? name.split("/")[0] + "/" : "";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        NodeList quiet = doc.getElementsByTagName("Quiet");
        boolean isQuiet = quiet.getLength() > 0 && "true".equalsIgnoreCase(quiet.item(0).getTextContent().trim());
        NodeList keys = doc.getElementsByTagName("Key");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeleteResult>");
        for (int i = 0; i < keys.getLength(); i++) {
            String key = keys.item(i).getTextContent();
            Files.deleteIfExists(file(prefix + key));
            if (!isQuiet) {
                xml.append("<Deleted><Key>").append(escape(key)).append("</Key></Deleted>");
            }
        }
        StubServers.reply(exchange, 200, "application/xml", xml.append("</DeleteResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Path file(String name) {
        return dir.resolve(URLEncoder.encode(name, StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
