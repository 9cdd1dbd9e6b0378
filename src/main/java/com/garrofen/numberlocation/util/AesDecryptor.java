/*
 * Decrypts Base64 text with AES using a key made from the constructor string's bytes, returning
 * raw bytes or a UTF-8 string.
 */
package com.garrofen.numberlocation.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private byte[] key = null;

    /**
     * The key bytes use the platform default charset. AES needs 16, 24 or 32 of them, and the
     * length is only checked when decrypting.
     */
    public AesDecryptor(String ky) throws IllegalArgumentException {
        key = ky.getBytes();
    }

    protected byte[] decryptBytes(String encrypted) {

        byte[] outputBytes = null;
        try
        {
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            outputBytes = cipher.doFinal(Base64.decode(encrypted.getBytes(), Base64.DEFAULT));
        }
        catch(Exception ex)
        {
            // Any failure, such as bad Base64, a wrong key length or bad padding, is printed and
            // leaves the result null.
            ex.printStackTrace();
        }
        return outputBytes;
    }

    public String decryptString(String encrypted) {
        return new String(decryptBytes(encrypted), Charset.forName("UTF-8"));
    }

}
