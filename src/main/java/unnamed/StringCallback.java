package unnamed;

/** Receives a result as a string (JSON). */
public interface StringCallback {
    void complete(String result);
}
