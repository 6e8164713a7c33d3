/*
 * Stand-in for the online conversion API that Rest/services/ApiService calls, which can't be had
 * here: a small HTTPS service on localhost (the JDK's HttpsServer) with the same protocol. It does
 * real conversions with the JDK for a few pairs: png, jpg, gif and bmp to each other and txt to html
 * (mode convert), zip to tar (archive), and any of those inputs into a zip (extract).
 */
package conversion;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ConversionService {
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "gif", "bmp");
    private static final List<String> OUTPUTS = Arrays.asList("png", "jpg", "gif", "bmp", "html", "tar", "zip");

    private final HttpsServer server;
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Gson gson = new Gson();

    private static class Job {
        String input, output, name;
        byte[] result;
    }

    /** Serves on a free port of this machine with the key in the file named by "stub.keystore". */
    public ConversionService() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "https:" + host() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private String host() {
        return "//localhost:" + server.getAddress().getPort();
    }

    /** The mode the API gives a pair, or null when it can't convert it. */
    static String mode(String input, String output) {
        if (IMAGES.contains(input) && IMAGES.contains(output) && !input.equals(output)) return "convert";
        if (input.equals("txt") && output.equals("html")) return "convert";
        if (input.equals("zip") && output.equals("tar")) return "archive";
        if ((IMAGES.contains(input) || input.equals("txt")) && output.equals("zip")) return "extract";
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            boolean post = exchange.getRequestMethod().equals("POST");
            byte[] body = readAll(exchange.getRequestBody());
            Job job = path.length > 1 ? jobs.get(path[1]) : null;
            if (path[0].equals("conversiontypes")) {
                String input = params(exchange.getRequestURI().getRawQuery()).get("inputformat");
                List<Map<String, String>> types = new ArrayList<>();
                // Only the pairs mode() accepts are listed, far fewer than the public conversion
                // API offers; any other input, such as 7z, gives an empty list here.
                for (String output : OUTPUTS) {
                    String mode = input == null ? null : mode(input, output);
                    if (mode == null) continue;
                    Map<String, String> type = new LinkedHashMap<>();
                    type.put("inputformat", input);
                    type.put("outputformat", output);
                    type.put("mode", mode);
                    type.put("group", IMAGES.contains(output) ? "image" : output.equals("html") ? "document" : "archive");
                    types.add(type);
                }
                send(exchange, 200, types);
            } else if (path[0].equals("process") && path.length == 1 && post) {
                Map<String, String> form = params(new String(body, StandardCharsets.UTF_8));
                Job created = new Job();
                created.input = params(exchange.getRequestURI().getRawQuery()).get("inputformat");
                created.output = form.get("outputformat");
                String apikey = form.get("apikey");
                // Any non-empty apikey is accepted here, while the public API checks that the key
                // is valid.
                if (apikey == null || apikey.isEmpty()) {
                    send(exchange, 401, Collections.singletonMap("error", "No API key"));
                } else if (created.input == null || created.output == null
                        || !String.valueOf(form.get("mode")).equals(mode(created.input, created.output))) {
                    send(exchange, 400, Collections.singletonMap("error", "Conversion not possible"));
                } else {
                    String id = String.valueOf(ids.incrementAndGet());
                    jobs.put(id, created);
                    send(exchange, 200, Collections.singletonMap("url", host() + "/process/" + id));
                }
            } else if (job == null) {
                send(exchange, 404, Collections.singletonMap("error", "No such process"));
            } else if (path[0].equals("process") && post) {
                send(exchange, 200, Collections.singletonMap("upload",
                        Collections.singletonMap("url", host() + "/upload/" + path[1])));
            } else if (path[0].equals("process")) {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("url", host() + "/process/" + path[1]);
                status.put("input", Collections.singletonMap("name", job.name));
                if (job.result != null) {
                    status.put("output", Collections.singletonMap("url", host() + "/download/" + path[1]));
                }
                send(exchange, 200, status);
            } else if (path[0].equals("upload") && post) {
                upload(job, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                send(exchange, 200, Collections.singletonMap("message", "File converted"));
            } else if (path[0].equals("download") && job.result != null) {
                exchange.sendResponseHeaders(200, job.result.length);
                exchange.getResponseBody().write(job.result);
            } else {
                send(exchange, 404, Collections.singletonMap("error", "Not found"));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 422, Collections.singletonMap("error", String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /** Takes the multipart part "file", keeps its name without extension and converts it. */
    private void upload(Job job, String contentType, byte[] body) throws IOException {
        String delimiter = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) throw new IOException("No file part");
        int nameStart = text.indexOf("filename=\"", part) + 10;
        String fileName = text.substring(nameStart, text.indexOf('"', nameStart));
        int dataStart = text.indexOf("\r\n\r\n", part) + 4;
        int dataEnd = text.indexOf(delimiter, dataStart);
        byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
        int dot = fileName.lastIndexOf('.');
        job.name = dot < 0 ? fileName : fileName.substring(0, dot);
        job.result = convert(job.input, job.output, fileName, data);
    }

    static byte[] convert(String input, String output, String fileName, byte[] data) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        if (output.equals("zip")) {
            try (ZipOutputStream zip = new ZipOutputStream(result)) {
                zip.putNextEntry(new ZipEntry(fileName));
                zip.write(data);
                zip.closeEntry();
            }
        } else if (output.equals("tar")) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (!entry.isDirectory()) tarEntry(result, entry.getName(), readAll(zip));
                }
            }
            result.write(new byte[1024]);
        } else if (output.equals("html")) {
            String escaped = new String(data, StandardCharsets.UTF_8).replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;");
            result.write(("<!DOCTYPE html>\n<html><body><pre>" + escaped + "</pre></body></html>\n")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) throw new IOException("Not an image: " + fileName);
            if (output.equals("jpg") || output.equals("bmp")) {
                BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
                image = rgb;
            }
            ImageIO.write(image, output.equals("jpg") ? "jpeg" : output, result);
        }
        return result.toByteArray();
    }

    /** One ustar entry: a 512-byte header, then the data padded to a 512-byte block. */
    private static void tarEntry(OutputStream out, String name, byte[] data) throws IOException {
        byte[] header = new byte[512];
        put(header, 0, name);
        put(header, 100, "0000644");
        put(header, 108, "0000000");
        put(header, 116, "0000000");
        put(header, 124, String.format("%011o", data.length));
        put(header, 136, String.format("%011o", System.currentTimeMillis() / 1000));
        Arrays.fill(header, 148, 156, (byte) ' ');
        header[156] = '0';
        put(header, 257, "ustar");
        put(header, 263, "00");
        int sum = 0;
        for (byte b : header) sum += b & 0xff;
        put(header, 148, String.format("%06o", sum));
        header[154] = 0;
        out.write(header);
        out.write(data);
        out.write(new byte[(512 - data.length % 512) % 512]);
    }

    private static void put(byte[] header, int offset, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, header, offset, bytes.length);
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
