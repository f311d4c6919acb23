package service;

/**
 * The Sender part of a {@link ServiceContext}.
 */
public interface Sender {
}
