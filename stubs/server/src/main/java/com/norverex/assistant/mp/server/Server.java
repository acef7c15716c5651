package com.norverex.assistant.mp.server;

import com.google.gson.JsonNull;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the HTTP side. Listens on
 * 127.0.0.1 only, turns each exchange into a {@link Request}, lets the {@link Backend} answer it
 * (one request at a time) and prints "METHOD path -> status" for every answer. The app's push
 * WebSocket (ws://host:port/websocket) shares the port: each connection's request head is read
 * first, then the connection is joined to the {@link Push} end (a WebSocket upgrade) or to the
 * HTTP end, both on free loopback ports of their own.
 */
final class Server {
    private final HttpServer http;
    private final Push push;
    private final ServerSocket front;
    private final ExecutorService relays = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "relay");
        t.setDaemon(true);
        return t;
    });

    Server(Backend backend, int port) throws IOException {
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        push = new Push(backend);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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

    void start() throws InterruptedException {
        http.start();
        int pushPort = push.open();
        relays.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket in = front.accept();
                    relays.execute(() -> relay(in, pushPort));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Reads the request head, then joins the connection to the push or the HTTP end. */
    private void relay(Socket in, int pushPort) {
        try (in) {
            InputStream is = in.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, ends = 0;
            while (ends < 4 && (b = is.read()) >= 0) {
                head.write(b);
                ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
            }
            boolean ws = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("\nupgrade: websocket");
            try (Socket out = new Socket(InetAddress.getLoopbackAddress(), ws ? pushPort : http.getAddress().getPort())) {
                out.getOutputStream().write(head.toByteArray());
                CompletableFuture<Void> back = CompletableFuture.runAsync(() -> pipe(out, in), relays);
                pipe(in, out);
                back.join();
            }
        } catch (IOException e) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either end closed
        }
        try {
            to.shutdownOutput();
        } catch (IOException e) {
            // already closed
        }
    }

    int port() {
        return front.getLocalPort();
    }

    void stop() throws IOException, InterruptedException {
        front.close();
        push.stop();
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
        relays.shutdownNow();
    }
}
