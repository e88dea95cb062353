package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mellazo.publicui.LoginActivity;
import com.mellazo.publicui.SplanActivity;
import com.taobao.sophix.SophixManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start, as a user launches it: Robolectric creates xApp from the manifest, SplanActivity
 * shows, and after its wait, with nobody signed in, LoginActivity. It is also the README's start
 * command: it prints each screen that shows and its texts.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsSplashThenLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof xApp);
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class, new Intent(Intent.ACTION_MAIN))
                .setup().get();
        Ui.print(splash);
        Intent next = Ui.next(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Ui.print(Ui.open(next));
    }

    @Test
    public void hotFixQueryAtStartHearsNoPatch() throws Exception {
        // The SDK refuses a query within 3 s of the last one it took (an earlier app start in this run)
        // with code 19; then the query is asked again until it is taken (code 0) and heard.
        assertTrue(Ui.waitFor(() -> {
            if (logged("status code=19") && !logged("status code=0")) SophixManager.getInstance().queryAndLoadNewPatch();
            return logged("status code=6");
        }));
        assertTrue(AppTestRunner.server.patches.requests.stream().anyMatch(p -> p.startsWith("/u/")));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }
}
