/*
 * Holds one user's account data as a JCE struct: the account and its token, account and token type
 * codes, the token app id, a union id, a data id, and a PaceLine account with its token. writeTo
 * encodes the nine fields under tags 0 to 8 in declaration order, and readFrom decodes the same
 * tags, so the tag numbers in the two methods must stay paired. display and displaySimple print
 * the same fields in the same order, and clone makes a shallow field copy.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户帐号信息
 */

public class RomAccountInfo extends JceStruct implements Cloneable {
  static int cache_eRomAccountType;
  static int cache_eRomTokenType;
  /**
   * 用户帐号
   */
  public String sAccount = "";
  /**
   * 用户的帐号token
   */
  public String sAccountToken = "";
  /**
   * 用户帐号类型
   */
  public int eRomAccountType = 0;
  /**
   * 帐号token类型
   */
  public int eRomTokenType = TRom.paceconcat.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
  /**
   * token appid
   */
  public int iTokenAppId = 0;
  /**
   * 应用服务的union id
   */
  public String sUnionId = "";
  /**
   * 应用服务的dataid id
   */
  public int iDAId = -1;
  /**
   * PaceLine帐号
   */
  public String sPLAccount = "";
  /**
   * PaceLine帐号token
   */
  public String sPLAccountToken = "";

  public String className() {
    return "RomAccountInfo";
  }

  /**
   * Returns the bare class name with no package prefix, the same value as className.
   */
  public String fullClassName() {
    return "RomAccountInfo";
  }

  public RomAccountInfo() {
  }

  /**
   * Parameters map one to one onto tags 0 to 8; a null String passed here is not encoded later,
   * because writeTo skips null strings.
   */
  public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken) {
    this.sAccount = sAccount;
    this.sAccountToken = sAccountToken;
    this.eRomAccountType = eRomAccountType;
    this.eRomTokenType = eRomTokenType;
    this.iTokenAppId = iTokenAppId;
    this.sUnionId = sUnionId;
    this.iDAId = iDAId;
    this.sPLAccount = sPLAccount;
    this.sPLAccountToken = sPLAccountToken;
  }

  public String getSAccount() {
    return this.sAccount;
  }

  public void setSAccount(String sAccount) {
    this.sAccount = sAccount;
  }

  public String getSAccountToken() {
    return this.sAccountToken;
  }

  public void setSAccountToken(String sAccountToken) {
    this.sAccountToken = sAccountToken;
  }

  public int getERomAccountType() {
    return this.eRomAccountType;
  }

  public void setERomAccountType(int eRomAccountType) {
    this.eRomAccountType = eRomAccountType;
  }

  public int getERomTokenType() {
    return this.eRomTokenType;
  }

  public void setERomTokenType(int eRomTokenType) {
    this.eRomTokenType = eRomTokenType;
  }

  public int getITokenAppId() {
    return this.iTokenAppId;
  }

  public void setITokenAppId(int iTokenAppId) {
    this.iTokenAppId = iTokenAppId;
  }

  public String getSUnionId() {
    return this.sUnionId;
  }

  public void setSUnionId(String sUnionId) {
    this.sUnionId = sUnionId;
  }

  public int getIDAId() {
    return this.iDAId;
  }

  public void setIDAId(int iDAId) {
    this.iDAId = iDAId;
  }

  public String getSPLAccount() {
    return this.sPLAccount;
  }

  public void setSPLAccount(String sPLAccount) {
    this.sPLAccount = sPLAccount;
  }

  public String getSPLAccountToken() {
    return this.sPLAccountToken;
  }

  public void setSPLAccountToken(String sPLAccountToken) {
    this.sPLAccountToken = sPLAccountToken;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) return false;
    RomAccountInfo t = (RomAccountInfo) o;
    return (
        JceUtil.equals(this.sAccount, t.sAccount) && 
        JceUtil.equals(this.sAccountToken, t.sAccountToken) && 
        JceUtil.equals(this.eRomAccountType, t.eRomAccountType) && 
        JceUtil.equals(this.eRomTokenType, t.eRomTokenType) && 
        JceUtil.equals(this.iTokenAppId, t.iTokenAppId) && 
        JceUtil.equals(this.sUnionId, t.sUnionId) && 
        JceUtil.equals(this.iDAId, t.iDAId) && 
        JceUtil.equals(this.sPLAccount, t.sPLAccount) && 
        JceUtil.equals(this.sPLAccountToken, t.sPLAccountToken)
    );
  }

  @Override
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  @Override
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      assert (false);
    }
    return o;
  }

  public void writeTo(JceOutputStream _os) {
    // A String is written only when it is non-null, so a null field produces no tag, while an
    // empty string is still written. For example, an instance from the no-arg constructor emits
    // all nine tags: "" at tags 0, 1, 5, 7 and 8, and the ints 0, the A2 token type value, 0 and
    // -1.
    if (null != this.sAccount) {
      _os.write(this.sAccount, 0);
    }
    if (null != this.sAccountToken) {
      _os.write(this.sAccountToken, 1);
    }
    // The int fields are always written, so tags 2, 3, 4 and 6 appear in every encoding, including
    // iDAId's default of -1.
    _os.write(this.eRomAccountType, 2);
    _os.write(this.eRomTokenType, 3);
    _os.write(this.iTokenAppId, 4);
    if (null != this.sUnionId) {
      _os.write(this.sUnionId, 5);
    }
    _os.write(this.iDAId, 6);
    if (null != this.sPLAccount) {
      _os.write(this.sPLAccount, 7);
    }
    if (null != this.sPLAccountToken) {
      _os.write(this.sPLAccountToken, 8);
    }
  }

  public void readFrom(JceInputStream _is) {
    // Every tag is read as optional (false), which matches writeTo leaving out null strings.
    this.sAccount = _is.readString(0, false);
    this.sAccountToken = _is.readString(1, false);
    // Each int read passes the current field value as its default. If tag 2 is missing, the field
    // keeps what it held before readFrom, for example 0 after the no-arg constructor.
    this.eRomAccountType = _is.read(this.eRomAccountType, 2, false);
    this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);
    this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);
    this.sUnionId = _is.readString(5, false);
    this.iDAId = _is.read(this.iDAId, 6, false);
    this.sPLAccount = _is.readString(7, false);
    this.sPLAccountToken = _is.readString(8, false);
  }

  public void display(StringBuilder _os, int _level) {
    // Labels each value with its field name at the given indent level, in tag order.
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.sAccount, "sAccount");
    _ds.display(this.sAccountToken, "sAccountToken");
    _ds.display(this.eRomAccountType, "eRomAccountType");
    _ds.display(this.eRomTokenType, "eRomTokenType");
    _ds.display(this.iTokenAppId, "iTokenAppId");
    _ds.display(this.sUnionId, "sUnionId");
    _ds.display(this.iDAId, "iDAId");
    _ds.display(this.sPLAccount, "sPLAccount");
    _ds.display(this.sPLAccountToken, "sPLAccountToken");
  }

  public void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    // Every call passes true except the last, so a separator follows each value but not the final
    // sPLAccountToken.
    _ds.displaySimple(this.sAccount, true);
    _ds.displaySimple(this.sAccountToken, true);
    _ds.displaySimple(this.eRomAccountType, true);
    _ds.displaySimple(this.eRomTokenType, true);
    _ds.displaySimple(this.iTokenAppId, true);
    _ds.displaySimple(this.sUnionId, true);
    _ds.displaySimple(this.iDAId, true);
    _ds.displaySimple(this.sPLAccount, true);
    _ds.displaySimple(this.sPLAccountToken, false);
  }

}
