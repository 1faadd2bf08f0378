/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * Holds the response of a blocking call.
 */
package qrom.component.wup.apiv2;

public class OutWrapper<T> {
    private T out;

    public T getOut() {
        return out;
    }

    public void setOut(T out) {
        this.out = out;
    }
}
