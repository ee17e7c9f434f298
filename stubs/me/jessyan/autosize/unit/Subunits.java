/** Stand-in for AndroidAutoSize (me.jessyan.autosize): the subunit the layouts are written in. */
package me.jessyan.autosize.unit;

public enum Subunits {
    PT
}
