package service;

/**
 * The engine part of a {@link ServiceContext}.
 */
public interface Engine {
    void flush();
}
