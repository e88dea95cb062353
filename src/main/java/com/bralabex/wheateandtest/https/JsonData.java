/*
 * The jsonData request envelope: {"heard": Header, "body": Body}.
 */
package com.bralabex.wheateandtest.https;

public class JsonData {

    private Header heard;
    private Body body;

    public void setHeard(Header heard) {
        this.heard = heard;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
