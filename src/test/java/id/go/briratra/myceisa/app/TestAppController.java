package id.go.briratra.myceisa.app;

import id.go.briratra.myceisa.TestSupport;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application in the tests. Robolectric takes the class named "Test" + the manifest's application
 * class, in its package, in place of that class, and calls it around every test. After each test it
 * waits until every reply to what the test's screens sent has been delivered, so that none lands in
 * the next test.
 */
public class TestAppController extends AppController implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        TestSupport.waitForReplies();
    }
}
