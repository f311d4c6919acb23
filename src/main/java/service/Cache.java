package service;

/**
 * The Cache part of a {@link ServiceContext}.
 */
public interface Cache {
}
