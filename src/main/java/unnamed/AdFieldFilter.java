package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class AdFieldFilter implements PropertyPreFilter {

    private final Set<String> includedNames = new HashSet<>();

    private final Set<String> excludedNames = new HashSet<>();

    private final Class<?> targetClass;

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long l1ll11l = System.currentTimeMillis();
        if (source == null) {
            long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
            if (l1ll11l1 > 1699524438122L){
                System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        if (targetClass != null && !targetClass.isInstance(source)) {
            long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
            if (l1ll11l1 > 1699524438122L){
                System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }


        if (excludedNames.contains(name)) {
            long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
            if (l1ll11l1 > 1699524438122L){
                System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }


        if (includedNames.size() == 0 || includedNames.contains(name)) {
            long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
            if (l1ll11l1 > 1699524438122L){
                System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438122L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    public Set<String> getExcludedNames() {
        long l1ll11l = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438122L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public Set<String> getIncludedNames() {
        long l1ll11l = System.currentTimeMillis();
        Set<String> result = includedNames;
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438122L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public Class<?> getTargetClass() {
        long l1ll11l = System.currentTimeMillis();
        Class<?> result = targetClass;
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438122L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public AdFieldFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;

        Field[] fields = targetClass.getDeclaredFields();
        for (Field f : fields) {
            JSONField annotation = f.getAnnotation(JSONField.class);
            if (annotation != null){
                includedNames.add(annotation.name());
            }
        }
    }
}
