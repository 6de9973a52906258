/*
 * Runs one HTTP request with OkHttp off the UI thread and hands the response body to a
 * RequestCallback as an open InputStream instead of text. onPreExecute shows the progress view and
 * signals the start. doInBackground builds and sends the request and records resultCode, errorCode
 * and errorMessage. onPostExecute turns those fields into onSuccess or onError, and it does
 * anything at all only while the weak reference to the context has not been cleared.
 * doInBackground returns -1 on every path, so the outcome is carried only by those fields.
 */
package app.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dream.tv.pro.R;

import app.callback.RequestCallback;
import app.notification.AppUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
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

public class StreamRequestTask extends BackgroundTask<Object, Object> {

  public static final int MODE_PLAIN = 0x00002b03;
  public static final int MODE_AUTH = 0x00002b67;
  private final static String LOG_TAG = "MyAsyncClassIS";
  private static final boolean DEBUG = false;
  private final Context context;
  private final int mode;
  private final String url;
  private final View progressView;
  private final RequestCallback callback;
  public RequestBody cookies;
  /**
   * When the early guard in doInBackground returns, resultCode stays 0 and errorCode stays 3, so
   * onError receives this "N/A" with code 3.
   */
  public String errorMessage = "N/A";
  public HashMap<String, String> headers;
  private int resultCode;
  /**
   * Set in doInBackground: 0 for a status other than 200 or 401, 2 when there is no callback, 3
   * when the network response or body is missing, 4 for any exception.
   */
  private int errorCode = 3;
  /**
   * Checked in onPostExecute; once it is cleared, neither the progress view nor the callback is
   * touched.
   */
  private WeakReference<Context> contextRef;

  public StreamRequestTask(Context context, int mode, String url,
                           View progressView,
                           RequestCallback callback) {
    this.context = context;
    this.mode = mode;
    this.url = url;
    this.progressView = progressView;
    this.callback = callback;
    contextRef = new WeakReference<>(context);
  }

  @Override
  public void onPostExecute(Object result) {
    super.onPostExecute(result);


    // A cleared reference also skips hiding the progress view, so the view stays visible.
    if (contextRef.get() != null) {

      if (progressView != null)
        progressView.setVisibility(View.GONE);

      if (callback != null) {
        // A resultCode of 1 gives onSuccess, and 0 gives onError with the recorded message and
        // code.
        if (resultCode == 1) {
          callback.onSuccess();
        } else if (resultCode == 0) {
          callback.onError(errorMessage, errorCode);
        } else {
          errorMessage = context.getString(R.string.str_error_unknown);
          callback.onError(errorMessage, errorCode);
        }
      }
    }

  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (progressView != null)
      progressView.setVisibility(View.VISIBLE);
    if (callback != null)
      callback.onRequestStarted();
  }

  @Override
  public Integer doInBackground(Object... params) {

    // A null URL, mode -1 or a URL without "http" returns before any request is built, leaving the
    // default error fields in place.
    if (url == null || mode == -1 || !url.contains("http")) {
      Log.e(LOG_TAG, "doInBackground: _____________7");
      return -1;
    }

    if (callback != null)
      cookies = callback.getRequestBody();

    if (callback != null)
      headers = callback.getHeaders();

    Request.Builder request = new Request.Builder();
    request.url(url);
    // MODE_AUTH posts the request body taken from the callback; every other mode sends a GET.
    if (mode == MODE_AUTH)
      request.post(cookies);
    else
      request.get();
    // Header values that are null are skipped.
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

      // The read timeout here is 3 minutes, and it also bounds each read the callback makes from
      // the stream, because the body is consumed while the connection is still open.
      Response response = new OkHttpClient.Builder()
        .hostnameVerifier(new HostnameVerifier() {
          @Override
          public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);

          }
        })
        .connectionSpecs(specs)
        .connectTimeout(5, (TimeUnit.SECONDS))
        .readTimeout(3, (TimeUnit.MINUTES))
        .writeTimeout(3, (TimeUnit.MINUTES))
        .build()
        .newCall(req).execute();
      /*Sending Request*/

      if (response.networkResponse() == null || response.body() == null) {
        resultCode = 0;
        errorCode = 3;
        errorMessage = context.getString(R.string.str_error_unknown);
        Log.e(LOG_TAG, "doInBackground: _____________7");
        return -1;
      }

      int response_status = response.networkResponse().code();

      AppUtils.log("response_status",String.valueOf(response_status));


      // Only 200 and 401 reach the callback; any other status closes the response and records code
      // 0.
      if (response_status != 200 && response_status != 401){// status whit server error
        resultCode = 0;
        errorCode = 0;
        errorMessage = context.getString(R.string.str_error_internal_server_error);
        response.close();
        return -1;
      }

      if(response.body() != null){

        // onStreamResponse receives the stream open; it is closed once the callback returns or throws.
        InputStream inputStream = response.body().byteStream();

        if (callback != null) {
          try {
            // Reads inside onStreamResponse can throw; the finally closes the response and the
            // catch records code 4, so resultCode becomes 1 only when the callback returns
            // normally.
            callback.onStreamResponse(inputStream);
          } finally {
            response.close();
          }
          resultCode = 1;
          return -1;
        } else {
          resultCode = 0;
          errorCode = 2;
          errorMessage = context.getString(R.string.str_error_internal_server_error);
          return -1;
        }
      }  else {
        resultCode = 0;
        errorCode = 5;
        errorMessage = context.getString(R.string.str_error_unknown);
        return -1;
      }

    } catch (Exception e) {
      // Any exception, including a timeout or one thrown by the callback, ends with code 4 and the
      // server-error message.
      resultCode = 0;
      errorCode = 4;
      e.printStackTrace();

      AppUtils.log("response_eeeee",String.valueOf(e));

      errorMessage = context.getString(R.string.str_error_internal_server_error);
      Log.e(LOG_TAG, "doInBackground: _____________7");
      return -1;
    }

  }
}
