/*
 * Tests CommonApi.upload against the mock server. The file is sent with PUT under /bucket/ plus
 * its name, and the callback gets the file's URL on that server, while progress values are
 * collected in a list. Failures use code 1, unlike the -1 of the JSON API calls.
 */
package com.ixrador.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bighole.app.ServerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadTest extends ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the progress listener with the first argument of each callback, in call order.
     */
    private final List<Long> progress = new ArrayList<>();

    private Reply<String> upload(File file) throws Exception {
        Reply<String> reply = new Reply<>();
        CommonApi.upload(file, reply, (written, total, done) -> progress.add(written));
        return await(reply);
    }

    @Test
    public void uploadPutsFileAndGivesUrl() throws Exception {
        File file = folder.newFile("photo.jpg");
        Files.write(file.toPath(), new byte[20000]);
        // The response has no body, so the URL given back is not read from it.
        server.enqueue(new MockResponse());
        Reply<String> reply = upload(file);
        RecordedRequest request = taken();
        assertEquals("PUT /bucket/photo.jpg", request.getMethod() + " " + request.getPath());
        assertEquals(20000, request.getBodySize());
        assertTrue(reply.success);
        assertEquals(server.url("/bucket/photo.jpg").toString(), reply.data);
        assertEquals(0L, (long) progress.get(0));
        // Progress runs from 0 to 100 although the file has 20000 bytes, so the value reported is
        // a percentage.
        assertEquals(100L, (long) progress.get(progress.size() - 1));
    }

    @Test
    public void refusedUploadFailsWithCodeOne() throws Exception {
        File file = folder.newFile("photo.jpg");
        server.enqueue(new MockResponse().setResponseCode(403));
        Reply<String> reply = upload(file);
        assertFalse(reply.success);
        assertEquals(1, reply.info.code);
        assertEquals("Client Error", reply.info.reason);
    }

    @Test
    public void missingFileFailsWithoutRequest() throws Exception {
        // A missing file fails before any request, with the file name in the reason.
        Reply<String> reply = upload(new File("/nonexistent/photo.jpg"));
        assertFalse(reply.success);
        assertEquals(1, reply.info.code);
        assertTrue(reply.info.reason.contains("photo.jpg"));
        assertEquals(0, server.getRequestCount());
    }
}
