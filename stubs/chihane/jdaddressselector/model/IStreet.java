/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a street as the selector lists it. */
package chihane.jdaddressselector.model;

public interface IStreet {

    /** Shown in the selector's list. */
    String getName();
}
