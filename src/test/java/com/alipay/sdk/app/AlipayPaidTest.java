package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mellazo.AppTestRunner;
import com.mellazo.CourseTest;
import com.mellazo.R;
import com.mellazo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Paying with Alipay answering paid (only a test may set the stand-in so): the app's own success path runs. */
@RunWith(AppTestRunner.class)
public class AlipayPaidTest {

    @Test
    public void paidOrderShowsCourseSignedUp() throws Exception {
        PayTask.resultStatus = "9000";
        try {
            Activity course = CourseTest.course("2", "2");
            Activity form = CourseTest.orderForm(course);
            CourseTest.pay(form);
            assertTrue(Ui.waitFor(() -> "付款成功！".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(form.isFinishing());
            assertTrue(Ui.waitFor(() -> "已报名".equals(CourseTest.text(course, R.id.ljpay))));
            // The app reports nothing to the server after paying, so the order stays unpaid there.
            assertEquals("0", CourseTest.user().getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status").getAsString());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }
}
