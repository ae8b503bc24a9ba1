/*
 * Starts the shared content server once per test class, before Robolectric starts the application.
 */
package com.evroza.brochermaker;

import org.junit.BeforeClass;

/** An AppTest whose screens read the content-server stand-in (Screens.server). */
public abstract class ServerTest extends AppTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }
}
