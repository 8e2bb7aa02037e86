/*
 * Receives the outcome of a login: a result on success, a cancel, or an error message.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResultCallback {
    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(LoginResult data);

    void onCancel();

    void onError(String message);
}
