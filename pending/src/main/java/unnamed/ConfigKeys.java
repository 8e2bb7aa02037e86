package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
