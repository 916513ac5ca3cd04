/*
 * Wraps a 20-byte buffer in a CallbackAdapter, calls c twice with one SHA-256 digest, and compares
 * that digest with one computed by hand.
 */
package app.handlers;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import static org.junit.Assert.*;

public class CallbackAdapterTest {

    @Test
    public void digestsEachRangeOfTheBufferInTurn() throws Exception {
        byte[] bytes = "0123456789abcdefghij".getBytes();
        CallbackAdapter adapter = new CallbackAdapter(ByteBuffer.wrap(bytes));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The expected input "0123abcd" is bytes 0 to 3, then bytes 10 to 13, of the buffer. These
        // match the (0, 4) and (10, 4) arguments in call order.
        adapter.c(new MessageDigest[]{digest}, 0, 4);
        adapter.c(new MessageDigest[]{digest}, 10, 4);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("0123abcd".getBytes());
        assertArrayEquals(expected.digest(), digest.digest());
    }
}
