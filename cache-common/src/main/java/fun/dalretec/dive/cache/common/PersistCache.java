package fun.dalretec.dive.cache.common;

/**
 *
 *
 * 持续缓存
 *
 *
 *
 *
 *
 * @param <K> the type parameter
 * @param <V> the type parameter
 *
 */
public interface PersistCache<K,V> extends TimeCache<K,V> {

    /**
     * One overload stores a value under the key, the other takes only the key.
     */
    boolean persist(K key,V value);

    boolean persist(K key);

}
