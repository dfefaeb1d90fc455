package cn.dravatro.core.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * RSA key generation.
 */
public final class RSA {

    private RSA() {
    }

    /**
     * A new 2048-bit pair, Base64 of the encoded keys under "publicKey" and "privateKey".
     */
    public static Map<String, String> RSAKeyGenerator() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            Map<String, String> map = new HashMap<>();
            map.put("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            map.put("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            return map;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
