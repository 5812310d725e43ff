/*
 * Posts a multipart form to a URL with OkHttp, carrying text fields and files together.
 * okHttpUpload first adds one text part for each authMap entry, then one octet-stream file part
 * for each path. It then enqueues the call asynchronously, and the result reaches the supplied
 * Callback on OkHttp's own thread. The client and its timeouts are set up once, when the object is
 * constructed, and reused for every upload.
 */
package name.iiii.qqdzzhelper.publics.net.okhttp;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import name.iiii.qqdzzhelper.publics.utils.UUIDUtil;

/**
 * 使用第三方okhttp向服务器传递图片
 *
 */
public class OkHttpUpload {
	/**
	 * One client per instance, so the timeouts set in the constructor apply to every upload from
	 * this object.
	 */
	private final OkHttpClient client = new OkHttpClient();
	private static final MediaType MEDIA_TYPE_STREAM = MediaType
			.parse("application/octet-stream");

	public OkHttpUpload() {
		setTimeOut();
	}

	// 上传图片以及参数
	public void okHttpUpload(String url, List<String> pathFiles,
			Map<String, Object> authMap, Callback callback) {
		MultipartBuilder builder = new MultipartBuilder()
				.type(MultipartBuilder.FORM);
		Iterator<String> iterator = authMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// Each value is sent as its toString(), so a null value in authMap throws
			// NullPointerException before any request is made.
			builder.addFormDataPart(key, authMap.get(key).toString());
		}
		// 每张图片作为一个文件表单项
		iterator = pathFiles.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            File file = new File(path);
            // The form field name comes from UUIDUtil.getUUID(), while the original file name is
            // kept as the part's filename.
            builder.addFormDataPart(UUIDUtil.getUUID(), file.getName(),
                    RequestBody.create(MEDIA_TYPE_STREAM, file));
        }
		// If both authMap and pathFiles are empty, MultipartBuilder.build() throws
		// IllegalStateException, because it needs at least one part.
		RequestBody requestBody = builder.build();
		Request request = new Request.Builder().url(url).post(requestBody)
				.build();
		// This returns at once, and the callback's methods run on an OkHttp worker thread, not on
		// the UI thread.
		client.newCall(request).enqueue(callback);
	}

	private void setTimeOut() {
		client.setConnectTimeout(1000, TimeUnit.MINUTES);// 连接超时为1000分钟
		client.setReadTimeout(1000, TimeUnit.MINUTES);// 读取超时为1000分钟
		client.setWriteTimeout(1000, TimeUnit.MINUTES);// 写入超时为1000分钟
	}

	public void close() {
		client.clone();
	}

}
