package ru.talneren.superdom.core.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.talneren.superdom.data.db.User;

/**
 * One HTTP request of the JSON models. It runs on a background thread and hands its result to the
 * listener on the main thread, so the listener may be set after execute(). The result is null when
 * no answer arrived (network failure).
 */
public class SimpleRequest {

    private static final String TAG = "SimpleRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client for every request, so all requests share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Idle threads are reused and new ones made as needed. Daemon threads never keep the process
     * from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    public interface OnPostExecute {
        void onPostExecute(Result response);
    }

    /**
     * The answer: the OkHttp response (its status and headers; the body is already read) and the
     * body text.
     */
    public static class Result {
        private final Response headers;
        private final String result;

        Result(Response headers, String result) {
            this.headers = headers;
            this.result = result;
        }

        public Response getHeaders() {
            return headers;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Set from any thread and read on the main thread in deliver, hence volatile.
     */
    private volatile OnPostExecute onPostExecute;

    private String url;
    private String method;
    private String jsonBody;
    private File file;

    /**
     * A GET request.
     */
    public void load(String url) {
        load(url, "GET", null);
    }

    /**
     * A request with the given method (GET, POST, PUT, DELETE); the JSON body may be null.
     */
    public void load(String url, String method, String jsonBody) {
        this.url = url;
        this.method = method;
        this.jsonBody = jsonBody;
    }

    /**
     * A multipart POST with the file in the part named "file".
     */
    public void loadFile(String url, File file) {
        this.url = url;
        this.method = "POST";
        this.file = file;
    }

    public void setOnPostExecute(OnPostExecute listener) {
        this.onPostExecute = listener;
    }

    /**
     * Starts the request. The result reaches the listener on the main looper, never before this
     * method has returned.
     */
    public void execute() {
        // Bound to the main looper, so execute() itself may be called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Built now, so later load calls on this object do not change a request already started.
        final Request request = buildRequest();
        EXECUTOR.execute(() -> {
            Result result = null;
            // The body is read fully into a string before try-with-resources closes the response.
            // That is why Result holds an already read body.
            try (Response response = CLIENT.newCall(request).execute()) {
                result = new Result(response, response.body().string());
            } catch (IOException e) {
                Log.w(TAG, method + " " + url + " failed: " + e.getMessage());
            }
            final Result delivered = result;
            // Posted even on failure, so the listener hears exactly once per execute(), with null
            // when nothing arrived.
            mainHandler.post(() -> deliver(delivered));
        });
    }

    private void deliver(Result result) {
        // Read once into a local, so a listener swapped concurrently cannot turn null between
        // check and call. With no listener the result is dropped.
        OnPostExecute listener = onPostExecute;
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        // A new User reads the shared preferences, so the token current at execute() time is sent.
        String authorization = new User().getAuthorizationHeader();
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        RequestBody body = null;
        // A file wins over a JSON body when both are set.
        if (file != null) {
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
        } else if (jsonBody != null) {
            body = RequestBody.create(JSON, jsonBody);
        } else if ("POST".equals(method) || "PUT".equals(method)) {
            // These methods need a body; an absent one is sent empty.
            body = RequestBody.create(JSON, "");
        }
        // A GET must have a null jsonBody: OkHttp rejects a body on GET and requires one on POST
        // and PUT.
        return builder.method(method, body).build();
    }
}
