/*
 * Contract between the request tasks and their callers: the start and response-body hooks default
 * to doing nothing, while success, error, extra headers and the MODE_AUTH body must be supplied by
 * each caller.
 */
package app.callback;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * What JsonRequestTask and StreamRequestTask report to. The response hooks run on the worker
 * thread; onRequestStarted, onSuccess and onError run on the main thread.
 */
public interface RequestCallback {

    default void onRequestStarted() {
    }

    /** The body of a JSON request. */
    default void onJsonResponse(String response) throws Exception {
    }

    /** The open body of a stream request. */
    default void onStreamResponse(InputStream stream) throws Exception {
    }

    void onSuccess();

    void onError(String message, int code);

    /** Extra request headers, or null. */
    HashMap<String, String> getHeaders();

    /** The body posted in MODE_AUTH. */
    RequestBody getRequestBody();
}
