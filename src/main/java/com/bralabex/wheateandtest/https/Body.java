/*
 * Wrapper holding the Data payload that HttpUtils places beside a Header inside JsonData.
 */
package com.bralabex.wheateandtest.https;

public class Body {
    private Data data;

    public Body(Data data) {
        this.data = data;
    }

    public Body() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
