/*
 * Runs one HTTP request with OkHttp off the UI thread and hands a JSON text body to a
 * RequestCallback. onPreExecute shows the progress view and signals the start. doInBackground
 * builds the request from the callback's body and headers, sends it, and records the outcome in
 * resultCode, errorCode and errorMessage. onPostExecute hides the progress view and turns those
 * fields into onSuccess or onError. doInBackground returns -1 on every path, so the outcome
 * travels only through those fields, and onPostExecute must run after doInBackground has finished.
 */
package app.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dream.tv.pro.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.RequestCallback;
import app.notification.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

public class JsonRequestTask extends BackgroundTask<Object, Object> {

  /**
   * MODE_AUTH makes doInBackground send a POST carrying cookies as the body; any other mode except
   * -1 sends a GET, and -1 stops the task before a request is built.
   */
  public static final int MODE_PLAIN = 0x00002b03;
  public static final int MODE_AUTH = 0x00002b67;
  private final static String LOG_TAG = "MyAsyncClass";
  private static final boolean DEBUG = false;
  private final Context context;
  private final int mode;
  private final String url;
  private final View progressView;
  private final RequestCallback callback;
  /**
   * Filled from the callback in doInBackground just before the request is built; it is used as the
   * body only in MODE_AUTH.
   */
  public RequestBody cookies;
  public HashMap<String, String> headers;
  /**
   * Set to 1 once the callback has taken the response and to 0 on each recorded failure; it stays
   * at its default 0 when the early guard returns, so onPostExecute then calls onError with an
   * empty message and code 3.
   */
  private int resultCode;
  /**
   * Codes set below: 0 for a status other than 200 or 401, 2 for a failed JSON check or no
   * callback, 3 when networkResponse() or body() is null, 4 for any exception, 5 for an empty body.
   */
  private int errorCode = 3;
  public String errorMessage = "";
  /**
   * When true, any non-empty body goes to onJsonResponse even if Gson cannot parse it; an empty
   * body is still rejected with code 5.
   */
  public boolean allowInvalidJson = false;

  public JsonRequestTask(Context context, int mode, String requestUrl, View progressView, RequestCallback callback) {
    this.context = context;
    this.mode = mode;
    this.url = requestUrl;
    this.progressView = progressView;
    this.callback = callback;

    Log.e(LOG_TAG, "MyAsyncClass: requestUrl" + requestUrl);
  }


  /**
   * Parses with Gson into a generic Object and treats only a JsonSyntaxException as invalid,
   * logging its message.
   */
  public static boolean isJsonValid(String json) {
    try {
      new Gson().fromJson(json, Object.class);
    } catch (JsonSyntaxException ex) {
      Log.e(LOG_TAG, "isJSONValid: " + ex.getMessage());
      return false;
    }
    return true;
  }

  @Override
  public Object doInBackground(Object... params) {

    // Rejects a null URL, mode -1, or a URL without "http" (a test that both http and https URLs
    // pass) before any network work.
    if (url == null || mode == -1 || !url.contains("http")) {
      return -1;
    }

    // Both the body and the headers are read from the callback on the background thread, each time
    // the task runs.
    if (callback != null)
      cookies = callback.getRequestBody();

    if (callback != null)
      headers = callback.getHeaders();

    Request.Builder request = new Request.Builder();
    request.url(url);
    if (mode == MODE_AUTH)
      request.post(cookies);
    else
      request.get();
    // Entries with a null value are skipped, and header() replaces any earlier value under the
    // same name.
    if (headers != null) {
      Set<String> keys = headers.keySet();
      for (String key : keys) {
        String val = headers.get(key);
        if (val != null)
          request.header(key, val);
      }
    }
    Request req = request.build();
    // A spec with fixed TLS versions and cipher suites, followed by the fallback specs
    List<ConnectionSpec> specs = new ArrayList<>();
    specs.add(new ConnectionSpec
      .Builder(ConnectionSpec.MODERN_TLS)
      .supportsTlsExtensions(true)
      .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
      .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA)
      .build());

    specs.addAll(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));


    try {
      // A new client is built for each call, with a 5 s connect, 1 min read and 3 min write
      // timeout; execute() blocks this thread until the response arrives, or throws into the catch
      // below.
      Response response = new OkHttpClient.Builder()
        .hostnameVerifier(new HostnameVerifier() {
          @Override
          public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);

          }
        })
        .connectionSpecs(specs)
        .connectTimeout(5, (TimeUnit.SECONDS))
        .readTimeout(1, (TimeUnit.MINUTES))
        .writeTimeout(3, (TimeUnit.MINUTES))
        .build()
        .newCall(req).execute();
      /*Sending Request*/

      if (response.networkResponse() == null || response.body() == null) {
        resultCode = 0;
        errorCode = 3;
        errorMessage = context.getString(R.string.str_error_unknown);
        return -1;
      }

      // networkResponse() is non-null here, so this is the status code the server actually sent.
      int response_status = response.networkResponse().code();

      AppUtils.log("response_status",String.valueOf(response_status));
      // Only 200 and 401 continue, so a 401 with a valid JSON body still reaches onJsonResponse
      // and ends in onSuccess, while a 500 ends in onError with code 0.
      if (response_status != 200 && response_status != 401){// status whit server error
        resultCode = 0;
        errorCode = 0;
        errorMessage = context.getString(R.string.str_error_internal_server_error);
        response.close();
        return -1;
      }

      // string() reads the whole body into memory; an I/O failure while reading goes to the catch
      // and records code 4.
      String json_string = response.body().string();/*received JSON*/

      Log.e(LOG_TAG, "doInBackground: json_string"+json_string );

      if (!json_string.equalsIgnoreCase("")) {

        AppUtils.log("response_res",json_string);

        if (isJsonValid(json_string) || allowInvalidJson) {/*return json**/
          if (callback != null) {
            // resultCode becomes 1 only after onJsonResponse returns; if the callback throws, the
            // catch records code 4 instead.
            callback.onJsonResponse(json_string);
            resultCode = 1;
            return -1;

          } else {
            resultCode = 0;
            errorCode = 2;
            errorMessage = context.getString(R.string.str_error_internal_server_error);
            return -1;
          }
        } else {
          resultCode = 0;
          errorCode = 2;
          errorMessage = context.getString(R.string.str_error_internal_server_error);
          return -1;
        }
      } else {
        resultCode = 0;
        errorCode = 5;
        errorMessage = context.getString(R.string.str_error_unknown);
        return -1;

      }
    } catch (Exception e) {
      Log.e(LOG_TAG, "doInBackground: catch:" +e.getMessage());
      resultCode = 0;
      errorCode = 4;
      e.printStackTrace();
      AppUtils.log("response_eeeee",String.valueOf(e));
      errorMessage = context.getString(R.string.str_error_internal_server_error);
      return -1;
    }

  }

  @Override
  public void onPostExecute(Object result) {
    super.onPostExecute(result);

    // The progress view is hidden whether or not a callback is set.
    if (progressView != null)
      progressView.setVisibility(View.GONE);

    if (callback != null) {

      // A resultCode of 1 gives onSuccess, and 0 gives onError with the message and code that
      // doInBackground recorded.
      if (resultCode == 1)
        callback.onSuccess();
      else if (resultCode == 0)
        callback.onError(errorMessage, errorCode);
      else {
        errorMessage = context.getString(R.string.str_error_unknown);
        callback.onError(errorMessage, errorCode);
      }
    }

  }


  @Override
  public void onPreExecute() {
    super.onPreExecute();

    // The progress view is shown before onRequestStarted, and both happen before the request is
    // sent.
    if (progressView != null)
      progressView.setVisibility(View.VISIBLE);
    if (callback != null)
      callback.onRequestStarted();
  }

  public void setAllowInvalidJson(boolean allowInvalidJson) {
    this.allowInvalidJson = allowInvalidJson;
  }
}
