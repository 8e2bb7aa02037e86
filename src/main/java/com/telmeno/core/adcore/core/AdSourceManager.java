/*
 * Builds and holds the process-wide set of ad sources, created once through getInstance from an
 * AdConfig. Construction calls registerSources. For each platform name it checks that the config's
 * keys are all non-empty, builds the source through AdSourceFactory or by reflection, stores it in
 * the sources map and records the upper-cased name in loadedKeys. When a context exists and the
 * device is not restricted, initSources then initialises sources once. loadConfigs later adds
 * sources from the cached per-platform ID configs, skipping names already in loadedKeys, and
 * callers read sources back through getSource, getSources and getLoadedKeys.
 */
package com.telmeno.core.adcore.core;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader2;
import com.telmeno.core.adcore.ad.loader.AdSourceFactory;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.CustomAdSource;
import com.telmeno.core.adcore.ad.source.FallbackAdSource;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigCache;
import unnamed.LogUtils;

/**
 * 初始化时根据AdConfig中配置的源的key，创建相关的实例，以及初始化
 */
public class AdSourceManager {
    /**
     * Maps a platform name to the AdSource class that createSource instantiates by reflection;
     * loadConfigs also checks it to choose createSource over addSource. Being static, it is shared
     * by every instance.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    public Set<String> getLoadedKeys() {
        long startTime = System.currentTimeMillis();
        // Returns a read-only view rather than a copy, so names added later by loadConfigs show up
        // in it, while callers cannot add or remove entries.
        Set<String> set = Collections.unmodifiableSet(loadedKeys);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    private AdConfig config;

    /**
     * Sources are keyed either by platform name (loadSource) or by the source's own getSourceType
     * (instantiateSource, createSource); a name whose factory lookup failed still maps to a
     * FallbackAdSource here.
     */
    private Map<String, AdSource> sources;
    /**
     * Upper-cased names of sources that were really created; FallbackAdSource entries in sources
     * never add a name here.
     */
    private Set<String> loadedKeys;

    /**
     * config and loadedKeys must be set before registerSources, which reads the config's keys and
     * adds to loadedKeys.
     */
    private AdSourceManager(AdConfig config) {
        this.config = config;
        loadedKeys = new HashSet<>();
        registerSources();
    }
    /**
     * Assigned only inside getInstance; requireInstance throws while it is still null.
     */
    private static AdSourceManager instance;


    /**
     * Set by initSources after a pass that finishes without an exception, so later calls return at
     * once.
     */
    private boolean initialized = false;
    /**
     * Names whose sources initSources initialises; a name with no entry in sources is skipped
     * there.
     */
    private final String[] sourceKeys = new String[]{
    };

    /**
     * 按配置中的key注册各个广告源
     */
    private void registerSources() {
        long startTime = System.currentTimeMillis();

        // On a repeat call the map is reused and cleared, so sources registered earlier do not
        // linger.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Each call registers one platform by name only when every config key passed for it is
        // non-empty; a skipped platform gets no entry in sources or loadedKeys.
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey1());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey2());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey3());
        // Platforms needing two credentials pass both, so a blank second key skips the platform
        // even when the first is set.
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey4(), config.getSourceKey5());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey6());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey7());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey8());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey9(), config.getSourceKey10());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey11());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey12(), config.getSourceKey13());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey14());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey15(), config.getSourceKey16());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey17());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey18());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey19());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey20(), config.getSourceKey21());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey22());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey23());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey24());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey25());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey26());

        // Here the key is a literal rather than a config value, so whether this platform is
        // registered does not depend on the AdConfig.
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey27(), config.getSourceKey28());

        // CustomAdSource is created by reflection with no key check, and it is stored under its
        // own getSourceType rather than under the name passed here.
        instantiateSource(StringDecoder.decode(new byte[]{}, new byte[]{}), CustomAdSource.class);
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey29(), config.getSourceKey30());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey31());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey32());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey33());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey34());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey35());
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey36(), config.getSourceKey37());

        // Initialisation runs only after every platform is registered, so initSources can find all
        // of them in sources.
        if (shouldInitialize()) {
            initSources();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Unlike getInstance this never creates the manager; it throws a RuntimeException when
     * getInstance has not yet succeeded.
     */
    public static AdSourceManager requireInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceManager adSourceManager = instance;
        if (adSourceManager==null) {
            // 尚未创建实例
            RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw runtimeException;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceManager;
    }

    /**
     * Returns false when AdConfigHolder has no context or DeviceActivateManager reports the device
     * as restricted; either case skips initialisation at construction.
     */
    private boolean shouldInitialize(){
        long startTime = System.currentTimeMillis();
        if (AdConfigHolder.getContext() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }else if (DeviceActivateManager.getInstance().isRestricted()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }else{
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Creates a source through the class's no-argument constructor; any exception is printed and
     * swallowed, and then neither sources nor loadedKeys changes.
     */
    private void instantiateSource(String name, Class<? extends AdSource> clazz){
        long startTime = System.currentTimeMillis();
        AdSource source = null;
        try {
            source = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getSourceType(), source);
            // The name is upper-cased, so a name "abc" is recorded as "ABC".
            loadedKeys.add(name.toUpperCase());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Works like addSource but builds the instance from the class registered for name in
     * sourceClasses instead of through AdSourceFactory, and it stores nothing when creation fails
     * rather than a FallbackAdSource.
     */
    private void createSource(String name, String... keys) {
        long startTime = System.currentTimeMillis();
        Class<? extends AdSource> sourceClass = sourceClasses.get(name);
        // An unregistered name is treated as a caller error: an IllegalArgumentException is thrown
        // before any key is checked.
        if (sourceClass == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalArgumentException;
        }

        // Empty or missing credentials only log a warning and leave sources unchanged.
        if (!anyEmpty(keys)) {
            AdSource source = null;
            try {
                source = sourceClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.warn(null, sourceClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (source != null) {
                sources.put(source.getSourceType(), source);
                loadedKeys.add(name.toUpperCase());

                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
            }
        } else {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否有任何一个元素为空
     * @param strings
     * @return 有空字符串时返回true，数组为空或null时返回false
     */
    private boolean anyEmpty(String... strings) {
        long startTime = System.currentTimeMillis();
        // No keys at all counts as nothing empty, so a platform called with no keys, such as
        // addSource(name), still loads.
        if (strings == null || strings.length == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            boolean result = false;
            for (String str : strings) {
                // TextUtils.isEmpty is true for both null and "", so {"a", null} and {"a", ""}
                // both return true at the second element and stop the loop.
                if (TextUtils.isEmpty(str)) {
                    result = true;
                    break;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 在所有key都不为空时添加一个源
     * @param name
     * @param keys
     * @return 是否创建了真实的广告源
     */
    private boolean addSource(String name, String... keys) {
        long startTime = System.currentTimeMillis();
        // loadSource runs only when all keys are present. It stores an entry in sources even for a
        // FallbackAdSource, but loadedKeys gets the upper-cased name only for a real source.
        if (!anyEmpty(keys)) {
            boolean success = loadSource(name);
            // checkVersion either returns true or throws, so in debug mode a version mismatch
            // aborts registration with an exception instead of quietly leaving the name out.
            if (success && checkVersion(name)) {
                loadedKeys.add(name.toUpperCase());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The result reflects only whether a real source was created, not the version check.
            return success;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Creates the manager on the first call, using double-checked locking on the class. adConfig
     * is used only then, and later calls return the existing instance whatever config they pass.
     * If the constructor throws, instance stays null and the exception is rethrown, so the next
     * call tries again.
     */
    public static AdSourceManager getInstance(AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdSourceManager(adConfig);
                    }
                } catch (RuntimeException | Error e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524438190L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AdSourceManager adSourceManager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceManager;
    }
    /**
     * 获取或创建key对应的AdSource并保存
     * @param name
     */
    private boolean loadSource(String name) {
        long startTime = System.currentTimeMillis();
        // getOrCreateSource never returns null, so sources always gets an entry under name.
        AdSource adSource = getOrCreateSource(name);
        sources.put(name, adSource);
        // A FallbackAdSource marks a name the factory could not build, and that counts as failure.
        boolean success = !(adSource instanceof FallbackAdSource);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return success;
    }

    // 调试模式下，缓存的版本低于最新版本时抛出异常
    private boolean checkVersion(String name) {
        long startTime = System.currentTimeMillis();
        boolean ret = true;
        // Outside debug mode no check is made and the result is always true.
        if (AdConfigHolder.isDebug()) {
            AdLoader2.AdLoadResult cached = AdLoader2.getCachedResult(name);
            AdLoader2.AdLoadResult latestLocal = AdLoader2.getLatestResult(name);
            // latestLocal is read only once a cached result exists. A cached version 3 against a
            // latest version 5 throws, while 5 against 5 passes.
            if (cached != null && cached.getVersion() < latestLocal.getVersion()) {
                RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + latestLocal.getDescription());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns a new list copied from the map's values, so callers can change it freely; its order
     * follows HashMap iteration, not registration order.
     */
    public List<AdSource> getSources(){
        long startTime = System.currentTimeMillis();
        List<AdSource> list = new ArrayList<>(sources.values());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }


    /**
     * 初始化需要自定义初始化的广告
     */
    public void initSources() {
        long startTime = System.currentTimeMillis();
        // Once a pass has completed, repeat calls do nothing.
        if(initialized){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String name : sourceKeys) {
            AdSource source = getSource(name);
            // isReady is checked both before and after taking the lock on the name, so two threads
            // holding the same String object call init only once for that source.
            if(source != null && !source.isReady()){
                synchronized (name){
                    try {
                        // Sources that support asynchronous callbacks are skipped here; initSource
                        // has no such exception.
                        if(!source.isReady() && !source.isSupportAsynCallback()){
                            source.init(AdConfigHolder.getApplication(),AdConfigHolder.getContext());
                        }
                    } catch (RuntimeException | Error e) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524438190L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Rethrowing leaves initialized false, so a later call walks every name
                        // again, skipping sources that are already ready.
                        throw e;
                    }
                }
            }
        }
        initialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialises one source on demand with the same check, lock and recheck pattern as
     * initSources. Unlike initSources, it does not skip sources that support asynchronous
     * callbacks and never touches the initialized flag. A name with no entry in sources is
     * ignored.
     */
    public void initSource(final String sourceKey) {
        long startTime = System.currentTimeMillis();
        AdSource source = getSource(sourceKey);
        if(source != null && !source.isReady()){
            synchronized (sourceKey){
                try {
                    if(!source.isReady()){
                        source.init(AdConfigHolder.getApplication(),AdConfigHolder.getContext());
                    }
                } catch (RuntimeException | Error e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524438190L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载配置验证，验证通过创建对象;
     */
    public void loadConfigs() {
        long startTime = System.currentTimeMillis();
        // Each entry maps a source key to its ID config from AdSourceConfigCache; sources created
        // here are added on top of those from registerSources.
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
        for (String sourceKey : configs.keySet()) {
            AdSourceIDConfig adSourceIDConfig = configs.get(sourceKey);
            // Keys already registered or lacking a config are skipped. The check compares against
            // the upper-cased names in loadedKeys, so a config key matches only when it is upper
            // case too.
            if (loadedKeys.contains(sourceKey) || adSourceIDConfig == null) {
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // Only non-empty credentials are collected, so anyEmpty never finds a blank one. With
            // appId set and appKey and appSecret blank the array has one element, and with all
            // three blank it is empty, which anyEmpty also treats as complete.
            List<String> keys = new ArrayList<>();
            if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                keys.add(adSourceIDConfig.appId);
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                keys.add(adSourceIDConfig.appKey);
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                keys.add(adSourceIDConfig.appSecret);
            }
            String[] sourceKeys = keys.toArray(new String[]{});
            if (AdConfigHolder.isDebug()) {
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + " " + adSourceIDConfig.toString());
                // 只记录key的数量，不把密钥写进日志
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + " " + sourceKeys.length);
            }
            // The choice between reflection and factory creation is made on sourceKey, while both
            // paths receive adSourceIDConfig.platform as the name.
            if (sourceClasses.containsKey(sourceKey)) {
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createSource(adSourceIDConfig.platform, sourceKeys);
            } else {
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                addSource(adSourceIDConfig.platform, sourceKeys);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a name never registered. A name whose factory lookup failed returns its
     * FallbackAdSource, and reflection-built sources are found under their getSourceType.
     */
    public AdSource getSource(String name) {
        long startTime = System.currentTimeMillis();
        AdSource adSource = sources.get(name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * Passes the flag to every stored source, FallbackAdSource entries included; if sources has
     * not been created it only logs a warning.
     */
    public void setPersonalEnable(boolean enable) {
        long startTime = System.currentTimeMillis();
        Map<String, AdSource> sources = this.sources;
        if (sources == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdSource adSource : sources.values()) {
            adSource.personalEnable(enable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过AdSourceFactory创建key对应的AdSource，找不到时返回FallbackAdSource
     * @param key
     * @return
     */
    public AdSource getOrCreateSource(String key){
        long startTime = System.currentTimeMillis();
        // AdSourceFactory returns null for a key it cannot build. That case is logged as an error
        // and replaced by a FallbackAdSource carrying the key, so callers never receive null.
        AdSource adSource = AdSourceFactory.create(key);
        if(adSource != null){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adSource = new FallbackAdSource(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }
}
