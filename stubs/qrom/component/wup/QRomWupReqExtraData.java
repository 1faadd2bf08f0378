/* Stand-in for the QRom WUP component (Tencent, not served by any registry): what a raw request carried besides its packet. */
package qrom.component.wup;

public class QRomWupReqExtraData {
}
