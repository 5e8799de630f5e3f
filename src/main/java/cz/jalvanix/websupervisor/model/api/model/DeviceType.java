/*
 * Names the two device kinds, Static and Mobile, as plain enum constants.
 */
package cz.jalvanix.websupervisor.model.api.model;

public enum DeviceType {
    Static,
    Mobile
}
