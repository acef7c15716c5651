package com.norverex.assistant.mp.server;

import com.google.gson.JsonNull;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the HTTP side. Listens on
 * 127.0.0.1 only, turns each exchange into a {@link Request}, lets the {@link Backend} answer it
 * (one request at a time) and prints "METHOD path -> status" for every answer.
 */
final class Server {
    private final HttpServer http;

    Server(Backend backend, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            Reply reply;
            // The app joins "http://host/" and "/blade-x/..." into "//blade-x/...", which a URI
            // reads as an authority: it belongs to the path.
            URI uri = exchange.getRequestURI();
            String path = uri.getScheme() == null && uri.getAuthority() != null
                    ? uri.getAuthority() + uri.getPath() : uri.getPath();
            Request request = new Request(exchange.getRequestMethod(), path);
            try {
                read(exchange, request);
                synchronized (backend) {
                    reply = backend.handle(request);
                }
            } catch (Reply.Stop stop) {
                reply = stop.reply;
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                reply = Reply.json(500, Reply.envelope(500, false, "服务器内部错误: " + e, JsonNull.INSTANCE));
            }
            System.out.println(request.method + " " + request.path + " -> " + reply.status);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    private static void read(HttpExchange exchange, Request request) throws IOException {
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        request.addEncoded(exchange.getRequestURI().getRawQuery());
        request.readBody(request.header("Content-Type"), exchange.getRequestBody().readAllBytes());
    }

    void start() {
        http.start();
    }

    int port() {
        return http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }
}
