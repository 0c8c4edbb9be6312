/*
 * Uploads a photo file through UploadUtils to the StandIn server and reads the outcome from the
 * callback. With a valid token, the returned address lies under the server's files path, keeps the
 * .jpeg extension and serves back exactly the bytes written. With an invalid token the callback
 * never sets an image and the server's message is shown as a toast. upload() waits for either
 * outcome, so both tests share it.
 */
package com.zaldelor.steward.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

/** Photo upload: the server stores the photo and its address comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class UploadUtilsTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A one-element array lets the callback lambda store its result; null means the callback has
     * not delivered an image.
     */
    private final String[] image = new String[1];

    private void upload(String token, File photo) throws InterruptedException {
        new UploadUtils().startImageUpload(RuntimeEnvironment.getApplication(), token,
                Collections.singletonList(photo.getPath()), (img, video, videoImage) -> image[0] = img);
        // Stops waiting on whichever comes first, an image address or any toast, so a refused
        // upload does not hang the test.
        Launcher.waitFor(() -> image[0] != null || ShadowToast.getLatestToast() != null);
    }

    private File photo(byte[] bytes) throws Exception {
        // The file name ends in .jpeg, and the first test expects that extension on the returned
        // address.
        File file = folder.newFile("1600000000000.jpeg");
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void uploadedPhotoIsServedAtTheAnsweredAddress() throws Exception {
        // The bytes include a zero and values above 0x7F, so any change to the bytes in transfer
        // would fail the comparison below.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, (byte) 0xFF, (byte) 0xD9};
        upload(standIn.loginAs("13800000003").getAccessToken(), photo(bytes));
        // The address is passed as the failure message, so a mismatch shows what came back.
        assertTrue(image[0], image[0].startsWith(standIn.server.baseUrl() + "files/"));
        assertTrue(image[0].endsWith(".jpeg"));
        try (InputStream in = new URL(image[0]).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns -1.
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            assertArrayEquals(bytes, served.toByteArray());
        }
    }

    @Test
    public void refusedUploadShowsServerMessageAndReportsNothing() throws Exception {
        // A token the server refuses leaves image[0] null, and the toast carries the server's
        // message.
        upload("not-a-token", photo(new byte[]{1, 2, 3}));
        assertNull(image[0]);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
