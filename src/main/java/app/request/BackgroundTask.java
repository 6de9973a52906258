package app.request;

import android.os.AsyncTask;

/**
 * The one base for background work: doInBackground runs off the main thread, onPreExecute and
 * onPostExecute run on it, and execute(...) starts the task.
 */
public abstract class BackgroundTask<Params, Result> extends AsyncTask<Params, Void, Result> {
}
