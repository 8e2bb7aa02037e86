package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {


    interface Strings {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});

    }


}
