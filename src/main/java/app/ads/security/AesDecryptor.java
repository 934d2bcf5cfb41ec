package app.ads.security;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static final String TAG = AesDecryptor.class.getSimpleName()+" --> ";
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * AES解密
     */
    public static String decrypt(String str) {
        String outText = null;
        try {

            byte[] sSrc;
            try {
                sSrc = EncodingUtils.toBytes(str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                sSrc = new byte[0];
            }
            // 使用AES方式解密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            StringBuilder setKey = new StringBuilder("REPLACE_WITH_AES_KEY_PART");
            for(int i = 0; i < 7; i++){
                setKey.append("0");
            }
            SecretKeySpec key = new SecretKeySpec(setKey.toString().getBytes(CHARSET), "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(sSrc);
            outText = new String(decrypted,CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,TAG + e);
        }
        return outText;
    }
}
