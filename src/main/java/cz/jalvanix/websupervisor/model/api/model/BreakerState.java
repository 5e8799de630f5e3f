/*
 * Holds the two breaker positions, Open and Closed, which ControlBreaker's CurrState uses.
 */
package cz.jalvanix.websupervisor.model.api.model;

public enum BreakerState {
    Open,
    Closed
}
