package com.mellazo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.Permission;

import server.StubServer;

/**
 * Runs the app on Robolectric against the backend stand-in, started once on a free port of this
 * machine before any app is created; the app finds it through the app.server setting. The stand-in
 * stays outside the sandbox, so tests and runner share one server. Robolectric ends each test with
 * Application.onTerminate, where xApp ends the process (System.exit): that exit is held back so the
 * next test can run.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static StubServer server;
    private static volatile boolean tearingDown;

    /** Thrown instead of ending the process while a test's application is torn down. */
    static class ExitHeldBack extends SecurityException {
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = new StubServer(new File("stubs/server/data")).start(0);
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("app.server", server.url());
                System.setSecurityManager(new SecurityManager() {
                    @Override
                    public void checkPermission(Permission perm) {
                    }

                    @Override
                    public void checkPermission(Permission perm, Object context) {
                    }

                    @Override
                    public void checkExit(int status) {
                        if (tearingDown) throw new ExitHeldBack();
                    }
                });
            }
        }
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Ui.settle, in the test's sandbox.
            Thread.currentThread().getContextClassLoader().loadClass("com.mellazo.Ui").getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tearingDown = true;
        try {
            super.afterTest(method, bootstrappedMethod);
        } catch (RuntimeException e) {
            Throwable t = e;
            while (t != null && !(t instanceof ExitHeldBack)) t = t.getCause();
            if (t == null) throw e;
        } finally {
            tearingDown = false;
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class)
                .doNotAcquireClass(ExitHeldBack.class)
                .doNotAcquirePackage("server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
