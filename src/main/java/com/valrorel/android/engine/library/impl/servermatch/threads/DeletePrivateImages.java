/*
 * Sends a request to delete the data held for this device as a multipart POST, and reports the
 * outcome to an optional callback. The constructor only stores its inputs. run does the work on
 * the new thread: it sends the request while holding a lock shared by every instance, then calls
 * the callback outside that lock. The request succeeds only when the JSON reply has a status of
 * SUCCESS, in any letter case.
 */
package com.valrorel.android.engine.library.impl.servermatch.threads;

import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.MultipartFormOutputStream;
import com.valrorel.android.engine.library.impl.servermatch.StreamHelper;
import com.valrorel.android.engine.library.privacy.PrivateDataDeletionCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class DeletePrivateImages extends Thread {

	private final String FIELD_DEVICEID = "DeviceId";
	private final int HTTP_CONNECTION_TIMEOUT = 10;
	protected static final String FIELD_USERNAME = "username";
	protected static final String FIELD_AUTHTOKEN = "authtoken";
	protected static final String FIELD_TIMESTAMP = "ts";
	protected static final String FIELD_APPLICATION = "application";
	/**
	 * Static, so deletion requests from all instances are serialized, not only those within one
	 * thread.
	 */
	private static Object m_privateDataDeletionLock = new Object();

	private ClientDeviceInfo 				mClientDeviceInfo;
	private String 							mApplicationURL;
	private PrivateDataDeletionCallback 		m_callback;


	public DeletePrivateImages(
			ClientDeviceInfo clientDeviceInfo,
			String applicationUrl,
			PrivateDataDeletionCallback callback) {
		m_callback = callback;
		mApplicationURL = applicationUrl;
		mClientDeviceInfo = clientDeviceInfo;
	}

	@Override
	public void run() {
		boolean gotResponse = false;
		synchronized (m_privateDataDeletionLock) {

			gotResponse = sendErrorReportToServer();

		}
		// The callback runs after the lock is released, so a slow callback does not hold up other
		// deletion requests; it gets false for every kind of failure.
		if (m_callback != null) {
			m_callback.didReceivePrivateDataDeletionResponse(gotResponse);
		}

	}

	/**
	 * sends the private data deletion request to server,
	 * returns true when the server answers with a SUCCESS status
	 */
	private boolean sendErrorReportToServer() {

		ByteArrayOutputStream outputStream = null;
		InputStream isr = null;
		MultipartFormOutputStream m_outputStream = null;

		// open connection
		URL url = null;
		// A malformed URL ends the request before any connection is opened, and run still passes
		// false to the callback.
		try {
			url = new URL(mApplicationURL);
		} catch (MalformedURLException e) {
			return false;
		}

		try {

			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			con.setRequestMethod("POST");

			// we are sending and receiving, now init streams
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setDefaultUseCaches(false);

			// The timeout is in milliseconds: 10 * 1000 = 10000 ms.
			con.setConnectTimeout(HTTP_CONNECTION_TIMEOUT * 1000);

			// This one boundary must go both to the Content-Type header and to the multipart
			// stream, or the server cannot split the parts.
			String boundary = MultipartFormOutputStream.createBoundary();

			// write headers
			con.setRequestProperty("Accept", "*/*");
			con.setRequestProperty("Content-Type",
					MultipartFormOutputStream.getContentType(boundary));
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Cache-Control", "no-cache");

			// All request properties are set above because HttpURLConnection rejects them once
			// connected.
			con.connect();

			m_outputStream = new MultipartFormOutputStream(con.getOutputStream(), boundary);

			m_outputStream.writeField(FIELD_USERNAME, mClientDeviceInfo.getKey());
			// One ts value is both sent as a field and passed to getAuthtoken, so the token and
			// the timestamp the server sees match.
			String ts = mClientDeviceInfo.getTimestampInEpochSeconds();
			String authtoken = mClientDeviceInfo.getAuthtoken(ts);
			m_outputStream.writeField(FIELD_AUTHTOKEN, authtoken);
			m_outputStream.writeField(FIELD_TIMESTAMP, ts);
			m_outputStream.writeField(FIELD_APPLICATION, mClientDeviceInfo.getApplication());
			m_outputStream.writeField(FIELD_DEVICEID, mClientDeviceInfo.getClientDeviceId());


			m_outputStream.flush();
			m_outputStream.close();

			isr = con.getInputStream();

			outputStream = new ByteArrayOutputStream();

			int value;
			// Reads one byte at a time until end of stream; toString then decodes the bytes with
			// the platform default charset.
			while ((value = isr.read()) != -1) {
				outputStream.write(value);
			}
			outputStream.flush();
			String response = outputStream.toString();
			JSONObject obj = new JSONObject(response);

			// A reply with no status, another status, or text that is not valid JSON (the parse
			// throws and is caught below) yields false.
			if (obj.has("status") && obj.getString("status").equalsIgnoreCase("SUCCESS")) {
				return true;

			}

		} catch (Exception e) {
			// any failure is reported to the caller as false
		} finally {
			StreamHelper.closeOutputStream(outputStream);
			StreamHelper.closeInputStream(isr);
			if (m_outputStream != null) {
				try {
					m_outputStream.close();
				} catch (Exception e) {
					// ignore close failure
				}
			}

		}

		return false;
	}
}
