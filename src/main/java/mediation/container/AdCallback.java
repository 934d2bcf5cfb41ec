package mediation.container;

/**
 * Declares no methods, so it only marks a type as an ad callback.
 */
public interface AdCallback {
}
