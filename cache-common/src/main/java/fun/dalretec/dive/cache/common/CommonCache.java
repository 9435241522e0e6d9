package fun.dalretec.dive.cache.common;

/**
 * The base cache that {@link TimeCache} extends.
 *
 * @param <K> the type parameter
 * @param <V> the type parameter
 *
 */
public interface CommonCache<K,V> {

    /**
     * Get v.
     *
     * @param key the key
     * @return the value held under the key, or null when there is none
     */
    V get(K key);

}
