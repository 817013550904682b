/*
 * Checks a store purchase signature with the java.security API. verifyPurchase rejects missing
 * input, turns the Base64 key into an RSA PublicKey, and then verifies the Base64 signature over
 * the UTF-8 bytes of the signed data. A bad signature or bad data gives false with a warning log.
 * A key that cannot be decoded throws IOException, and a missing algorithm throws
 * RuntimeException.
 */
package billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The purchase signature check: the store signs each purchase's json with its RSA key
 * (SHA1withRSA); the app checks it against the store's Base64 X.509 public key.
 */
public final class Security {
    private static final String TAG = "BillingSecurity";

    /**
     * Static methods only; no instances.
     */
    private Security() {
    }

    /**
     * True only when signature is a valid signature of signedData under base64PublicKey. Missing
     * data or a bad signature gives false; a key that cannot be read throws IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        // The key is decoded before the signature, so an unreadable key throws even when the
        // signature is malformed.
        PublicKey key = generatePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // The Base64 text is decoded and read as an X.509 SubjectPublicKeyInfo encoding of an
            // RSA key.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // RSA is a KeyFactory algorithm every Java platform must provide, so its absence is
            // treated as a platform error rather than a bad key.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on bad padding; that and a malformed
            // key both become IOException for the caller.
            throw new IOException("Invalid key specification: " + e);
        }
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // The signature is decoded on its own so that malformed Base64 gives false instead of
            // an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // The bytes checked must be exactly the UTF-8 bytes the store signed; any change in
            // the json text fails the check.
            signatureAlgorithm.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }
}
