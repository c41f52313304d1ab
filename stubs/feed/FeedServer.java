// Stand-in for the video feed server, which can't be had here. It runs with the JDK alone and is
// not compiled into the app:
//
//     java stubs/feed/FeedServer.java DIR [PORT]
//
// GET /feed lists the videos in DIR as the app's ApiClient reads them: a JSON array with one entry
// per video file, whose video_url is that file's URL here and whose thumbnail_url is the URL of the
// image with the same base name, when there is one. GET /files/NAME serves the file NAME from DIR.
// The default port, 8080, is the one in ApiClient's default base URL.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class FeedServer {
    static final List<String> VIDEOS = List.of("mp4", "webm", "3gp", "mkv", "mov");
    static final List<String> IMAGES = List.of("jpg", "jpeg", "png", "webp", "gif");

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || !new File(args[0]).isDirectory()) {
            System.err.println("usage: java stubs/feed/FeedServer.java DIR [PORT]");
            System.exit(2);
        }
        File dir = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/feed", exchange -> send(exchange, 200, "application/json", feed(dir, exchange).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            File file = new File(dir, name);
            if (name.contains("/") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = Files.probeContentType(file.toPath());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        System.out.println("feed of " + dir.getAbsolutePath() + " at http://localhost:" + port + "/feed");
    }

    static String feed(File dir, HttpExchange exchange) {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        File[] files = dir.listFiles(File::isFile);
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("[");
        for (File video : files) {
            String name = video.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0 || !VIDEOS.contains(name.substring(dot + 1).toLowerCase())) {
                continue;
            }
            String thumbnail = null;
            for (File image : files) {
                String other = image.getName();
                int otherDot = other.lastIndexOf('.');
                if (otherDot == dot && other.startsWith(name.substring(0, dot + 1))
                        && IMAGES.contains(other.substring(otherDot + 1).toLowerCase())) {
                    thumbnail = other;
                }
            }
            json.append(json.length() > 1 ? "," : "").append("{\"video_url\":").append(quote(base + url(name)));
            json.append(",\"thumbnail_url\":").append(thumbnail == null ? "null" : quote(base + url(thumbnail))).append('}');
        }
        return json.append(']').toString();
    }

    static String url(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
