/*
 * Answer of isMk and signMk: data.user_analog is the user's state in the mock exam.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class MockIsBean extends BaseBean implements Serializable {

    private MockIsData data;

    public MockIsData getData() {
        return data;
    }

    public static class MockIsData implements Serializable {

        private int user_analog;

        public int getUser_analog() {
            return user_analog;
        }
    }
}
