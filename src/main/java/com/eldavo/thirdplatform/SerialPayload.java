/*
 * Turns a SerialPayload into Java serialization bytes or a string and back, so a record with its
 * history list, resource id and target activity class can be stored or passed as text. toIsoString
 * and fromString are inverses because ISO-8859-1 maps each byte 0–255 to exactly one char, so the
 * byte stream survives the round trip unchanged.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;

import androidx.annotation.AnyRes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SerialPayload implements Serializable {

    public Integer quantity;
    public String orderId;
    public String productId;
    public Long purchaseTime;
    public String token;
    public Integer orderNumber;
    public boolean autoRenewing;
    public String signature;

    public List<Long> history;

    @AnyRes
    public int resId;
    public Class<? extends Activity> targetActivity;

    public SerialPayload() {
        // history starts empty rather than null so callers can add to it at once; a deserialized
        // object instead keeps whatever list was written.
        history = new ArrayList<>();
    }

    public static byte[] toBytes(SerialPayload payload) throws IOException {
        // Write the payload object to a byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(payload);
        // Closing the ObjectOutputStream flushes its buffered block data, so toByteArray on the
        // next line sees the complete stream.
        oos.close();
        byte[] saveGameBytes = baos.toByteArray();
        baos.close();
        return saveGameBytes;
    }

    public static SerialPayload fromString(String isoString) throws IOException, ClassNotFoundException {
        // The string must come from toIsoString: each char becomes one byte again, and a char
        // above 255 cannot be encoded, which corrupts the stream so readObject fails.
        ByteArrayInputStream bais = new ByteArrayInputStream(isoString.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The cast throws ClassCastException if the stream holds some other object.
        SerialPayload payload = (SerialPayload) ois.readObject();
        ois.close();
        bais.close();
        return payload;
    }

    public static String toIsoString(SerialPayload payload) throws IOException {
        // Write the payload object to a byte array and encode it as an ISO-8859-1 string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(payload);
        oos.close();
        byte[] saveGameBytes = baos.toByteArray();
        String isoString = new String(saveGameBytes, "ISO-8859-1");
        baos.close();
        return isoString;
    }
}
