/*
 * One-field struct: writeTo always writes iHeight under tag 0 and readFrom reads it back, so 0,
 * the starting value, is sent when no height was set.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The user's body profile; the health tab asks for it until a height is set. Height in cm (tag 0).
 */
public final class UserProfile extends JceStruct implements Cloneable {
    public int iHeight = 0;

    public int getHeight() {
        return iHeight;
    }

    /**
     * Takes the value as given; nothing checks its range.
     */
    public void setHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iHeight, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.iHeight = _is.read(this.iHeight, 0, false);
    }
}
