// Stand-in for the SY server (MuMu login check, anti-addiction check) on loopback, JDK only:
// java stubs/SyServer.java PORT APP_KEY ADULT_USER MINOR_USER MINOR_MINUTES
// checkAnti: 0 adult; the minor 1 while minutes are left (two a check), then 3; 4 unknown.
import com.sun.net.httpserver.*;
import java.net.*;

public class SyServer {
  private static int minorMinutes;

  public static void main(String[] args) throws Exception {
    minorMinutes = Integer.parseInt(args[4]);
    HttpHandler handler = exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes());
      String content = exchange.getRequestURI().getPath().equals("/checkAnti") ? "{\"result\":" + anti(body, args[2], args[3]) + "}"
          : "{\"code\":\"" + (body.contains("\"appKey\":\"" + args[1] + "\"") && body.matches(".*\"channelToken\":\"[^\"]+\".*") ? 200 : 403) + "\"}";
      byte[] out = ("{\"content\":" + content + "}").getBytes();
      exchange.sendResponseHeaders(200, out.length);
      exchange.getResponseBody().write(out);
      exchange.close();
    };
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
    server.createContext("/checkAnti", handler);
    server.createContext("/mumu/loginAuth", handler);
    server.start();
  }

  private static synchronized int anti(String body, String adult, String minor) {
    if (body.contains("\"userId\":\"" + adult + "\"")) {
      return 0;
    }
    if (!body.contains("\"userId\":\"" + minor + "\"")) {
      return 4;
    }
    minorMinutes -= 2;
    return minorMinutes > 0 ? 1 : 3;
  }
}
