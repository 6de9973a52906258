/*
 * Checks JsonRequestTask and StreamRequestTask against a MockWebServer. AsyncTask work runs inline
 * and the main looper is idled after execute(), so every callback has arrived before the
 * assertions. Recorder turns those callbacks into an ordered event list. The tests cover a plain
 * GET, a POST with form body and headers, the error code each failure gives, and a streamed body.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.RequestCallback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestTasksTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final MockWebServer server = new MockWebServer();

  /** Records what a task reports, the way the adapters' callbacks receive it. */
  private static class Recorder implements RequestCallback {
    /**
     * Event order is asserted, for example started, json, success for a good JSON reply.
     */
    final List<String> events = new ArrayList<>();
    String body;
    HashMap<String, String> headers;
    /**
     * Left null in most tests; only the POST test sets it.
     */
    RequestBody requestBody;

    @Override public void onRequestStarted() { events.add("started"); }
    @Override public void onJsonResponse(String response) { body = response; events.add("json"); }
    /**
     * Drains the whole stream inside the callback and decodes it as UTF-8.
     */
    @Override public void onStreamResponse(InputStream stream) throws Exception {
      body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
      events.add("stream");
    }
    @Override public void onSuccess() { events.add("success"); }
    @Override public void onError(String message, int code) { events.add("error " + code); }
    @Override public HashMap<String, String> getHeaders() { return headers; }
    @Override public RequestBody getRequestBody() { return requestBody; }
  }

  @Before
  public void setUp() throws Exception {
    // Background work runs on the calling thread, so execute() finishes the request before it
    // returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    server.start();
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private Recorder runJson(int mode, String url, View progress) {
    Recorder recorder = new Recorder();
    new JsonRequestTask(context, mode, url, progress, recorder).execute();
    // Delivers the results the task posted back to the main thread.
    shadowOf(Looper.getMainLooper()).idle();
    return recorder;
  }

  @Test
  public void jsonGetReachesTheCallbackAndHidesTheProgressView() throws Exception {
    server.enqueue(new MockResponse().setBody("[{\"name\":\"A\"}]"));
    View progress = new View(context);
    // Starts hidden and must end hidden, so the task hides it again after the request.
    progress.setVisibility(View.GONE);

    Recorder recorder = runJson(JsonRequestTask.MODE_PLAIN, server.url("/player_api.php").toString(), progress);

    assertEquals(List.of("started", "json", "success"), recorder.events);
    assertEquals("[{\"name\":\"A\"}]", recorder.body);
    assertEquals("GET", server.takeRequest().getMethod());
    assertEquals(View.GONE, progress.getVisibility());
  }

  @Test
  public void authModePostsTheFormBodyWithTheCallersHeaders() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
    Recorder recorder = new Recorder();
    recorder.headers = new HashMap<>();
    recorder.headers.put("X-Token", "abc");
    // A header with a null value must be left out of the request, not sent.
    recorder.headers.put("X-Skipped", null);
    recorder.requestBody = new FormBody.Builder().add("reqtype", "add").build();

    // With this mode the task sends a POST carrying the callback's form body and headers, as the
    // assertions below check.
    new JsonRequestTask(context, 11111, server.url("/fav").toString(), null, recorder).execute();
    shadowOf(Looper.getMainLooper()).idle();

    RecordedRequest request = server.takeRequest();
    assertEquals("POST", request.getMethod());
    assertEquals("reqtype=add", request.getBody().readUtf8());
    assertEquals("abc", request.getHeader("X-Token"));
    assertEquals(null, request.getHeader("X-Skipped"));
    assertTrue(recorder.events.contains("success"));
  }

  @Test
  public void failuresGiveTheTasksErrorCodes() {
    server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
    server.enqueue(new MockResponse().setBody("<html>{bad"));
    server.enqueue(new MockResponse().setBody(""));
    String url = server.url("/player_api.php").toString();

    // One case per queued response, in order: a 500 gives code 0, a non-JSON body 2, an empty body
    // 5, and the unsupported ftp scheme 3 without reaching the server.
    assertEquals(List.of("started", "error 0"), runJson(JsonRequestTask.MODE_PLAIN, url, null).events);
    assertEquals(List.of("started", "error 2"), runJson(JsonRequestTask.MODE_PLAIN, url, null).events);
    assertEquals(List.of("started", "error 5"), runJson(JsonRequestTask.MODE_PLAIN, url, null).events);
    assertEquals(List.of("started", "error 3"), runJson(JsonRequestTask.MODE_PLAIN, "ftp://host/x", null).events);
  }

  @Test
  public void streamTaskHandsTheBodyOverAsAStream() {
    // A small M3U playlist serves as the body; only its first line is checked.
    server.enqueue(new MockResponse().setBody("#EXTM3U\n#EXTINF:-1,Channel\nhttp://x/1.ts\n"));
    Recorder recorder = new Recorder();

    new StreamRequestTask(context, StreamRequestTask.MODE_PLAIN, server.url("/get.php").toString(), null, recorder).execute();
    shadowOf(Looper.getMainLooper()).idle();

    // The stream path reports stream instead of json, with the same start and success events
    // around it.
    assertEquals(List.of("started", "stream", "success"), recorder.events);
    assertTrue(recorder.body.startsWith("#EXTM3U"));
  }
}
