package com.telvevio.dhcontrol.utils;

import com.telvevio.atlas.log.Dog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for request bodies, keyed by the session's 16-character secret key (AES-128).
 */
public class AESUtill {
    private static final Dog dog = Dog.getDog("doctorapp", AESUtill.class);

    /**
     * Encrypts data (UTF-8) with AES/ECB/PKCS5Padding and returns the cipher text as Base64
     * text. Returns null when the key is unusable, e.g. not 16, 24 or 32 bytes long.
     */
    public static String encode(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            dog.e("encode failed", e);
            return null;
        }
    }
}
