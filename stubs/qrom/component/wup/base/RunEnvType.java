/* Stand-in for the QRom WUP component (Tencent, not served by any registry): which servers a request goes to. */
package qrom.component.wup.base;

public enum RunEnvType {
    IDC, GAMMA
}
