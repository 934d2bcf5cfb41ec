// Stand-in for the MSA OAID SDK (not the real SDK): a JVM has no OAID, so it always answers "".
package identifier;

import com.lorretec.kernel.callback.MdidCallBack;

public class CertManager {

    public static void getMdid(MdidCallBack callBack) {
        callBack.onSuccess("");
    }
}
