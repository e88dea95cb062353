package com.mellazo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.mellazo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J2: signing in with mobile and password opens the main screen. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Test
    public void signInWithMobileAndPasswordOpensMain() throws Exception {
        Activity main = Ui.signIn(Ui.MOBILE, Ui.PASSWORD);
        Ui.print(main);
        assertEquals(MainActivity.class, main.getClass());
    }
}
