/*
 * Starts a local HttpServer on a free loopback port, points ApiConfig.settings.statsUrl at it and
 * swaps Gdx.net for a HeadlessNet. It then checks that IdfaUploader.upload posts the message as
 * JSON and reports success through its callback.
 */
package cn.lorrolix.idfa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.lorrolix.common.LorroLixCallback.CallbackData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.ApiConfig;

import static org.junit.Assert.*;

public class IdfaUploaderTest {

    @Test
    public void postsTheRecordAsJsonToTheSetAddress() throws Exception {
        // Port 0 lets the system choose a free port; the handler keeps the request body and
        // answers 200 with a two-byte body, matching the length given to sendResponseHeaders.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] body = new String[1];
        server.createContext("/admt/gs.php", exchange -> {
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        Net net = Gdx.net;
        Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration());
        ApiConfig.settings.statsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/admt/gs.php";
        try {
            Msg msg = new Msg();
            msg.setIdfa("ad-1");
            msg.setTm(7);
            BlockingQueue<CallbackData> answers = new LinkedBlockingQueue<>();
            IdfaUploader.upload(msg, answers::add);
            // The queue hands the callback result to this thread and waits up to 15 seconds; on
            // timeout poll returns null and the next line throws.
            CallbackData answer = answers.poll(15, TimeUnit.SECONDS);
            assertTrue(answer.result);
            assertTrue(body[0], body[0].contains("\"idfa\":\"ad-1\"") && body[0].contains("\"tm\":7"));
        } finally {
            Gdx.net = net;
            server.stop(0);
        }
    }
}
