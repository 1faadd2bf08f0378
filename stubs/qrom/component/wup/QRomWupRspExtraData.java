/* Stand-in for the QRom WUP component (Tencent, not served by any registry): what an answer carried besides its packet. */
package qrom.component.wup;

public class QRomWupRspExtraData {
}
