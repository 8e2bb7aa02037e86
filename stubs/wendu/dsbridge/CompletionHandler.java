/* Stand-in for DSBridge-Android (wendu.dsbridge), served only by JitPack: hands a Java handler's result back to the page. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
