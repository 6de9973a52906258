package app.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dream.tv.pro.R;

import app.network.callback.RequestCallback;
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

import r.b0;
import r.d0;
import r.e0;
import r.f0;
import r.i0;
import r.i_2;
import r.l_2;

/**
 * Same request flow as JsonRequestTask, but the body is handed over as a stream instead of a
 * string.
 */
public class StreamRequestTask extends BaseAsyncTask<Object, Object> {

  public static final int MODE_PLAIN = 0x00002b03;
  public static final int MODE_AUTH = 0x00002b67;
  private final static String LOG_TAG = "MyAsyncClassIS";
  private static final boolean DEBUG = false;
  private final Context context;
  private final int mode;
  private final String url;
  private final View progressView;
  private final RequestCallback callback;
  public e0 cookies;
  /**
   * Stays "N/A" when doInBackground returns before the try, so onError then gets "N/A" with
   * errorCode 3.
   */
  public String errorMessage = "N/A";
  public HashMap<String, String> headers;
  private int resultCode;
  private int errorCode = 3;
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


    // Once the weak reference is cleared, the progress view stays visible and the callback never
    // hears the outcome.
    if (contextRef.get() != null) {

      if (progressView != null)
        progressView.setVisibility(View.GONE);

      if (callback != null) {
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

    // Rejects a null URL, mode -1, or any URL without "http" in it.
    if (url == null || mode == -1 || !url.contains("http")) {
      Log.e(LOG_TAG, "doInBackground: _____________7");
      return -1;
    }

    if (callback != null)
      cookies = callback.getRequestBody();

    if (callback != null)
      headers = callback.getHeaders();

    d0.a request = new d0.a();
    request.B(url);
    if (mode == MODE_AUTH)
      request.r(cookies);
    else
      request.g();
    if (headers != null) {
      Set<String> keys = headers.keySet();
      d0.a finalRequest = request;
      for (String key : keys) {
        String val = headers.get(key);
        if (val != null)
          finalRequest.n(key, val);
      }
      request = finalRequest;
    }
    d0 req = request.b();
    // A spec with fixed TLS versions and cipher suites, followed by the fallback specs
    List<l_2> specs = new ArrayList<>();
    specs.add(new l_2
      .a(l_2.h)
      .n(true)
      .p(i0.TLS_1_2, i0.TLS_1_1, i0.TLS_1_0)
      .e(i_2.Z0,
        i_2.d1,
        i_2.k0,
        i_2.k1, i_2.A0,
        i_2.B0)
      .c());

    specs.addAll(Arrays.asList(l_2.h, l_2.j));


    try {

      f0 response = new b0.a()
        .Z(new HostnameVerifier() {
          @Override
          public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);

          }
        })
        .n(specs)
        .k(5, (TimeUnit.SECONDS))
        .j0(3, (TimeUnit.MINUTES))
        .R0(3, (TimeUnit.MINUTES))
        .f()
        .a(req).execute();
      /*Sending Request*/

      if (response.R0() == null || response.G() == null) {
        resultCode = 0;
        errorCode = 3;
        errorMessage = context.getString(R.string.str_error_unknown);
        Log.e(LOG_TAG, "doInBackground: _____________7");
        return -1;
      }

      int response_status = response.R0().c0();

      AppUtils.log("response_status",String.valueOf(response_status));


      // 401 is treated like 200, so its body stream also reaches the callback.
      if (response_status != 200 && response_status != 401){// status whit server error
        resultCode = 0;
        errorCode = 0;
        errorMessage = context.getString(R.string.str_error_internal_server_error);
        return -1;
      }

      if(response.G() != null){

        // The stream is not closed here. onStreamResponse receives it open.
        InputStream isInputStream = response.G().a();

        if (callback != null) {
          callback.onStreamResponse(isInputStream);
          // Set only after onStreamResponse returns. If the callback throws, the catch below
          // reports errorCode 4.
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
