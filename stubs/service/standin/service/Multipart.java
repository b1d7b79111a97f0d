// Stand-in for the sign-in, face and account service the SDK calls; not the real service.
// Reads one request's parameters: query string, url-encoded body or multipart/form-data body.
package standin.service;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects one request's parameters into fields (text) and files (the bytes of parts that have a
 * filename). The query string is read first, then a url-encoded or multipart body, so a body value
 * replaces a query value of the same name. A missing content type or boundary, or an empty body,
 * leaves only the query. get gives "" for a missing field.
 */
final class Multipart {
    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    static Multipart read(HttpExchange ex) throws IOException {
        Multipart m = new Multipart();
        m.query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return m;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) m.parts(body, b.group(1));
        else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded"))
            m.query(new String(body, StandardCharsets.UTF_8));
        return m;
    }

    private void query(String q) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(k), decode(v));
        }
    }

    // The SDK sends query values unencoded, so a '+' stays a '+'.
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private void parts(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return;
            int next = indexOf(body, delim, start);
            if (next < 0) return;
            part(body, start, next);
            at = next;
        }
    }

    private void part(byte[] body, int from, int to) {
        while (from < to && (body[from] == '\r' || body[from] == '\n')) from++;
        int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
        int skip = 4;
        if (sep < 0 || sep > to) {
            sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from);
            skip = 2;
        }
        if (sep < 0 || sep > to) return;
        String head = new String(body, from, sep - from, StandardCharsets.UTF_8);
        int end = to;
        if (end > 0 && body[end - 1] == '\n') end--;
        if (end > 0 && body[end - 1] == '\r') end--;
        int start = Math.min(sep + skip, end);
        byte[] content = java.util.Arrays.copyOfRange(body, start, end);
        Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
        if (!name.find()) return;
        if (Pattern.compile("(?i)filename=").matcher(head).find()) files.put(name.group(1), content);
        else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
