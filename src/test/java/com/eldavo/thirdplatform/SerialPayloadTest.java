/*
 * Plain JUnit check, with no Robolectric runner, that SerialPayload survives a round trip through
 * its string form with its order, time, flag, long list and class reference intact.
 */
package com.eldavo.thirdplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gfun.primitive.AppActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SerialPayloadTest {

    @Test
    public void payloadSurvivesTheIsoStringAndBytesAreTheSame() throws Exception {
        SerialPayload payload = new SerialPayload();
        payload.orderId = "GPA.3301-0001";
        payload.purchaseTime = 1700000000000L;
        payload.autoRenewing = true;
        // 1L << 40 needs more than 32 bits, so the list shows that longs are kept whole.
        payload.history.addAll(Arrays.asList(1L, 255L, 1L << 40));
        payload.targetActivity = AppActivity.class;

        String iso = SerialPayload.toIsoString(payload);
        SerialPayload read = SerialPayload.fromString(iso);
        assertEquals("GPA.3301-0001", read.orderId);
        assertEquals(Long.valueOf(1700000000000L), read.purchaseTime);
        assertEquals(true, read.autoRenewing);
        assertEquals(Arrays.asList(1L, 255L, 1L << 40), read.history);
        assertEquals(AppActivity.class, read.targetActivity);
        // The string's ISO-8859-1 bytes must equal toBytes, so each char stands for exactly one
        // byte.
        assertArrayEquals(SerialPayload.toBytes(payload), iso.getBytes(StandardCharsets.ISO_8859_1));
    }
}
