/*
 * Posts a purchase's signature and signed data as JSON to a verify URL off the main thread and
 * maps the outcome to an ErrorType. doInBackground builds the body with genContent and sends it
 * through executePost. On HTTP 200 it reads the reply and checks its errorCode field.
 * onPostExecute then hands the result to the listener on the main thread.
 */
package com.aldevik.billing;

import android.os.AsyncTask;

import com.jalrotra.internal.utils.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifyTask extends AsyncTask<Void, Void, ErrorType> {
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int HTTP_TIMEOUT = 10000;

	private Purchase _purchase;
	private String _url;
	private VerifyListener _listener;

	public interface VerifyListener {

		void onVerifyFinished(ErrorType result);

	}

	public PurchaseVerifyTask(Purchase purchase, String url,
			VerifyListener listener) {
		_purchase = purchase;
		_url = url;
		_listener = listener;
	}

	/**
	 * Returns the final connection; on 301 or 302 it reposts the same params to the Location
	 * header. The response code is already read, so the caller's getResponseCode returns the
	 * cached value.
	 */
	private HttpURLConnection executePost(URLConnection uc, String params)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) uc;
		conn.setRequestMethod("POST");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setConnectTimeout(HTTP_TIMEOUT);
		conn.setReadTimeout(HTTP_TIMEOUT);
		
		// getOutputStream opens the connection itself, so the later connect() does nothing new.
		DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
		// writeBytes keeps only the low eight bits of each char, so the body is sent as
		// single-byte text.
		wr.writeBytes(params);
		wr.flush();
		wr.close();
		
		conn.connect();
		
		int respCode = conn.getResponseCode();
		 if (respCode == HttpURLConnection.HTTP_MOVED_TEMP
		            || respCode == HttpURLConnection.HTTP_MOVED_PERM) {
		        String location = conn.getHeaderField("location");
		        URL url = new URL(location);
			    conn = executePost(url.openConnection(), params);
		    }

		return conn;
	}

	@Override
	protected ErrorType doInBackground(Void... params) {
		// Stays UNKNOWN when the status is not 200 or a non-IO exception, such as a JSONException,
		// is thrown.
		ErrorType result = ErrorType.UNKNOWN;
		HttpURLConnection urlConn = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;

		try {
			URL url = new URL(_url);
	
			urlConn = executePost(url.openConnection(), genContent());

			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				byte[] pageBuffer = new byte[1024];
				int nRead = 0;
				is = urlConn.getInputStream();
				baos = new ByteArrayOutputStream();
				while ((nRead = is.read(pageBuffer, 0, pageBuffer.length)) > 0) {
					baos.write(pageBuffer, 0, nRead);
				}
				String resstr = baos.toString();
				JSONObject resobj = new JSONObject(resstr);
				// getInt throws if errorCode is missing or not numeric. {"errorCode":0} or a
				// negative value gives NONE; {"errorCode":3} gives SERVER_VERIFY_ERROR.
				int errorCode = resobj.getInt("errorCode");
				
				if (errorCode > 0) {
					result = ErrorType.SERVER_VERIFY_ERROR;
				}
				else {
					result = ErrorType.NONE;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// SocketTimeoutException and MalformedURLException are both IOExceptions, so any I/O
			// failure, including a bad URL or refused connection, maps to TIMEOUT.
			if (e instanceof SocketTimeoutException || e instanceof IOException) {
				result = ErrorType.TIMEOUT;
			}
		} finally {
			// Runs on every path, including after an exception, so the connection and both streams
			// are released.
			if (urlConn != null) {
				urlConn.disconnect();
			}
			IOUtil.closeQuiet(is);
			IOUtil.closeQuiet(baos);
		}
		return result;
	}

	private String genContent() throws JSONException {
		JSONObject mapTemp = new JSONObject();

		// Produces a body such as {"packageName":…,"signature":…,"signedData":…}, the three fields
		// the server checks.
		mapTemp.put("packageName", Cocos2dxHelper.getCocos2dxPackageName());
		mapTemp.put("signature", _purchase.getSignature());
		mapTemp.put("signedData", _purchase.getOriginalJson());

		return mapTemp.toString();
	}

	@Override
	protected void onPostExecute(ErrorType result) {
		// Runs on the main thread after doInBackground returns, so the listener may touch the UI.
		_listener.onVerifyFinished(result);
	}

	/**
	 * Reads to end of stream and decodes with the named charset. A null stream, a read error or an
	 * unknown charset name yields an empty string.
	 */
	private String readInputStream(InputStream inputStream, String encode) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		String result = "";
		if (inputStream != null) {
			try {
				int len = 0;
				while ((len = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, len);
				}
				result = new String(outputStream.toByteArray(), encode);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
