package com.norverex.assistant.mp.server;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the entry point.
 * Usage: java -jar stubs/server/target/mp-server-1.0.jar [port]   (port 8089 when not given)
 * The app reaches it through its debug setting next_app_url = "127.0.0.1:&lt;port&gt;".
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server server = new Server(Backend.fromSeed(), port);
        server.start();
        System.out.println("mp-server (replacement backend) listening on http://127.0.0.1:" + server.port() + "/");
    }
}
