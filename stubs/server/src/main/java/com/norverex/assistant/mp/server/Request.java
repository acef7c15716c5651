package com.norverex.assistant.mp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): one parsed request.
 * Query string, url-encoded form fields and multipart text fields all land in {@link #params};
 * a JSON body is kept in {@link #json}; uploaded files in {@link #files}.
 */
final class Request {
    /** One uploaded file of a multipart body. */
    record Upload(String field, String fileName, String contentType, byte[] bytes) { }

    final String method;
    final String path;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    JsonElement json;
    /** The user record of the caller, set when the request carries a valid token. */
    JsonObject user;

    Request(String method, String rawPath) {
        this.method = method.toUpperCase();
        String p = ("/" + rawPath).replaceAll("/+", "/");
        this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** The first non-empty parameter among the given names, or "" when none is set. */
    String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /** The body as an object: the JSON object sent, or else the parameters as string fields. */
    JsonObject bodyObject() {
        if (json != null && json.isJsonObject()) return json.getAsJsonObject().deepCopy();
        JsonObject o = new JsonObject();
        params.forEach(o::addProperty);
        return o;
    }

    String header(String name) {
        return headers.getOrDefault(name.toLowerCase(), "");
    }

    void readBody(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            readMultipart(contentType, body);
        } else if (type.contains("x-www-form-urlencoded")) {
            addEncoded(text);
        } else if (!text.isBlank()) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                addEncoded(text);
            }
        }
    }

    /** Adds "a=1&amp;b=2" pairs; later values of a name replace earlier ones. */
    void addEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String ct = "application/octet-stream";
                for (String line : partHeaders.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                files.add(new Upload(name, fileName, ct, content));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        for (String piece : headers.split(";|\r\n")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
