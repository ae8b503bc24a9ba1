/*
 * Checks that the application built its API and file addresses from the content server's base URL
 * and registered an ApiHelper with Koin.
 */
package com.evroza.brochermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.data.ApiHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AppMainApplicationTest extends AppTest {
    private static ContentServer server;

    /**
     * Runs before Robolectric starts the application for the first test, so the addresses are
     * built from this server's URL.
     */
    @BeforeClass
    public static void startServer() {
        server = Screens.server();
    }

    @Test
    public void startsWithTheContentServerAddressesAndItsModules() {
        assertEquals(server.baseUrl() + "api/", AppMainApplication.BASE_URL);
        assertEquals(server.baseUrl() + "files/", AppMainApplication.IMG_URL);
        assertEquals("thumb/", AppMainApplication.TEMP_THUM);
        assertNotNull(KoinJavaComponent.get(ApiHelper.class));
    }
}
