/*
 * Acts as a fastjson property pre-filter that decides, per property name, whether a bean is
 * serialized with that property. The constructor fills includedNames from the @JSONField names
 * declared on one StatisticsBean subclass. apply then keeps every property of objects outside that
 * class, drops any name in excludedNames, and otherwise keeps a name only when the include set is
 * empty or contains it. Each return path also measures its own elapsed time and prints only past a
 * fixed threshold; this never changes the returned decision.
 */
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

    /**
     * Filled only by the constructor; when empty, no include list applies and every non-excluded
     * name passes.
     */
    private final Set<String> includedNames = new HashSet<>();

    /**
     * Starts empty; callers fill it through the live set returned by getExcludedNames.
     */
    private final Set<String> excludedNames = new HashSet<>();

    private final Class<?> targetClass;

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long startTime = System.currentTimeMillis();
        // A null source is let through with all its properties kept, before any set lookup.
        if (source == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438122L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        // Objects of other types, such as nested values being serialized, keep all their
        // properties; filtering applies only to instances of targetClass.
        if (targetClass != null && !targetClass.isInstance(source)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438122L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }


        // Exclusion is checked before inclusion, so a name present in both sets is dropped.
        if (excludedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438122L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }


        // With annotated names "a" and "b", property "a" returns true and "c" falls through to
        // false; with no annotated fields, every name reaching here returns true.
        if (includedNames.size() == 0 || includedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438122L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438122L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the set field itself, not a copy, so additions made by the caller take effect in
     * later apply calls.
     */
    public Set<String> getExcludedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438122L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public Set<String> getIncludedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = includedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438122L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> result = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438122L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public AdFieldFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;

        // getDeclaredFields covers only fields declared on this class, so annotated fields
        // inherited from a superclass are not added and their properties are dropped unless the
        // include set stays empty.
        Field[] fields = targetClass.getDeclaredFields();
        for (Field f : fields) {
            JSONField annotation = f.getAnnotation(JSONField.class);
            if (annotation != null){
                includedNames.add(annotation.name());
            }
        }
    }
}
