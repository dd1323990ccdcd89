package com.velleria.czl.network.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The V9 request encryption that the V9 requests and their server must agree on. */
@RunWith(RobolectricTestRunner.class)
public class CatEncryptionUtilTest {

    @Test
    public void keyIsCutOrZeroPaddedTo32Characters() {
        assertEquals("dev-com.velleria.czl-17000000000", CatEncryptionUtil.generateKey("dev-", "com.velleria.czl", "-1700000000000"));
        assertEquals("abc" + "00000000000000000000000000000", CatEncryptionUtil.generateKey("a", "b", "c"));
    }

    @Test
    public void encryptedBodyDecryptsOnlyWithTheSameTimestamp() {
        String body = "{\"cmd\":\"1113\",\"userid\":\"42\"}";
        String sealed = CatEncryptionUtil.encrypt(body, "device-1", "com.velleria.czl", "1700000000000");

        assertNotEquals(body, sealed);
        assertEquals(body, CatEncryptionUtil.decrypt(sealed, "device-1", "com.velleria.czl", "1700000000000"));
        assertThrows(RuntimeException.class,
                () -> CatEncryptionUtil.decrypt(sealed, "device-1", "com.velleria.czl", "1700000000001"));
    }
}
