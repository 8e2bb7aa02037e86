package unnamed;

import java.util.Set;

/** Activation flags and values kept by the ad SDK. */
public interface ActivateStore {
    void setPrivacyAccepted(boolean accepted);

    boolean isPrivacyAccepted();

    int removeAndCount(Set<String> set);

    String getStoredValue();

    void addValue(String value);

    void saveAll(Set<String> set);

    void saveCurrentTime();

    boolean containsValue(String value);
}

