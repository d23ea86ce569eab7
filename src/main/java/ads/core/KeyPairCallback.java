/*
 * Single callback that receives a secret key and a public key as byte arrays.
 */
package ads.core;

public interface KeyPairCallback {

    void onKeys(byte[]  secretKey, byte[] publicKey);
}
