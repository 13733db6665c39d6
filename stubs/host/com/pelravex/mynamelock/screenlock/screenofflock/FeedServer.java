// Stand-in for the promo feed's server, which can't be had: a small HTTP server on loopback
// (the JDK's com.sun.net.httpserver) serving a feed in the format Splash_Screen parses, and
// the promoted apps' icons. It runs beside the tests and the start, never in the app.
package com.pelravex.mynamelock.screenlock.screenofflock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class FeedServer implements AutoCloseable {
    /** Name and package of each promoted app: the first under slide, the rest under potrait. */
    static final String[][] APPS = {
            {"Night Clock", "com.example.nightclock"},
            {"Photo Notes", "com.example.photonotes"},
            {"Color Torch", "com.example.colortorch"},
            {"Word Puzzle", "com.example.wordpuzzle"}};

    private final HttpServer server;

    public FeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps.xml", exchange -> send(exchange, "text/xml", feed().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icon/", exchange -> send(exchange, "image/png", icon(exchange.getRequestURI().getPath())));
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String feed() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps>\n<slide>\n");
        for (int i = 0; i < APPS.length; i++) {
            if (i == 1) {
                xml.append("</slide>\n<potrait>\n");
            }
            xml.append("<app><appname>").append(APPS[i][0]).append("</appname><image>")
                    .append(url("/icon/" + APPS[i][1] + ".png")).append("</image><link>")
                    .append("https://play.google.com/store/apps/details?id=").append(APPS[i][1]).append("</link></app>\n");
        }
        return xml.append("</potrait>\n</apps>\n").toString();
    }

    /** A plain square in a colour of its own for each icon path. */
    private static byte[] icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
