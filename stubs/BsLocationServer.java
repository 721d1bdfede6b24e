/*
 * STAND-IN for the base-station location server, for tries and tests on this machine only.
 * It answers POST /gls/api/bs_location.do on 127.0.0.1 as the providers call it: the body is
 * "mcc,mnc,lac,cid,dbm;..." (CDMA: "sid,nid,bid,dbm"), each cell is looked up in a small cell table
 * (cells.csv beside this file) and the answer is the signal-weighted mean of the known cells.
 *
 * Run: java stubs/BsLocationServer.java PORT [CELL_TABLE]
 */
package com.ralvalor.lbs.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BsLocationServer {

    /** A signal the phone doesn't know. */
    private static final int UNKNOWN_DBM = Integer.MAX_VALUE;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path table = Paths.get(args.length > 1 ? args[1] : "stubs/cells.csv");
        HttpServer server = start(port, table);
        System.out.println("base-station location stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port (0 takes a free port); the table's lines are "cell fields...,lat,lng". */
    public static HttpServer start(int port, Path table) throws IOException {
        Map<String, double[]> cells = new HashMap<>();
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.trim().split(",");
            int n = fields.length;
            String key = String.join(",", Arrays.copyOf(fields, n - 2));
            cells.put(key, new double[]{Double.parseDouble(fields[n - 2]), Double.parseDouble(fields[n - 1])});
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/gls/api/bs_location.do", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "");
                return;
            }
            reply(exchange, 200, locate(read(exchange.getRequestBody()), cells));
        });
        server.start();
        return server;
    }

    private static String locate(String body, Map<String, double[]> cells) {
        if (body.trim().isEmpty()) {
            return answer("0", "no cell in the request", null);
        }
        double weights = 0;
        double lat = 0;
        double lng = 0;
        int known = 0;
        for (String cell : body.trim().split(";")) {
            int comma = cell.lastIndexOf(',');
            int dbm;
            try {
                dbm = Integer.parseInt(cell.substring(comma + 1).trim());
            } catch (NumberFormatException e) {
                return answer("0", "unreadable cell: '" + cell + "'", null);
            }
            double[] position = comma > 0 ? cells.get(cell.substring(0, comma).trim()) : null;
            if (position == null) {
                continue;
            }
            // stronger signal weighs more: -40 dBm weighs 101, -140 dBm weighs 1
            double weight = dbm == UNKNOWN_DBM ? 1 : Math.max(1, 141 + dbm);
            lat += weight * position[0];
            lng += weight * position[1];
            weights += weight;
            known++;
        }
        if (known == 0) {
            return answer("0", "no known cell in '" + body + "'", null);
        }
        return answer("1", "located by " + known + " cell(s)", new double[]{lat / weights, lng / weights});
    }

    private static String answer(String flag, String message, double[] position) {
        String data = position == null ? "null"
                : String.format(Locale.ROOT, "{\"latitude\":%.7f,\"longitude\":%.7f}", position[0], position[1]);
        return String.format("{\"flag\":\"%s\",\"message\":\"%s\",\"data\":%s}",
                flag, message.replace("\\", "\\\\").replace("\"", "\\\""), data);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
