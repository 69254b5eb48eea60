// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

/** Devices that need special handling. */
public enum DeviceModel {
    GALAXY_S4, COOLPIX_S800C
}
