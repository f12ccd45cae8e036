package com.dradavel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules the login, registration and order screens check before they post. */
public class CheckUtilTest {

    @Test
    public void phoneNumbersNeedElevenDigitsStartingWithOne() {
        assertTrue(CheckUtil.isMobileNo("13800138000"));
        assertFalse(CheckUtil.isMobileNo("1380013800"));
        assertFalse(CheckUtil.isMobileNo("23800138000"));
    }

    @Test
    public void emailsNeedADomainWithASuffix() {
        assertTrue(CheckUtil.isEmail("guest@example.com"));
        assertFalse(CheckUtil.isEmail("guest@example"));
    }
}
