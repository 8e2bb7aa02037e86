package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
    /** Folder of the app's files on shared storage. */
    String ROOT_DIR = Strings.value;


    interface Strings {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});

    }


}
