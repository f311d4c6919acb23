package service;

/**
 * The Storage part of a {@link ServiceContext}.
 */
public interface Storage {
}
