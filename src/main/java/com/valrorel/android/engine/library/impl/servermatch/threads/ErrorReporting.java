/*
 * Uploads one error report as a multipart POST and hands the raw reply text to a callback. The
 * report carries a PNG frame image, client details and query details. The constructor passes the
 * connection settings to FlowServerRequestThread and keeps the report and callback. run sends the
 * request while holding a lock shared by all instances, then calls the callback outside it. The
 * reply is not parsed here, and an empty string stands for a malformed URL or an I/O failure.
 */
package com.valrorel.android.engine.library.impl.servermatch.threads;

import com.a9.vs.mobile.library.impl.jni.ServerResponse;
import com.valrorel.android.engine.library.errorreporting.ErrorReportingCallback;
import com.valrorel.android.engine.library.errorreporting.FSEErrorReport;
import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.HttpManagerInterface;
import com.valrorel.android.engine.library.impl.servermatch.MultipartFormOutputStream;
import com.valrorel.android.engine.library.impl.servermatch.StreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ErrorReporting extends FlowServerRequestThread {

	private static final String ERROR_REPORTING_IMAGE_TYPE = "image/png";
	private static final String ERROR_REPORTING_IMAGE_TAG = "image.png";
	private static final String FIELD_QUERY_ID = "queryId";
	private static final String FIELD_QUERY_OPERATION =  "queryOperation";
	private static final String FIELD_ASIN = "asin";
	private static final String FIELD_BARCODE =  "barcode";
	private static final String FIELD_CONTENT_TYPE = "contentType";
	private static final String FIELD_COMMENT =  "comment";


	private FSEErrorReport 		m_report;
	private ErrorReportingCallback m_callback;
	/**
	 * Static and package-visible, so every ErrorReporting instance, and any code in this package,
	 * shares this one lock.
	 */
	static Object m_errorReportingLock = new Object();

	public ErrorReporting(HttpManagerInterface httpManagerInterface,
			ThreadPoolManagerInterface threadPoolManager,
			ClientDeviceInfo clientDeviceInfo,
			String applicationUrl,
    		ServerResponse.Type responseType,
			FSEErrorReport report,
			ErrorReportingCallback errorReportingCallback,
			Map<String, String> idHints,
			Map<String, String> serverFields) {
		super(httpManagerInterface, threadPoolManager, clientDeviceInfo, applicationUrl, responseType, null, idHints, serverFields);
	
		m_report = report;
		m_callback = errorReportingCallback;
	}

	@Override
	public void run() {
		String jsonResponse = null;
		synchronized (m_errorReportingLock) {
			jsonResponse = sendErrorReportToServer();
		}
		// Cancellation is checked only after the upload finishes, so it suppresses the callback
		// but does not stop a request in progress; the callback may receive an empty string.
		if ( m_callback != null && !m_isCancelled ) {
			m_callback.didReceiveErrorReportingResponse(jsonResponse, mResponseType);
		}


	}

	/**
	 * sends the error report to server
	 */
	private String sendErrorReportToServer() {
		ByteArrayOutputStream outputStream = null;
		InputStream isr = null;
		String jsonString = "";
		// open connection
		URL url=null;
		// A malformed URL returns an empty string without opening a connection.
		try {
			url = new URL(mApplicationURL);
		}
		catch(MalformedURLException ex) {
			return "";
		}
		HttpURLConnection con = null;
		MultipartFormOutputStream m_outputStream = null;
        try {
                con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("POST");
                //we are sending and receiving, now init streams
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setUseCaches(false);
                con.setDefaultUseCaches(false);
                // The value comes from FlowServerRequestThread; setConnectTimeout treats it as
                // milliseconds.
                con.setConnectTimeout(HTTP_CONNECTION_TIMEOUT_MS);

                String boundary = MultipartFormOutputStream.createBoundary();

                //write headers
                con.setRequestProperty("Accept", "*/*");
                con.setRequestProperty("Content-Type", MultipartFormOutputStream.getContentType(boundary));
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setRequestProperty("Cache-Control", "no-cache");

                // Properties are all set above, since HttpURLConnection rejects them after
                // connect; the boundary sent in Content-Type is the same one the multipart stream
                // uses.
                con.connect();

                m_outputStream = new MultipartFormOutputStream(con.getOutputStream(), boundary);

				m_outputStream.writeField("username", mDeviceInfo.getKey());
				// The same ts string is both sent and passed to getAuthtoken, so the token matches
				// the timestamp the server receives.
				String ts = mDeviceInfo.getTimestampInEpochSeconds();
				String authtoken = mDeviceInfo.getAuthtoken(ts);
				m_outputStream.writeField("authtoken", authtoken);
				m_outputStream.writeField("ts", ts);
				m_outputStream.writeField("application", mDeviceInfo.getApplication());
				
				m_outputStream.writeField("clientId", mDeviceInfo.getClientId());
				m_outputStream.writeField("clientVersion", mDeviceInfo.getClientVersion());
				m_outputStream.writeField("clientDevice", mDeviceInfo.getClientDevice());
				m_outputStream.writeField("clientDeviceId", mDeviceInfo.getClientDeviceId());
				m_outputStream.writeField("clientDeviceVersion", mDeviceInfo.getClientVersion());
				
				m_outputStream.writeField(FIELD_QUERY_ID, m_report.getQueryId());
				// queryOperation is written only when present, because calling toString on null
				// would throw; the other report fields are written as returned.
				if ( m_report.getQueryOperation() != null ) {
					m_outputStream.writeField(FIELD_QUERY_OPERATION, m_report.getQueryOperation().toString());
				}
				m_outputStream.writeField(FIELD_ASIN, m_report.getAsin());
				m_outputStream.writeField(FIELD_BARCODE, m_report.getBarcode());
				m_outputStream.writeField(FIELD_CONTENT_TYPE, m_report.getScannedImageType());
				m_outputStream.writeField(FIELD_COMMENT, m_report.getComment());

				// The frame image goes as a file part named file, with type image/png and filename
				// image.png.
				m_outputStream.writeFile("file", ERROR_REPORTING_IMAGE_TYPE,
						ERROR_REPORTING_IMAGE_TAG, m_report.getDecodeFrame().getImage());

				m_outputStream.flush();
				m_outputStream.close();
				// Nulling the reference keeps the finally block from closing the finished stream a
				// second time.
				m_outputStream = null;

                isr = con.getInputStream();
                outputStream = new ByteArrayOutputStream();
                int value;
                while((value=isr.read())!=-1){
                        outputStream.write(value);
                }
                outputStream.flush();
		 		// jsonString is set only after the whole reply is read, so an IOException part way
		 		// through the read still returns an empty string.
		 		jsonString = outputStream.toString();

			}
            catch (IOException e) {
            	// on failure an empty response is returned
			}
			finally {
				 StreamHelper.closeOutputStream(outputStream);
				 StreamHelper.closeInputStream(isr);
				 if ( m_outputStream != null ) {
					 try {
						 m_outputStream.close();
					 } catch (IOException e) {
						 // ignored, the request has already failed
					 }
				 }
				 // Disconnecting releases the connection whether or not the request succeeded.
				 if ( con != null ) {
					 con.disconnect();
				 }
	        }

		return jsonString;
	}
}
