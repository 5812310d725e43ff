/*
 * Volley request that sends a form map and turns the response body into an instance of mClazz with
 * Gson. Volley calls getParams when it builds the body. It calls parseNetworkResponse on its
 * network thread and deliverResponse on the thread it delivers results to, which is the main
 * thread by default. Any empty or unparseable body, and any unknown charset, becomes a ParseError
 * passed to the error listener.
 */
package name.iiii.qqdzzhelper.publics.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 以表单方式提交参数，并用Gson把返回的JSON解析成指定类
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance for each request, used only in parseNetworkResponse.
     */
    private final Gson mGson = new Gson();
    private final Class<T> mClazz;
    private final Map<String, String> mParams;
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mClazz = clazz;
        mListener = listener;
    }

    /**
     * Volley form-encodes this map as the POST body.
     */
    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the bytes with the charset from the Content-Type header, falling back to
            // Volley's default when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T obj = mGson.fromJson(json, mClazz);
            // Gson returns null for an empty body, so a 200 response with no content still reaches
            // the error listener instead of the success listener.
            if (obj == null) {
                // 空的返回内容
                return Response.error(new ParseError(response));
            }
            // Attaching the parsed cache headers lets Volley's cache reuse this entry according to
            // the HTTP caching rules.
            return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on Volley's delivery thread with the already parsed object.
        mListener.onResponse(response);
    }
}
