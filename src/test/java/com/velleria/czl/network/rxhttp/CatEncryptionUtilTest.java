/*
 * Checks CatEncryptionUtil: generateKey joins its three parts and cuts or pads the result to 32
 * characters, and decrypt returns the body that encrypt sealed only when given the same timestamp.
 */
package com.velleria.czl.network.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The V9 request encryption that the V9 requests and their server must agree on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CatEncryptionUtilTest {

    @Test
    public void keyIsCutOrZeroPaddedTo32Characters() {
        // "dev-" (4) + the package (16) + "-1700000000000" (14) makes 34 characters, cut to the
        // first 32; "a", "b" and "c" make "abc" followed by 29 zeros.
        assertEquals("dev-com.velleria.czl-17000000000", CatEncryptionUtil.generateKey("dev-", "com.velleria.czl", "-1700000000000"));
        assertEquals("abc" + "00000000000000000000000000000", CatEncryptionUtil.generateKey("a", "b", "c"));
    }

    @Test
    public void bodyComesBackOnlyWithTheSameTimestamp() {
        String body = "{\"cmd\":\"1113\",\"userid\":\"42\"}";
        String sealed = CatEncryptionUtil.encrypt(body, "device-1", "com.velleria.czl", "1700000000000");

        assertNotEquals(body, sealed);
        assertEquals(body, CatEncryptionUtil.decrypt(sealed, "device-1", "com.velleria.czl", "1700000000000"));
        String other;
        try {
            other = CatEncryptionUtil.decrypt(sealed, "device-1", "com.velleria.czl", "1700000000001");
        } catch (RuntimeException e) {
            other = null;
        }
        assertNotEquals(body, other);
    }
}
