// Stand-in for the app's upload server, which can't be had here. It listens on 127.0.0.1 (the
// address in the upload_url string), keeps each device record it receives, prints it as one line
// and answers 200. Run it with: java -cp target/classes app.speed.server.UploadServer [port]
package app.speed.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class UploadServer implements Closeable {
  public static final int DEFAULT_PORT = 18080;

  public static final String PATH = "/device/upload";

  public final BlockingQueue<String> records = new LinkedBlockingQueue<>();

  private final HttpServer server;

  public UploadServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(PATH, this::receive);
    server.start();
  }

  private void receive(HttpExchange exchange) throws IOException {
    String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
        .replace('\n', ' ');
    records.add(record);
    System.out.println(record);
    byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, answer.length);
    try (OutputStream body = exchange.getResponseBody()) {
      body.write(answer);
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    new UploadServer(port);
    System.out.println("Upload server listening on 127.0.0.1:" + port + PATH);
  }
}
