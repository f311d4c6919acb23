package service;

/**
 * The ServiceHandler part of a {@link ServiceContext}.
 */
public interface ServiceHandler {
}
