/*
 * The JUnit @After hook stops the global Koin context, so each test's application starts Koin
 * afresh.
 */
package com.evroza.brochermaker;

import org.junit.After;
import org.koin.core.context.GlobalContext;

/** A test of the program under Robolectric: the application starts Koin, which is stopped after each test. */
public abstract class AppTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
