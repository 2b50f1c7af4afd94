package com.base.network;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.network.callback.ResultListener;
import app.network.callback.SafeDeliveryListener;
import app.network.callback.VolleyDeliveryListener;
import app.ui.BaseActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.base.model.BaseResponseModel;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvitra.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds and sends one API request: an HTTP POST to {server}mapi/{endpoint}, the header map as
 * request headers, the params as a form body (or, with files, as parts of a multipart body). The
 * JSON reply is parsed with Gson into the response class and handed to the ResultListener with
 * the request code; a failure is handed over as a String message.
 */
public class NetworkEngine {

    // Hosts written in the code; each stands for the one server set in R.string.base_api_url.
    private static final String[] FIXED_HOSTS = {"https://api.example/", "https://portal.example/",
            "https://www.portal.example/", "https://learning.example/", "https://sliq.selvitra.in/"};
    private static final String API_PATH = "mapi/";

    private static RequestQueue requestQueue;

    private final Context context;
    private Class<?> responseClass;
    private String endpoint = "";
    private int requestCode;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> params = new HashMap<>();
    private ResultListener handler;

    private NetworkEngine(Context context) {
        this.context = context;
    }

    public static NetworkEngine init(Context context) {
        return new NetworkEngine(context);
    }

    public NetworkEngine setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public NetworkEngine setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    /**
     * The request code handed back to onResult, so one listener can tell its calls apart.
     */
    public NetworkEngine setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public NetworkEngine setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public NetworkEngine setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public NetworkEngine setHandler(ResultListener handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Sends to the API of the stored site (preference base_url).
     */
    public void execute() {
        send(apiUrl(), null, false);
    }

    /**
     * Sends to the given API base, e.g. "https://portal.example/mapi/".
     */
    public void execute(String baseUrl) {
        send(toServer(baseUrl) + endpoint, null, false);
    }

    /**
     * Sends the entries (form field name to local file path) as files of a multipart body.
     */
    public void execute(Map<String, String> files) {
        sendMultipart(files);
    }

    public void sendRequest(String baseUrl) {
        execute(baseUrl);
    }

    /**
     * Sends to the given API base; with useCache, Volley's cache may answer before the network.
     */
    public void send(String baseUrl, boolean useCache) {
        send(toServer(baseUrl) + endpoint, null, useCache);
    }

    public void sendMultipart(Map<String, String> files) {
        send(apiUrl(), files, false);
    }

    // The API address of the stored site, or of the server setting before a site is stored.
    private String apiUrl() {
        String base = PreferenceStore.getInstance(context).getString("base_url");
        if (base.isEmpty()) {
            base = context.getString(R.string.base_api_url);
        }
        return toServer(base) + API_PATH + endpoint;
    }

    // Replaces a fixed host at the start of url with the server setting.
    private String toServer(String url) {
        String server = context.getString(R.string.base_api_url);
        for (String host : FIXED_HOSTS) {
            if (url.startsWith(host)) {
                return server + url.substring(host.length());
            }
        }
        return url;
    }

    private void send(String url, Map<String, String> files, boolean useCache) {
        final Response.Listener<Object> listener;
        final Response.ErrorListener errorListener;
        // Screens get their results on the UI thread with the session check; any other context
        // (services, the application) gets them directly.
        if (context instanceof BaseActivity) {
            VolleyDeliveryListener<Object> delivery = new VolleyDeliveryListener<>(context, handler, requestCode);
            listener = delivery;
            errorListener = delivery;
        } else {
            SafeDeliveryListener<Object> delivery = new SafeDeliveryListener<>(context, handler, requestCode);
            listener = delivery;
            errorListener = delivery;
        }
        // Every call carries the session token stored at log-in, unless the caller sets its own.
        Map<String, String> requestHeaders = headers != null ? new HashMap<>(headers) : new HashMap<String, String>();
        String token = PreferenceStore.getInstance(context).getString("token");
        if (!requestHeaders.containsKey("token") && !token.isEmpty()) {
            requestHeaders.put("token", token);
        }
        Request<Object> request = new ApiRequest(url, requestHeaders, params, files,
                responseClass != null ? responseClass : BaseResponseModel.class, listener, errorListener);
        request.setShouldCache(useCache);
        // A POST is sent once; it is not retried on a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getQueue().add(request);
    }

    private RequestQueue getQueue() {
        synchronized (NetworkEngine.class) {
            if (requestQueue == null) {
                // HttpURLConnection (HurlStack); Volley's default set-up also names the old Apache client.
                requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                        new BasicNetwork(new HurlStack()));
                requestQueue.start();
            }
            return requestQueue;
        }
    }

    /**
     * The Volley request: a form or multipart POST whose JSON reply is parsed into the response
     * class.
     */
    private static class ApiRequest extends Request<Object> {
        private final Map<String, String> headers;
        private final Map<String, String> params;
        private final Map<String, String> files;
        private final Class<?> responseClass;
        private final Response.Listener<Object> listener;
        private final String boundary = "----NetworkEngine" + System.currentTimeMillis();

        ApiRequest(String url, Map<String, String> headers, Map<String, String> params, Map<String, String> files,
                   Class<?> responseClass, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.headers = headers;
            this.params = params;
            this.files = files;
            this.responseClass = responseClass;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers != null ? headers : new HashMap<String, String>();
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        public String getBodyContentType() {
            if (files == null) {
                return super.getBodyContentType();
            }
            return "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (files == null) {
                return super.getBody();
            }
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n");
                    }
                }
                for (Map.Entry<String, String> file : files.entrySet()) {
                    File source = new File(file.getValue());
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + source.getName() + "\"\r\nContent-Type: " + mimeType(source)
                            + "\r\n\r\n");
                    InputStream in = new FileInputStream(source);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            body.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                    write(body, "\r\n");
                }
                write(body, "--" + boundary + "--\r\n");
                return body.toByteArray();
            } catch (IOException e) {
                // Volley hands this to the error listener as a VolleyError.
                throw new IllegalStateException("Cannot read an upload file", e);
            }
        }

        private static void write(ByteArrayOutputStream out, String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }

        private static String mimeType(File file) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return type != null ? type : "application/octet-stream";
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                Object parsed = new Gson().fromJson(json, responseClass);
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            listener.onResponse(response);
        }
    }
}
