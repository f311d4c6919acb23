package pool;

/**
 * A key that a key pool keeps for reuse.
 */
public interface PoolKey {
}
