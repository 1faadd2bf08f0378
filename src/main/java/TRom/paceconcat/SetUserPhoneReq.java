/*
 * User-phone request: uin under tag 0, always written, and the phone number under tag 1, left out
 * when null; readFrom reads both as optional.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Sets a user's phone number: the user under tag 0 as in GetUserPhoneReq, the number under tag 1
 * as in GetUserPhoneRsp.
 */
public final class SetUserPhoneReq extends JceStruct implements Cloneable {
    /**
     * No initializer, so a new request carries uin 0.
     */
    public long uin;
    public String phone_number = "";

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uin, 0);
        if (null != this.phone_number) {
            _os.write(this.phone_number, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uin = _is.read(this.uin, 0, false);
        this.phone_number = _is.readString(1, false);
    }
}
