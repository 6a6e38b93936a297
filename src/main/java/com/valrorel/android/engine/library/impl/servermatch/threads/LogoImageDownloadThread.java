/*
 * Downloads a logo image as JPEG bytes and hands them to a callback. The constructor fills a
 * form-parameter list with the directory name, the image name and a size string snapped to one of
 * two sizes. run() reports the start to the thread pool manager and holds a class-wide lock while
 * posting the form with device credentials. It then passes the bytes (or null) and the elapsed
 * seconds to the callback, unless the request was cancelled, and reports the finish.
 */
package com.valrorel.android.engine.library.impl.servermatch.threads;

import android.util.Log;

import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.HttpManagerInterface;
import com.valrorel.android.engine.models.GLAMLogoImageRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Downloads logo size image from server.
 *
 */
public class LogoImageDownloadThread extends FlowServerRequestThread {

    private static final String TAG = LogoImageDownloadThread.class.getSimpleName();

    /**
     * Lock object to ensure thread safety. No more than one thread is allowed to send a download
     * request at a time.
     */
    protected static Object sLockObject = new Object();

    /**
     * Only these two square sizes are ever requested; getSizeString picks between them.
     */
    private static final int IMAGE_SIZE_SMALLEST = 112;
    private static final int IMAGE_SIZE_LARGEST = 171;

    private static final String RESPONSE_TYPE = "image/jpeg";

    private static final String FIELD_DIR_NAME = "p_txt_1";
    private static final String FIELD_IMAGE_NAME = "p_txt_2";
    private static final String FIELD_SIZE = "p_txt_3";

    private static final String FIELD_GLAM_CLIENT_ID = "clientID";

    /**
     * The constructor fills the first three entries, and getImageFromServer appends the credential
     * entries to this same list before encoding it.
     */
    protected List<NameValuePair> mParams = new ArrayList<NameValuePair>();

    protected LogoImageDownloadCallback mCallback;

    /**
     * Callback for logo image download request.
     *
     */
    public interface LogoImageDownloadCallback {
        /**
         * @param response the image as byte array, or null on failure.
         * @param elapsedTimeInSec time the request took, in seconds.
         */
        void didGetLogoImageResponse(byte[] response, double elapsedTimeInSec);
    }


    public LogoImageDownloadThread(HttpManagerInterface hmi,
                                   ThreadPoolManagerInterface tpmi,
                                   ClientDeviceInfo deviceInfo,
                                   GLAMLogoImageRequestParams params,
                                   LogoImageDownloadCallback callback) {
        // The base-class response type, stream, request properties and parameters are passed as
        // null; getImageFromServer builds its own POST rather than using them.
        super(hmi,
              tpmi,
              deviceInfo,
              "https://logo-images.example/glamservices/GLAMLogoAndImageMatch/logoIMDatabase/getImage",
              null,
              null,
              null,
              null
        );

        // from GLAMLogoImageRequestParams
        mParams.add(new BasicNameValuePair(FIELD_DIR_NAME, params.getDirectoryName()));
        mParams.add(new BasicNameValuePair(FIELD_IMAGE_NAME, params.getImageName()));
        mParams.add(new BasicNameValuePair(FIELD_SIZE, getSizeString(params.getDimen())));

        mCallback = callback;
    }

    /**
     * Any dimen up to 112 (including zero or negative) gives "112x112"; anything larger, for
     * example 150 or 500, gives "171x171".
     */
    private static String getSizeString(int dimen) {
        // only two sizes to select from.
        int size = IMAGE_SIZE_SMALLEST;
        if (dimen > IMAGE_SIZE_SMALLEST) {
            size = IMAGE_SIZE_LARGEST;
        }
        return size + "x" + size;
    }

    @Override
    public void run() {
        // This lets the ThreadPoolManager know that the thread has started running
        mThreadPoolManagerInterface.onRun(mId, this);

        long time = System.currentTimeMillis();

        byte[] response;
        // The lock is static, so only one download runs at a time across all instances; it is a
        // separate object from the other request threads' locks.
        synchronized (LogoImageDownloadThread.sLockObject) {
            response = getImageFromServer();
        }

        // The start time is taken before the lock is acquired, so waiting for the lock counts too;
        // 2500 ms gives 2.5.
        double elapsed = (System.currentTimeMillis() - time) / 1000.0;

        // Notify the listener, if there is one and the request wasn't cancelled
        if ((mCallback != null) && !m_isCancelled) {
            // response is null when the request failed or the server did not answer with JPEG.
            mCallback.didGetLogoImageResponse(response, elapsed);
        }

        // This lets the ThreadPoolManager know that the thread has finished its work
        mThreadPoolManagerInterface.onFinish(mId);
    }

    /**
     * Returns the JPEG body, or null on any error or non-JPEG reply.
     */
    private byte[] getImageFromServer() {
        byte[] result = null;

        BasicHttpParams connParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(connParams, HTTP_CONNECTION_TIMEOUT_MS);
        // Set default http client
        HttpClient client = new DefaultHttpClient(connParams);
        // Set http post object
        HttpPost request = new HttpPost("https://logo-images.example/glamservices/GLAMLogoAndImageMatch/logoIMDatabase/getImage");
        request.setParams(connParams);

        try {
            mParams.add(new BasicNameValuePair("username", mDeviceInfo.getKey()));
            // One timestamp feeds both the authtoken and the ts field, so the two always match.
            String timestamp = mDeviceInfo.getTimestampInEpochSeconds();
            mParams.add(new BasicNameValuePair("authtoken", mDeviceInfo.getAuthtoken(timestamp)));
            mParams.add(new BasicNameValuePair("ts", timestamp));
            mParams.add(new BasicNameValuePair("application", mDeviceInfo.getApplication()));
            mParams.add(new BasicNameValuePair(FIELD_GLAM_CLIENT_ID, mDeviceInfo.getClientId()));

            // The parameters are sent as a UTF-8 URL-encoded form body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(this.mParams, "UTF-8");
            request.setEntity(entity);

            HttpResponse response = client.execute(request);
            HttpEntity resEntity = response.getEntity();
            Header contentType = resEntity.getContentType();

            // Only an exact "image/jpeg" value is accepted; any other type is logged as text and
            // leaves result null. A missing Content-Type header throws, is caught below and also
            // yields null.
            if (RESPONSE_TYPE.equals(contentType.getValue())) {
                // image as jpeg byte array
                result = EntityUtils.toByteArray(resEntity);
            } else {
                // Error message
                Log.e(TAG, "Unexpected response: " + EntityUtils.toString(resEntity));
            }

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            e.printStackTrace();
        } finally {
            // Shutting the connection manager down in finally releases its connections on success
            // and on failure alike, since each call creates a new client.
            client.getConnectionManager().shutdown();
        }

        return result;
    }
}
