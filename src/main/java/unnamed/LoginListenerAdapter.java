package unnamed;

/** ResultCallback whose methods do nothing; override the ones needed. */
public class LoginListenerAdapter implements ResultCallback {
    @Override
    public void onSuccess(LoginResult data) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
    }
}
