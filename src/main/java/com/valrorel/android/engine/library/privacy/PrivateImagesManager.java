/*
 * Asks the server to delete this user's private images. It copies the user key, secret and
 * application key from the credentials into a ClientDeviceInfo, together with the device id. It
 * then hands that object, the deletion endpoint and the caller's callback to a DeletePrivateImages
 * worker and starts it. The outcome reaches the caller through the callback, not through a return
 * value.
 */
package com.valrorel.android.engine.library.privacy;

import android.content.Context;

import com.valrorel.android.engine.library.FSECameraActivity;
import com.valrorel.android.engine.library.FSECredentials;
import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.threads.DeletePrivateImages;

public class PrivateImagesManager {

    /**
     * Delete private images on server
     */
    public static void deletePrivateImagesOnServer(Context context,
                                                   FSECredentials mUserCredentials,
                                                   PrivateDataDeletionCallback callback) {

        // The id is read on every call, so it is whatever FSECameraActivity reports at that
        // moment.
        String clientDeviceId = FSECameraActivity.getInitializedDeviceId();

        // builds Device Information
        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
        clientDeviceInfo.setKey(mUserCredentials.getUser());
        clientDeviceInfo.setSecret(mUserCredentials.getSecret());
        clientDeviceInfo.setApplication(mUserCredentials.getApplicationKey());
        clientDeviceInfo.setClientDeviceId(clientDeviceId);

        String DELETE_IMAGE_URL = "https://api.example/setting/deleteImages";
        DeletePrivateImages delete = new DeletePrivateImages(clientDeviceInfo, DELETE_IMAGE_URL, callback);
        delete.start();

    }
}
