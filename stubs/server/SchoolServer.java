// Stands in for the school's server, the central (manager) server and the staff's work-expense service, hosts that are not rebuilt: a plain
// stand-in for the start (README, "Start"). It answers each request with a file of its data folders (the first
// that holds it) and holds no reply text: a request with an action parameter (form body or query) gets
// <path>/<action>/<step>.json or
// <path>/<action>.json, a SOAP post gets <path>/<method>.xml, any other request the file <path>, or
// <path>/index.json where <path> is a folder; no file, 404. A signed request (param=error or xqerSign on the
// wire) carries its action and step only inside what it cannot read: it is matched by the plain parameters
// that "signed" hands it for its query and body (the start's, those the signer noted for the echo it carries),
// as an unsigned one; a SOAP post's parameters are its method element's, those of a signed one (param2 in it) the
// plain ones noted for that param2. "$SERVER" in a .json or .xml reply that is text (not an image answering an action) is its
// own address, "$DATE" today's date and "$DATE+n" / "$DATE-n" a date n days away (yyyy-MM-dd), "$MONDAY" (+n / -n)
// the same from this week's Monday (each followed by "/": written yyyy/MM/dd), so replies that hang on the day (today's courses, exam countdowns, the week)
// hold. Once a request with an action has been answered, <name>.after-<action>.json (or -<step>.json, first) is taken
// before <name>.json, so a reply can show what that action changed (the messages read after setMessageRead). It prints each request as it comes.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {
    private static final Pattern DATE = Pattern.compile("\\$(DATE|MONDAY)([+-]\\d+)?(/)?");
    private static final Pattern SOAP_METHOD = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)");
    /** A parameter of the method's element: its name and its text (none for an empty element). */
    private static final Pattern SOAP_PARAM = Pattern.compile("<(\\w+)[^>]*?(?:/>|>([^<]*)</\\1>)");

    private final File[] folders;
    /** This server's address, http://127.0.0.1:port, on a free port. */
    public final String url;
    /** The plain parameters signed for the request with this query and body (the start sets it); none where unset. */
    public static volatile Function<String, Map<String, String>> signed;
    /** The actions answered so far, the latest first. */
    private final java.util.Deque<String> done = new java.util.concurrent.ConcurrentLinkedDeque<>();

    public SchoolServer(File... folders) throws IOException {
        this.folders = folders;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        Matcher soap = SOAP_METHOD.matcher(type.contains("xml") ? body : "");
        String method = soap.find() ? soap.group(1) : null;
        for (Matcher param = SOAP_PARAM.matcher(method != null ? body.substring(soap.end()) : ""); param.find(); ) {
            params.put(param.group(1), param.group(2) == null ? "" : param.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
        }
        Function<String, Map<String, String>> signer = signed;
        boolean isSigned = signer != null && (params.containsKey("xqerSign") || "error".equals(params.get("param")) || body.contains("name=\"param\"")
                || method != null && params.containsKey("param2"));
        if (isSigned) {
            params = new TreeMap<>(signer.apply(exchange.getRequestURI().getRawQuery() + "&" + body));
        }
        String name = path;
        if (method != null) {
            name = path + "/" + method + ".xml";
        } else if (params.containsKey("action")) {
            name = path + "/" + params.get("action") + (params.containsKey("step") ? "/" + params.get("step") : "") + ".json";
        }
        String wanted = name;
        File file = null;
        java.util.List<String> candidates = new java.util.ArrayList<>();
        for (String after : done) {
            if (wanted.endsWith(".json")) {
                candidates.add(wanted.replaceAll("\\.json$", ".after-" + after + ".json"));
            }
        }
        candidates.add(wanted);
        search:
        for (String candidate : candidates) {
            for (File folder : folders) {
                name = new File(folder, candidate).isDirectory() ? candidate + "/index.json" : candidate;
                file = new File(folder, name);
                if (file.isFile()) {
                    break search;
                }
            }
        }
        if (file.isFile() && params.containsKey("action")) {
            for (String key : new String[] {"action", "step"}) {
                if (params.containsKey(key)) {
                    done.remove(params.get(key));
                    done.addFirst(params.get(key));
                }
            }
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " " + (method != null ? "SOAP " + method + " " : "") + (isSigned ? "signed " : "") + params
                + " -> " + (file.isFile() ? name : "404"));
        byte[] reply = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        String text = new String(reply, StandardCharsets.UTF_8);
        if ((name.endsWith(".json") || name.endsWith(".xml")) && Arrays.equals(text.getBytes(StandardCharsets.UTF_8), reply)) {
            reply = fill(text).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String fill(String reply) {
        Matcher date = DATE.matcher(reply.replace("$SERVER", url));
        StringBuffer filled = new StringBuffer();
        while (date.find()) {
            LocalDate day = date.group(1).equals("DATE") ? LocalDate.now() : LocalDate.now().with(DayOfWeek.MONDAY);
            String text = day.plusDays(date.group(2) == null ? 0 : Long.parseLong(date.group(2))).toString();
            date.appendReplacement(filled, date.group(3) == null ? text : text.replace('-', '/'));
        }
        return date.appendTail(filled).toString();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
