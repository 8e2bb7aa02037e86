/*
 * Maps an ad loader's source type to one AdCache per type, building each cache lazily on its first
 * request and returning the same instance afterwards. Four fixed decoded type strings each have
 * their own limiter subclass, and every other type shares one default cache. Each limiter builds
 * an AdChannelStrategy and sets its max size from the matching field of the cached global config's
 * channel concurrency section, falling back to 1 when that section is unavailable.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 按广告源类型获取并缓存对应的并发配置
 */
public class AdSourceProvider {
    /**
     * Each field stays null until its type is first requested; once set it is never rebuilt, so a
     * later change in the global config does not resize an existing cache.
     */
    private AdCache firstSource;
    private AdCache secondSource;
    private AdCache thirdSource;
    private AdCache fourthSource;
    private AdCache defaultSource;

    public AdCache getSourceFor(AdLoader adLoader) {
        //获取广告源
        long jTimeStart = System.currentTimeMillis();
        // The constants are compared as constant.equals(sourceType), so a null source type throws
        // nothing and falls through to the default cache.
        String sourceType = adLoader.getSource().getSourceType();
        if (StringDecoder.decode(new byte[] {  }, new byte[] {  }).equals(sourceType)) {
            if (firstSource == null) {
                firstSource = new FirstLimiter().createAdSource(sourceType);
            }
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438120L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return firstSource;
        } else if (StringDecoder.decode(new byte[] {  }, new byte[] {  }).equals(sourceType)) {
            if (secondSource == null) {
                secondSource = new SecondLimiter().createAdSource(sourceType);
            }
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438120L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return secondSource;
        } else if (StringDecoder.decode(new byte[] {  }, new byte[] {  }).equals(sourceType)) {
            if (thirdSource == null) {
                thirdSource = new ThirdLimiter().createAdSource(sourceType);
            }
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438120L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return thirdSource;
        } else if (StringDecoder.decode(new byte[] {  }, new byte[] {  }).equals(sourceType)) {
            if (fourthSource == null) {
                fourthSource = new FourthLimiter().createAdSource(sourceType);
            }
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438120L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return fourthSource;
        } else {
            // All unmatched types share this one cache, built under a fixed decoded type name
            // rather than the caller's type; for example, two unknown types "x" and "y" both
            // receive the same instance.
            if (defaultSource == null) {
                defaultSource = new DefaultLimiter()
                        .createAdSource(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }

            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438120L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return defaultSource;
        }
    }

    /**
     * Like its siblings, this limiter ignores the channel argument and reads only its own
     * per-channel field, here firstChannelLimit.
     */
    private static final class FirstLimiter extends BaseLimiter {

        @Override
        public int getConcurrency(String channel) {
            long jTimeStart = System.currentTimeMillis();
            // The config is looked up afresh from GlobalConfigCache on each call; with no cached
            // config or section, the limit is DEFAULT_LIMIT.
            int concurrency = getChannelConcurrentConfig() != null
                    ? getChannelConcurrentConfig().firstChannelLimit : DEFAULT_LIMIT;
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return concurrency;
        }
    }

    /**
     * Reads secondChannelLimit; for example, a config value of 3 gives the second type's cache a
     * max size of 3.
     */
    private static final class SecondLimiter extends BaseLimiter {

        @Override
        public int getConcurrency(String channel) {
            long jTimeStart = System.currentTimeMillis();
            int concurrency = getChannelConcurrentConfig() != null
                    ? getChannelConcurrentConfig().secondChannelLimit : DEFAULT_LIMIT;
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return concurrency;
        }
    }

    /**
     * Reads thirdChannelLimit, otherwise behaving exactly like the other limiters.
     */
    private static final class ThirdLimiter extends BaseLimiter {

        @Override
        public int getConcurrency(String channel) {
            long jTimeStart = System.currentTimeMillis();
            int concurrency = getChannelConcurrentConfig() != null
                    ? getChannelConcurrentConfig().thirdChannelLimit : DEFAULT_LIMIT;
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return concurrency;
        }
    }

    /**
     * Reads fourthChannelLimit, otherwise behaving exactly like the other limiters.
     */
    private static final class FourthLimiter extends BaseLimiter {

        @Override
        public int getConcurrency(String channel) {
            long jTimeStart = System.currentTimeMillis();
            int concurrency = getChannelConcurrentConfig() != null
                    ? getChannelConcurrentConfig().fourthChannelLimit : DEFAULT_LIMIT;
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438118L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return concurrency;
        }
    }

    /**
     * 默认广告源
     */
    private static final class DefaultLimiter extends BaseLimiter {
        /**
         * Serves every unmatched type through defaultChannelLimit.
         */
        @Override
        public int getConcurrency(String channel) {
            long jTimeStart = System.currentTimeMillis();
            int concurrency = getChannelConcurrentConfig() != null
                    ? getChannelConcurrentConfig().defaultChannelLimit : DEFAULT_LIMIT;
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return concurrency;
        }
    }

    /**
     * Supplies cache construction and config lookup shared by all limiters; subclasses supply only
     * getConcurrency.
     */
    private abstract static class BaseLimiter implements ConcurrencyLimit {
        /**
         * Without a cached channel concurrency section, every cache is created with a max size of
         * 1.
         */
        protected static final int DEFAULT_LIMIT = 1;

        /**
         * Returns null both when no global config is cached and when it lacks the channel
         * concurrency section; callers treat the two cases alike.
         */
        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConcurrentConfig() {
            long jTimeStart = System.currentTimeMillis();
            GlobalConfigBean globalConfigBean = GlobalConfigCache.getGlobalConfig();
            if (globalConfigBean != null) {
                if (globalConfigBean.channelConcurrentConfig != null) {
                    long jTimeEnd = System.currentTimeMillis();
                    long jTimeExecs = jTimeEnd - jTimeStart;
                    if(jTimeExecs > 1699524438119L) {
                        System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                    }
                    return globalConfigBean.channelConcurrentConfig;
                }
            }
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return null;
        }

        @Override
        public AdCache createAdSource(String sourceType) {
            long jTimeStart = System.currentTimeMillis();
            // The strategy is created first and then sized, so the max size is fixed once here
            // from the limit read at creation time.
            AdCache adCache = new AdChannelStrategy(sourceType);
            int concurrency = getConcurrency(sourceType);
            adCache.setMaxSize(concurrency);
            // Emits a debug log of the source type and the concurrency it received.
            LogUtils.debugMessage(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceType + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + concurrency);
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438119L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return adCache;
        }
    }
}
