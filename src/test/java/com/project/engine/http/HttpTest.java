/*
 * Tests the RS and RSO facades, com.project.test.Http and RequestParams against a local echo
 * server that is started once for the class. Parameters built by a RequestParams factory go out
 * synchronously through sysCall, or asynchronously with a Callback. The echoed JSON shows what was
 * sent. start must run before the tests, and base holds the server's actual address.
 */
package com.project.engine.http;

import static org.junit.Assert.*;

import com.java.beans.test.TestA;
import com.project.engine.http.exception.HttpClientException;
import com.project.engine.http.exception.HttpException;
import com.project.engine.http.support.RequestParams;
import com.project.engine.http.support.ThreadPoolHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The facade against a server on 127.0.0.1 that answers with what it received as JSON:
 * uri (path and query), body and contentType; /missing answers 404, /bean answers TestA's
 * properties.
 */
public class HttpTest {
	private static HttpServer server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, which base reads back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject echo = new JSONObject();
			echo.put("uri", exchange.getRequestURI().toString());
			echo.put("body", body);
			// String.valueOf turns a missing header into the text "null".
			echo.put("contentType", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
			String path = exchange.getRequestURI().getPath();
			// For /bean the answer puts the request body in aaa and the string "42" in bbb, so the
			// bean test can check conversion.
			String answer = path.equals("/bean") ? "{\"aaa\":\"" + body + "\",\"bbb\":\"42\"}" : echo.toString();
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is the exact byte count, and closing the body stream completes the
			// exchange.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static JSONObject echo(Object result) {
		// Calls without a result type hand back the answer text, which is parsed here.
		return new JSONObject((String) result);
	}

	@Test
	public void sysCallSendsKeyValueArraysAsForm() {
		Object result = RS.sysCall(base + "/form", RequestParams.getInstance(new String[] { "x", "y" },
				new Object[] { "1", new int[] { 2, 3 } }));
		JSONObject echo = echo(result);
		// An int array value is sent as a repeated key, in array order.
		assertEquals("x=1&y=2&y=3", echo.getString("body"));
		assertEquals("/form", echo.getString("uri"));
		assertTrue(echo.getString("contentType").startsWith("application/x-www-form-urlencoded"));
	}

	@Test
	public void rsoConvertsTheAnswerToTheResultType() {
		// The JSON text is sent as form fields, and the echoed answer is converted to a Map.
		Map map = (Map) RSO.sysCall(base + "/map", RequestParams.getInstance("{\"a\":\"1\"}"), Map.class, null);
		assertEquals("a=1", map.get("body"));

		TestA bean = (TestA) RSO.sysCall(base + "/bean", RequestParams.getInstance(new String[] { "k" },
				new Object[] { "v" }), TestA.class, null);
		assertEquals("k=v", bean.getAaa());
		// The string "42" becomes an Integer on the bean.
		assertEquals(Integer.valueOf(42), bean.getBbb());
	}

	@Test
	public void mapParamsAndSetParamReplacesEveryValue() {
		Map params = new HashMap();
		params.put("a", new String[] { "1", "2" });
		RequestParams requestParams = RequestParams.getInstance(params);
		requestParams.addParam("b", "3");
		requestParams.setParam("a", "9");
		// setParam drops both earlier values of a and adds 9 after b. getStringParams prefixes
		// each pair with &.
		assertEquals("b=3&a=9", echo(RS.sysCall(base + "/set", requestParams)).getString("body"));
		assertEquals("&b=3&a=9", requestParams.getStringParams());
	}

	@Test
	public void uploadSendsTheFileAndPutsItsParamsInTheUrl() throws Exception {
		File file = File.createTempFile("upload", ".bin");
		file.deleteOnExit();
		Files.write(file.toPath(), "raw file".getBytes(StandardCharsets.UTF_8));
		// The file goes out as the raw body with type binary/octet-stream, and its parameter text
		// is appended to the URL query, with a and b in either order.
		JSONObject echo = echo(RS.sysCall(base + "/up?x=0", RequestParams.getInstance(file, "a=1&b=2")));
		assertEquals("raw file", echo.getString("body"));
		assertEquals("binary/octet-stream", echo.getString("contentType"));
		String uri = echo.getString("uri");
		assertTrue(uri, uri.equals("/up?x=0&a=1&b=2") || uri.equals("/up?x=0&b=2&a=1"));

		byte[] bytes = "stream".getBytes(StandardCharsets.UTF_8);
		// A stream with its length behaves the same way.
		echo = echo(RS.sysCall(base + "/st?x=0", RequestParams.getInstance(new ByteArrayInputStream(bytes),
				bytes.length, "c=3")));
		assertEquals("stream", echo.getString("body"));
		assertEquals("/st?x=0&c=3", echo.getString("uri"));

		echo = echo(RS.sysCall(base + "/up", RequestParams.getInstance(file, "a=1")));
		// When the URL has no query, the parameters start one with ?.
		assertEquals("/up?a=1", echo.getString("uri"));
	}

	private static Object[] callBack(String url, com.project.test.Http http) throws Exception {
		// The latch lets the test wait for the callback. got records the flag, the message and the
		// thread that ran the callback.
		final CountDownLatch latch = new CountDownLatch(1);
		final Object[] got = new Object[3];
		Callback callback = new Callback() {
			public void exec(boolean isOK, Object message) {
				got[0] = Boolean.valueOf(isOK);
				got[1] = message;
				got[2] = Thread.currentThread();
				latch.countDown();
			}
		};
		if (http == null) {
			RS.call(url, RequestParams.getInstance(new String[] { "q" }, new Object[] { "1" }), callback);
		} else {
			http.request(url, callback);
		}
		// await returns false on timeout, so a callback that never runs within 30 seconds fails
		// here.
		assertTrue(latch.await(30, TimeUnit.SECONDS));
		return got;
	}

	@Test
	public void callReportsTheResultOnAnotherThread() throws Exception {
		Object[] got = callBack(base + "/async", null);
		assertEquals(Boolean.TRUE, got[0]);
		assertEquals("q=1", echo(got[1]).getString("body"));
		assertNotSame(Thread.currentThread(), got[2]);
		// A 404 answer reports false.
		assertEquals(Boolean.FALSE, callBack(base + "/missing", null)[0]);
	}

	@Test
	public void testHttpRequestsOnAHandedClient() throws Exception {
		DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());
		// Bounds the wait for a pooled connection to 2000 ms, so a connection that is not given
		// back cannot stall the loop for long.
		client.getParams().setLongParameter(ClientPNames.CONN_MANAGER_TIMEOUT, 2000);
		com.project.test.Http http = new com.project.test.Http(client);
		// Two connections per route: failed answers must give theirs back.
		for (int i = 0; i < 3; i++) {
			// A 404 answer gives null.
			assertNull(http.request(base + "/missing"));
		}
		Map map = (Map) http.request(base + "/client", RequestParams.getInstance(new String[] { "n" },
				new Object[] { "5" }), Map.class);
		assertEquals("n=5", map.get("body"));
		// An empty stream of length 0 still carries its parameters in the URL.
		assertEquals("/st?c=3", echo(http.request(base + "/st", RequestParams.getInstance(
				new ByteArrayInputStream(new byte[0]), 0, "c=3"))).getString("uri"));
		assertEquals(Boolean.FALSE, callBack(base + "/missing", http)[0]);
	}

	@Test
	public void errorPaths() {
		assertNull(RS.sysCall(base + "/missing"));
		try {
			// Two keys with one value fail with HttpClientException.
			RequestParams.getInstance(new String[] { "a", "b" }, new Object[] { "1" });
			fail();
		} catch (HttpClientException e) {
		}
		try {
			// Asking the factory for TYPE_OBJECT and parsing an unknown type name both throw
			// HttpException.
			HttpFactory.getHttp(HttpType.TYPE_OBJECT);
			fail();
		} catch (HttpException e) {
		}
		try {
			HttpType.valueOf("x");
			fail();
		} catch (HttpException e) {
		}
	}
}
