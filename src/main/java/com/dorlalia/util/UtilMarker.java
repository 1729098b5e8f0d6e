package com.dorlalia.util;

/**
 * Marker interface of the title-bar base screen ValvotorBtnActivityRe; it declares no members.
 */
public interface UtilMarker {
}
