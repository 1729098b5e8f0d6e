package model;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must keep only serializable fields if they are to be
 * written out.
 */
public interface NamedItem extends Serializable {
    String getName();
}
