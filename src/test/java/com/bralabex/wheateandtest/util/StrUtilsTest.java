package com.bralabex.wheateandtest.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.mellazo.AppTestRunner;

/** The multiple-choice answer rules: an option letter's index and toggling it in the answer list. */
@RunWith(AppTestRunner.class)
public class StrUtilsTest {

    @Test
    public void optionLetterGivesItsIndex() {
        assertEquals(2, StrUtils.getAToZ("C"));
        assertEquals(100, StrUtils.getAToZ(""));
        assertEquals(100, StrUtils.getAToZ("AB"));
    }

    @Test
    public void choosingAnOptionTwiceTakesItBack() {
        String answer = StrUtils.SaveStr(null, "A");
        answer = StrUtils.SaveStr(answer, "C");
        assertEquals("A,C", answer);
        assertEquals("C", StrUtils.SaveStr(answer, "A"));
        assertEquals("", StrUtils.SaveStr("C", "C"));
    }
}
