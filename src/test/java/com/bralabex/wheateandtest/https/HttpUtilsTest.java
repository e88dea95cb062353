package com.bralabex.wheateandtest.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bralabex.wheateandtest.mApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellazo.AppTestRunner;
import com.mellazo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The request envelope every call rests on: the signed-in user's token only where asked for. */
@RunWith(AppTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void envelopeCarriesTokenOnlyWhenAsked() throws Exception {
        Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        Data data = new Data();
        data.setPage("0");
        JsonObject signed = new JsonParser().parse(HttpUtils.getIntance().getJsonData(data, true)).getAsJsonObject();
        assertEquals(mApp.getIntances().getUerInfo().getApitoken(), signed.getAsJsonObject("heard").get("apiToken").getAsString());
        assertEquals("0", signed.getAsJsonObject("body").getAsJsonObject("data").get("page").getAsString());
        JsonObject plain = new JsonParser().parse(HttpUtils.getIntance().getJsonData(data)).getAsJsonObject();
        assertFalse(plain.getAsJsonObject("heard").has("apiToken"));
        assertEquals("Android", plain.getAsJsonObject("heard").get("deviceType").getAsString());
    }
}
