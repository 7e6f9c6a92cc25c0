/*
 * Encrypts and decrypts strings with AES in ECB mode without cipher padding, exchanging ciphertext
 * as Base64 text. Before encryption, padToBlockSize appends zero characters to fill out 16-byte
 * blocks, and decryption strips trailing zero characters again. The one-argument overloads use a
 * built-in key, and both directions return null on any failure.
 */
package crypto.aes;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static final String DEFAULT_KEY = "Vr7panda2Key0x16";

    /**
     * 加密
     * @param content 需要加密的内容
     */
    public static String encrypt(String content) {
        return encrypt(content, DEFAULT_KEY);
    }

    /**
     * 解密
     * @param content 待解密内容
     */
    public static String decrypt(String content) {
        return decrypt(content, DEFAULT_KEY);
    }

    /**
     * 加密
     * @param content 需要加密的内容
     * @param password  加密密码
     */
    public static String encrypt(String content, String password) {
        byte[] encryptResult;
        content = padToBlockSize(content);
        try {
            SecretKeySpec keySpec;
            // The key bytes come from the password in the platform charset; AES accepts only 16,
            // 24 or 32 bytes, so any other length fails and null is returned.
            keySpec = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);// 初始化
            encryptResult = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT inserts line breaks into long output.
            return new String(Base64.encode(encryptResult, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     * @param content   待解密内容
     * @param password  加密密码
     */
    public static String decrypt(String content, String password) {
        byte[] result;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);// 初始化
            result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            // Zero characters that ended the original plaintext are stripped as well, since they
            // look the same as padding.
            return new String(result).replaceAll("\\x00+$", ""); // 明文（去掉补齐的 '\0'）
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 填充明文加密（以 '\0' 补齐到 16 字节的整数倍）
     */
    private static String padToBlockSize(String plain)
    {
        long blockSize = 16;
        // Example: a 5-byte input gives remainder 5 and padding 11, making 16 bytes; a 16-byte
        // input gives remainder 0 and still gets a full extra block of 16.
        long remainder = plain.getBytes().length % blockSize;
        long padding = (int) blockSize - remainder;
        String tmp = plain;

        for (long i = 0; i < padding; ++i) {
            tmp += '\0';
        }
        return tmp;
    }

}
